/*
 * Runs the home screen, which shows recommended events of type vote, pic or text as cards in a
 * SwipeFlingView. initView wires the shared click listener and the presenters and calls locate,
 * and the RecommendView callbacks switch between card, empty, no-network and load-error states.
 * showRecommendAt inflates a card for currentRecommend and rebuilds the type-specific menu;
 * share3, setupMenu and recycleBitmaps later read currentRecommend, picPager and popupWindow from
 * that shared state. Permission answers, camera and picker results, share callbacks and EventBus
 * messages feed back into the same fields, and onDestroy releases subscriptions, bitmaps and the
 * timer.
 */
package com.elvera.gulucheng.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h_2;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.MenuItem;
import com.elvera.gulucheng.bean.PicEventType;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.VoteInfo;
import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.ActionCallback;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.HomePresenter;
import com.elvera.gulucheng.presenter.RecommendPresenter;
import com.elvera.gulucheng.view.adapter.VoteResultAdapter;
import com.elvera.gulucheng.view.contract.RecommendView;
import com.elvera.gulucheng.widgets.CircleProgressView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.MenuPopup;
import com.elvera.gulucheng.widgets.MyViewPager;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.floatingActionButton.FloatingActionButton;
import com.elvera.gulucheng.widgets.floatingActionButton.FloatingActionMenu;
import com.elvera.gulucheng.widgets.plag.PlagMainView;
import com.elvera.gulucheng.widgets.swipecards.SwipeFlingView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.h;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：应用主页面，显示推荐信息
 */
public class MainActivity extends BaseActivity implements ActionCallback, RecommendView {

    /**
     * Floating action menu: the back key closes it before anything else, the nocontent event opens
     * it, and the no-network and load-error states hide it.
     */
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    // 推荐信息相关
    HomePresenter recommendPresenter;
    RecommendPresenter sharePresenter;
    /**
     * The recommendation whose card showRecommendAt built last; share3, setupMenu and
     * recycleBitmaps all read it, so it must be set before any of them runs.
     */
    RecommendInfo currentRecommend;
    /**
     * Results most recently passed to showVotes.
     */
    List<VoteInfo> voteInfos;
    /**
     * ViewPager of the most recently inflated card; share3 reads its current page to choose which
     * picture to share.
     */
    private ViewPager picPager;
    // 弹出框相关
    AlertDialog confirmDialog;
    /**
     * Rebuilt by setupMenu for every new card, so its items match the current event type.
     */
    MenuPopup menuDialog;
    /**
     * Shared by the share, tip-off and guide popups; each show method overwrites it, and share3
     * dismisses whichever popup it points at when it finishes.
     */
    PopupWindow popupWindow;
    /**
     * Spinner created in initView; showVotes, loadVotes and update case 2 dismiss it.
     */
    LoadingDialog waitDialog;
    //按钮相关
    AlertDialog loginDialog;
    @Bind(R.id.btn_go_person)
    ImageButton btnGoPerson;
    @Bind(R.id.btn_show_menu)
    ImageButton btnShowMenu;
    @Bind({R.id.btn_show_notification})
    ImageButton btnShowNotification;
    /**
     * Card stack: showRecommendAt adds each inflated card here, and showRecommends installs the
     * fling listener on it.
     */
    @Bind(R.id.frame)
    SwipeFlingView flingContainer;
    @Bind(R.id.fab_photo)
    FloatingActionButton fabPhoto;
    @Bind(R.id.fab_image)
    FloatingActionButton fabImage;
    @Bind(R.id.fab_text)
    FloatingActionButton fabText;
    @Bind(R.id.fab_vote)
    FloatingActionButton fabVote;
    //加载提示信息相关
    @Bind(R.id.loading_img)
    ImageView mLoading;
    /**
     * Anchor for the full-screen guide popups shown with showAsDropDown.
     */
    @Bind(R.id.space)
    View mSpace;
    /**
     * Retry panel shared by two states: showLoading fills it with the no-network icon and text,
     * update case 3 with the load-failure ones.
     */
    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;
    @Bind(R.id.no_content)
    LinearLayout mNoContent;
    /**
     * Icon and text inside the retry panel, swapped between the no-network and load-failure
     * variants.
     */
    @Bind(R.id.loading_error_img)
    ImageView mLoadingErrorImg;
    @Bind(R.id.loading_error_tv)
    TextView mLoadingErrorTv;
    //计数与位置
    private int clickCount;
    /**
     * Page passed to loadRecommend in both onDismiss and onConfirm.
     */
    int pageNumber;
    int lastIndex;
    /**
     * Set back to 0 when an unfinished issue-progress message restarts the timer.
     */
    int timerTick;
    /**
     * Reset to 0 each time a new card is built.
     */
    int itemPosition;
    /**
     * Hidden by default in the layout as far as this class shows; updateIssueProgress makes it
     * visible.
     */
    @Bind(R.id.progress_issue)
    ProgressBar mIssueProgress;
    /**
     * Timer and task driving the issue progress; scheduleTimer replaces them, and
     * updateIssueProgress and onDestroy cancel them.
     */
    Timer timer;
    TimerTask timerTask;
    int pendingCount;
    //状态标识
    boolean hasLoaded;
    /**
     * Set once showVotes has displayed results for a card.
     */
    boolean hasVoted;
    /**
     * Filled from the runbynotifi extra; when true, initView jumps straight to notifications or
     * the personal centre.
     */
    private boolean runByNotification;
    /**
     * Set from the guide_main preference; while true, each gain of window focus shows the first
     * guide popup.
     */
    boolean showGuide;
    boolean updateDialogShown;
    //数据源
    List<RecommendInfo> recommendList = new ArrayList<>();
    /**
     * Holds one slot per picture of the current pic card; recycleBitmaps recycles old entries and
     * refills it with nulls, and onDestroy recycles what remains.
     */
    List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Backing list for the card menu, cleared and refilled by setupMenu.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    //标识是否登录
    boolean isLogin = true;
    /**
     * Bar drawables for vote rows 0 to 4, indexed by row position in showVotes; the five entries
     * match the at most five options a vote card can have.
     */
    private int[] rightProgressDrawables = {R.drawable.vote_option_1_bg, R.drawable.vote_option_2_bg, R.drawable.vote_option_3_bg, R.drawable
            .vote_option_4_bg, R.drawable.vote_option_5_bg};
    /**
     * Mirror-image drawables for the left-hand bar of each vote row, indexed the same way.
     */
    private int[] leftProgressDrawables = {R.drawable.vote_option_1_fromright_bg, R.drawable.vote_option_2_fromright_bg, R.drawable
            .vote_option_3_fromright_bg, R.drawable.vote_option_4_fromright_bg, R.drawable.vote_option_5_fromright_bg};
    //处理消息
    Handler handler = new MainHandler(this);
    //点击事件
    DebouncedClickListener clickListener = new MainClickListener(this);
    /**
     * Relogin dialog from hideLoading; while it is showing, onKeyDown swallows the back key.
     */
    private ReloginDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters: the version-check thread and push setup start first, both loading dialogs
     * exist before any share or vote, and both presenters are built before locate is called. The
     * menu button stays disabled until showRecommends enables it.
     */
    @Override
    public void initView() {
        startBackgroundTask();
        MyApplication.getInstance().initPush();
        StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white), 30);
        //监听EventBus事件
        EventBus.a().a(this);
        //加载图片
        Glide.a(MainActivity.this).a(R.mipmap.loading).a(mLoading);
        //初始化waitDialog
        Config.dialog = LoadingDialog.createLoadingDialog(MainActivity.this);
        // Config.dialog, which share3 shows, and waitDialog are two separate instances of the same
        // loading dialog.
        waitDialog = LoadingDialog.createLoadingDialog(MainActivity.this);
        //初始化presenter
        recommendPresenter = new HomePresenter(MainActivity.this, this, MainActivity.this);
        sharePresenter = new RecommendPresenter(MainActivity.this, this);
        recommendPresenter.locate();
        //设置监听器
        btnGoPerson.setOnClickListener(clickListener);
        btnShowMenu.setOnClickListener(clickListener);
        btnShowNotification.setOnClickListener(clickListener);
        fabImage.setOnClickListener(clickListener);
        fabPhoto.setOnClickListener(clickListener);
        fabText.setOnClickListener(clickListener);
        fabVote.setOnClickListener(clickListener);
        mNotNetWork.setOnClickListener(clickListener);
        mNoContent.setOnClickListener(clickListener);
        // Touching outside the open menu closes it.
        menuRed.setClosedOnTouchOutside(true);
        //禁用部分按钮
        btnShowMenu.setEnabled(false);
        //判断是否显示引导页
        if (PrefsUtil.getBoolean(MainActivity.this, "guide_main", false)) {
            // The guide is not shown here; onWindowFocusChanged shows it once the window has
            // focus.
            showGuide = true;
        }
        //判断是否从推送启动
        if (runByNotification) {
            // A haveNew value of 1 means unread notifications: the bell switches to the hint image
            // and NotificationActivity opens. Any other value, including the default 0, opens the
            // personal centre with a slide-in-from-left transition.
            if (PrefsUtil.getInt(MainActivity.this, "haveNew", 0) == 1) {
                btnShowNotification.setImageResource(R.mipmap.notification_hint);
                openActivity(NotificationActivity.class);
            } else {
                startActivity(new Intent(MainActivity.this, PersonalCenterActivity.class));
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    @Override
    public void handleExtras(Bundle extras) {
        // getBoolean without a default yields false when isLogin is absent, overwriting the
        // field's initial true.
        isLogin = extras.getBoolean("isLogin");
        runByNotification = extras.getBoolean("runbynotifi", false);
    }

    //显示登录提示对话框
    private void showLoginDialog() {
        // A fresh dialog is built on each call; show runs before the custom view is set on its
        // window, because showing an AlertDialog installs its own content first and would replace
        // a view set earlier.
        loginDialog = new AlertDialog.Builder(this, R.style.dialog).b();
        loginDialog.show();
        //加载视图
        View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_main_dialog, null);
        // The close, register and login views all go to the shared clickListener.
        ImageView dismiss = (ImageView) v.findViewById(R.id.dismiss_dialog);
        Button btnGoReg = (Button) v.findViewById(R.id.btn_goreg);
        Button btnGoLogin = (Button) v.findViewById(R.id.btn_gologin);
        //设置监听
        dismiss.setOnClickListener(clickListener);
        btnGoLogin.setOnClickListener(clickListener);
        btnGoReg.setOnClickListener(clickListener);
        loginDialog.getWindow().setContentView(v);
    }

    //显示推荐列表
    @Override
    public void showRecommends(List<RecommendInfo> recommends) {
        if (btnShowMenu != null) {
            btnShowMenu.setEnabled(true);
            btnShowMenu.setImageResource(R.mipmap.tab_icon);
        }
        // hasLoaded is set even when recommends is null, so a later network failure only shows a
        // toast instead of the full no-network panel.
        hasLoaded = true;
        if (mLoading != null) mLoading.setVisibility(View.GONE);
        // A null list stops here after the spinner is hidden, leaving the card stack unchanged.
        if (null == recommends) return;
        //设置数据源
        recommendList.clear();
        // The field now refers to the caller's list; precondition: it holds at least one item,
        // since showRecommendAt(0) reads index 0.
        recommendList = recommends;
        //处理事件显示
        showRecommendAt(0);
        // The fling listener is installed after the first card is added; CardFlingHandler receives
        // this activity to handle later cards.
        flingContainer.setFlingListener(new CardFlingHandler(MainActivity.this));
    }

    /**
     * Shows the empty state: spinner hidden, menu icon swapped, no-content panel shown and card
     * stack hidden.
     */
    @Override
    public void loadRecommends() {
        if (mLoading != null) mLoading.setVisibility(View.GONE);
        btnShowMenu.setImageResource(R.mipmap.nocotent_menu_btn);
        mNoContent.setVisibility(View.VISIBLE);
        flingContainer.setVisibility(View.GONE);
    }

    /**
     * Turns the option rows of a vote card into result bars. Each percentage is the option's share
     * of the summed votes, rounded half-up to two places and then to a whole number for display;
     * for example, votes 1 and 2 give 33.33 and 66.67, shown as 33% and 67%. Row i is matched to
     * votes.get(i) and to drawable i, so votes must be in row order with at most five entries.
     */
    @Override
    public void showVotes(List<VoteInfo> votes, ListView recommmend_vote_option,
                          TextView recommendVoteCount) {
        waitDialog.dismiss();
        hasVoted = true;
        voteInfos = votes;
        int count = 0;
        for (VoteInfo voteInfo : votes) {
            count += voteInfo.getVote();
        }
        // Iterates over the ListView's child views, which are the rows currently laid out.
        for (int i = 0; i < recommmend_vote_option.getChildCount(); i++) {
            double percent = (double) votes.get(i).getVote() * 100 / count;
            BigDecimal bigDecimal = new BigDecimal(percent);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double voted = bigDecimal.doubleValue();
            // Each row swaps its option layout for its result layout.
            LinearLayout vote_result = (LinearLayout) recommmend_vote_option.getChildAt(i).findViewById(R.id.vote_result);
            LinearLayout options_layout = (LinearLayout) recommmend_vote_option.getChildAt(i).findViewById(R.id
                    .options_layout);
            vote_result.setVisibility(View.VISIBLE);
            options_layout.setVisibility(View.GONE);
            ProgressBar progress_option = (ProgressBar) recommmend_vote_option.getChildAt(i).findViewById(R.id
                    .progress_option_right);
            ProgressBar progress_option_left = (ProgressBar) recommmend_vote_option.getChildAt(i).findViewById(R.id
                    .progress_option_left);
            progress_option.setProgressDrawable(getResources().getDrawable(rightProgressDrawables[i]));
            progress_option_left.setProgressDrawable(getResources().getDrawable(leftProgressDrawables[i]));
            TextView percentage_option = (TextView) recommmend_vote_option.getChildAt(i).findViewById(R.id
                    .percentage_option);
            percentage_option.setText(Math.round(voted) + "%");
            // The total is written once per row; the text is the same on every pass.
            recommendVoteCount.setText(count + getString(R.string.vote));
            // The right bar animates up to the rounded percentage while the left bar is handed to
            // BarResetThread.
            animateProgress((int) Math.round(voted), progress_option);
            animateBarReset(progress_option_left);
        }
    }

    @Override
    public void loadVotes() {
        // Shows the tipsuccess message and closes the spinner.
        ToastUtil.showMessage(getString(R.string.tipsuccess));
        waitDialog.dismiss();
    }

    /**
     * On API 23 and later, location restarts directly when fine location is granted; otherwise
     * fine and coarse location are requested with code 0 when no rationale is due, and
     * onRequestPermissionsResult restarts location for that code. Below API 23 permissions are
     * granted at install, so location restarts at once.
     */
    private void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测当前有没有位置权限
            int permission = android.support.v4.content.d_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //没有权限,且无需向用户说明时请求权限
                boolean isCanLocation = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                // When the system says a rationale should be shown, nothing is requested and
                // location is not restarted.
                if (!isCanLocation) {
                    String[] permissions = new String[2];
                    permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                    permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
                    ActivityCompat.requestPermissions(this, permissions, 0);
                }
            } else {
                MyApplication.getInstance().restartLocation();
            }
        } else {
            MyApplication.getInstance().restartLocation();
        }
    }

    /**
     * 申请File写入权限
     */
    final void requestStoragePermissions() {
        // Request code 100 has no branch in onRequestPermissionsResult, so the user's answer
        // triggers no follow-up in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS};
            // 缺少读写文件权限时才请求
            if (android.support.v4.content.d_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || android.support.v4.content.d_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //任一权限无需向用户说明时请求
                boolean needRequest = !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // needRequest is true as soon as any one of the three permissions needs no
                // rationale.
                if (needRequest) {
                    ActivityCompat.requestPermissions(this, perms, 100);
                }
            }
        }
    }

    /**
     * 申请拍照权限
     */
    final void requestCameraPermissions() {
        // With camera and both storage permissions granted, or below API 23, the camera opens with
        // request code 1001, which onActivityResult turns into an issue screen. Otherwise the
        // three permissions are requested with code 101, whose result handler opens the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测权限是否皆准备好了
            if (android.support.v4.content.d_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.d_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.d_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().takePhoto(this, 1001);
            } else {
                //任一权限无需向用户说明时重新请求
                boolean needRequest = !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (needRequest) {
                    String[] permissions = new String[3];
                    permissions[0] = Manifest.permission.CAMERA;
                    permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    permissions[2] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    ActivityCompat.requestPermissions(this, permissions, 101);
                }
            }
        } else {
            ImagePicker.getInstance().takePhoto(this, 1001);
        }
    }

    /**
     * 打开图片选择器
     */
    final void openImagePicker() {
        // Same pattern as the camera path, for storage only: when granted, or below API 23,
        // ImageGridActivity opens in multi-select mode without a camera tile, tagged isMain, with
        // request code 100. Otherwise storage is requested with code 102, whose handler repeats
        // the same launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测权限是否皆准备好了
            if (android.support.v4.content.d_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.d_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setShowCamera(false);
                Bundle b = new Bundle();
                b.putBoolean("isMain", true);
                openActivityForResultWithBundle(ImageGridActivity.class, 100, b);
            } else {
                //任一权限无需向用户说明时重新请求
                boolean needRequest = !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (needRequest) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                }
            }
        } else {
            ImagePicker.getInstance().setMultiMode(true);
            ImagePicker.getInstance().setShowCamera(false);
            Bundle b = new Bundle();
            b.putBoolean("isMain", true);
            openActivityForResultWithBundle(ImageGridActivity.class, 100, b);
        }
    }

    //填充数据
    private void showRecommendAt(int position) {
        // Builds a fresh card view for recommendList at position, fills the layout for its event
        // type and adds it to flingContainer; position must be within the list. Types other than
        // vote, pic and text leave all three section layouts as inflated. The publisher block
        // switches on bizUid: above 0 shows the business avatar and slogan, otherwise the user
        // nickname and gender.
        currentRecommend = recommendList.get(position);
        itemPosition = 0;
        View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_recommmend_item, null);
        PlagMainView plag_main = (PlagMainView) v.findViewById(R.id.plag_main);
        TextView main_location = (TextView) v.findViewById(R.id.main_location);
        TextView main_spread_count = (TextView) v.findViewById(R.id.main_spread_count);
        TextView main_comment_count = (TextView) v.findViewById(R.id.main_comment_count);
        // 图片事件
        MyViewPager recommmend_pic_vp = (MyViewPager) v.findViewById(R.id.recommmend_pic_vp);
        // Kept in a field so share3 can read the page the user is on.
        picPager = recommmend_pic_vp;
        // 事件类型
        RelativeLayout picLayout = (RelativeLayout) v.findViewById(R.id.main_imagelayout);
        RelativeLayout textLayout = (RelativeLayout) v.findViewById(R.id.main_textlayout);
        RelativeLayout voteLayout = (RelativeLayout) v.findViewById(R.id.main_votelayout);

        if ("vote".equals(currentRecommend.getEventType())) {
            // vote
            picLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.VISIBLE);
            LinearLayout main_ll3 = (LinearLayout) v.findViewById(R.id.main_ll3);
            RelativeLayout main_ll3_biz = (RelativeLayout) v.findViewById(R.id.main_ll3_biz);
            ImageView main_gender3 = (ImageView) v.findViewById(R.id.main_gender3);
            TextView main_nickname3 = (TextView) v.findViewById(R.id.main_nickname3);
            ImageView main_photo3_biz = (ImageView) v.findViewById(R.id.main_photo3_biz);
            TextView main_nickname3_biz = (TextView) v.findViewById(R.id.main_nickname3_biz);
            TextView main_slogen3_biz = (TextView) v.findViewById(R.id.slogen3_biz);
            ListView main_vote_option_list = (ListView) v.findViewById(R.id.vote_option_list);
            TextView main_vote_title = (TextView) v.findViewById(R.id.vote_title);
            TextView main_vote_count = (TextView) v.findViewById(R.id.vote_count);

            // 填充投票列表
            List<VoteInfo> options = new ArrayList<>();
            // Only options with non-empty text become rows, so rows are compacted: with options 1,
            // 2 and 4 filled, rows 0, 1 and 2 hold options 1, 2 and 4 with their vote counts.
            if (!TextUtils.isEmpty(currentRecommend.getEventVoteVo().getOption1())) {
                VoteInfo voteInfo1 = new VoteInfo();
                voteInfo1.setOption(currentRecommend.getEventVoteVo().getOption1());
                voteInfo1.setVote(currentRecommend.getEventVoteVo().getVotes1());
                options.add(voteInfo1);
            }
            if (!TextUtils.isEmpty(currentRecommend.getEventVoteVo().getOption2())) {
                VoteInfo voteInfo2 = new VoteInfo();
                voteInfo2.setOption(currentRecommend.getEventVoteVo().getOption2());
                voteInfo2.setVote(currentRecommend.getEventVoteVo().getVotes2());
                options.add(voteInfo2);
            }
            if (!TextUtils.isEmpty(currentRecommend.getEventVoteVo().getOption3())) {
                VoteInfo voteInfo3 = new VoteInfo();
                voteInfo3.setOption(currentRecommend.getEventVoteVo().getOption3());
                voteInfo3.setVote(currentRecommend.getEventVoteVo().getVotes3());
                options.add(voteInfo3);
            }
            if (!TextUtils.isEmpty(currentRecommend.getEventVoteVo().getOption4())) {
                VoteInfo voteInfo4 = new VoteInfo();
                voteInfo4.setOption(currentRecommend.getEventVoteVo().getOption4());
                voteInfo4.setVote(currentRecommend.getEventVoteVo().getVotes4());
                options.add(voteInfo4);
            }
            if (!TextUtils.isEmpty(currentRecommend.getEventVoteVo().getOption5())) {
                VoteInfo voteInfo5 = new VoteInfo();
                voteInfo5.setOption(currentRecommend.getEventVoteVo().getOption5());
                voteInfo5.setVote(currentRecommend.getEventVoteVo().getVotes5());
                options.add(voteInfo5);
            }

            main_vote_option_list.setAdapter(new VoteResultAdapter(options, MainActivity.this));
            // The item listener receives the option list and the count view, the same arguments
            // showVotes takes.
            main_vote_option_list.setOnItemClickListener(new EventItemClickListener(this, plag_main,
                    main_vote_option_list, main_vote_count));
            // 发布者
            if (currentRecommend.getBizUid() > 0) {
                // biz
                main_ll3_biz.setVisibility(View.VISIBLE);
                main_ll3.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(currentRecommend.getNickName())) {
                    main_nickname3_biz.setText(currentRecommend.getNickName());
                }
                // 加载头像
                if (!TextUtils.isEmpty(currentRecommend.getAvaterUrl())) {
                    ImageLoader.getInstance().display(MainActivity.this, currentRecommend.getAvaterUrl(),
                            main_photo3_biz, R.mipmap.default_photo);
                } else {
                    main_photo3_biz.setImageResource(R.mipmap.default_photo);
                }
                // 加载slogen
                if (!TextUtils.isEmpty(currentRecommend.getSlogen())) {
                    // A missing slogan hides its view instead of leaving an empty line.
                    main_slogen3_biz.setText(currentRecommend.getSlogen());
                } else {
                    main_slogen3_biz.setVisibility(View.GONE);
                }
            } else {
                // user
                main_ll3_biz.setVisibility(View.GONE);
                main_ll3.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(currentRecommend.getNickName())) {
                    main_nickname3.setText(currentRecommend.getNickName());
                }
                // 加载性别
                if (currentRecommend.getGender() == 1) {
                    // Gender 1 shows the nan icon; any other value shows nv.
                    main_gender3.setImageResource(R.mipmap.nan);
                } else {
                    main_gender3.setImageResource(R.mipmap.nv);
                }

                // Only the user header gets a click listener here; the business header gets none.
                main_ll3.setOnClickListener(new ContentClickListener(MainActivity.this, plag_main));
            }

            main_vote_title.setText(currentRecommend.getEventVoteVo().getTitle());

        } else if ("pic".equals(currentRecommend.getEventType())) {
            // Recycles the previous card's bitmaps and resizes the bitmaps list to this card's
            // picture count before the pager is built.
            recycleBitmaps();
            // pic
            picLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.GONE);

            LinearLayout main_ll = (LinearLayout) v.findViewById(R.id.main_ll);
            RelativeLayout main_ll_biz = (RelativeLayout) v.findViewById(R.id.main_ll_biz);
            TextView recommmend_pic_text = (TextView) v.findViewById(R.id.recommmend_pic_text);
            ImageView main_gender = (ImageView) v.findViewById(R.id.main_gender);
            TextView main_nickname = (TextView) v.findViewById(R.id.main_nickname);
            ImageView main_photo_biz = (ImageView) v.findViewById(R.id.main_photo_biz);
            TextView main_nickname_biz = (TextView) v.findViewById(R.id.main_nickname_biz);
            TextView main_slogen_biz = (TextView) v.findViewById(R.id.slogen_biz);

            setupPicPager(recommmend_pic_vp, v, plag_main, currentRecommend.getEventPicVos(), currentRecommend);

            // An empty remark hides the caption view.
            if (!TextUtils.isEmpty(currentRecommend.getRemark())) {
                recommmend_pic_text.setText(currentRecommend.getRemark());
            } else {
                recommmend_pic_text.setVisibility(View.GONE);
            }

            // Same business-or-user publisher switch as on vote cards, using the pic-section
            // views.
            if (currentRecommend.getBizUid() > 0) {
                main_ll.setVisibility(View.GONE);
                main_ll_biz.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(currentRecommend.getNickName())) {
                    main_nickname_biz.setText(currentRecommend.getNickName());
                }
                // 加载头像
                if (!TextUtils.isEmpty(currentRecommend.getAvaterUrl())) {
                    ImageLoader.getInstance().display(MainActivity.this, currentRecommend.getAvaterUrl(),
                            main_photo_biz, R.mipmap.default_photo);
                } else {
                    main_photo_biz.setImageResource(R.mipmap.default_photo);
                }
                // 加载slogen
                if (!TextUtils.isEmpty(currentRecommend.getSlogen())) {
                    main_slogen_biz.setText(currentRecommend.getSlogen());
                } else {
                    main_slogen_biz.setVisibility(View.GONE);
                }
            } else {
                main_ll.setVisibility(View.VISIBLE);
                main_ll_biz.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(currentRecommend.getNickName())) {
                    main_nickname.setText(currentRecommend.getNickName());
                }
                // 加载性别
                if (currentRecommend.getGender() == 1) {
                    main_gender.setImageResource(R.mipmap.nan);
                } else {
                    main_gender.setImageResource(R.mipmap.nv);
                }

                main_ll.setOnClickListener(new NicknameClickListener(MainActivity.this, plag_main));
            }
        } else if ("text".equals(currentRecommend.getEventType())) {
            // text
            picLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.GONE);

            LinearLayout main_ll2 = (LinearLayout) v.findViewById(R.id.main_ll2);
            RelativeLayout main_ll2_biz = (RelativeLayout) v.findViewById(R.id.main_ll2_biz);
            ImageView main_gender2 = (ImageView) v.findViewById(R.id.main_gender2);
            TextView main_nickname2 = (TextView) v.findViewById(R.id.main_nickname2);
            TextView main_recommmend_text = (TextView) v.findViewById(R.id.recommmend_text);
            ImageView main_photo2_biz = (ImageView) v.findViewById(R.id.main_photo2_biz);
            TextView main_nickname2_biz = (TextView) v.findViewById(R.id.main_nickname2_biz);
            TextView main_slogen2_biz = (TextView) v.findViewById(R.id.slogen2_biz);

            // A long press on the text goes to CopyTextLongClickListener, while a tap on the
            // surrounding layout goes to OpenEventInfoClickListener.
            main_recommmend_text.setText(currentRecommend.getEventTextVo().getContent());
            textLayout.setOnClickListener(new OpenEventInfoClickListener(this, plag_main));
            main_recommmend_text.setOnLongClickListener(new CopyTextLongClickListener(this, main_recommmend_text));

            if (currentRecommend.getBizUid() > 0) {
                main_ll2.setVisibility(View.GONE);
                main_ll2_biz.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(currentRecommend.getNickName())) {
                    main_nickname2_biz.setText(currentRecommend.getNickName());
                }
                // 加载头像
                if (!TextUtils.isEmpty(currentRecommend.getAvaterUrl())) {
                    ImageLoader.getInstance().display(MainActivity.this, currentRecommend.getAvaterUrl(),
                            main_photo2_biz, R.mipmap.default_photo);
                } else {
                    main_photo2_biz.setImageResource(R.mipmap.default_photo);
                }
                // 加载slogen
                if (!TextUtils.isEmpty(currentRecommend.getSlogen())) {
                    main_slogen2_biz.setText(currentRecommend.getSlogen());
                } else {
                    main_slogen2_biz.setVisibility(View.GONE);
                }
            } else {
                main_ll2.setVisibility(View.VISIBLE);
                main_ll2_biz.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(currentRecommend.getNickName())) {
                    main_nickname2.setText(currentRecommend.getNickName());
                }
                // 加载性别
                if (currentRecommend.getGender() == 1) {
                    main_gender2.setImageResource(R.mipmap.nan);
                } else {
                    main_gender2.setImageResource(R.mipmap.nv);
                }

                main_ll2.setOnClickListener(new UserIdClickListener(MainActivity.this, plag_main));
            }
        }
        // City, spread count and comment count are filled for every type; the counts are turned
        // into strings by appending an empty string.
        main_location.setText(currentRecommend.getEventCity());
        main_spread_count.setText(currentRecommend.getSpreadTimes() + "");
        main_comment_count.setText(currentRecommend.getCommentTimes() + "");

        plag_main.setOnNextPageListener(new PlagGestureForwarder(MainActivity.this, recommmend_pic_vp));
        plag_main.setOnClickListener(new PlagClickListener(MainActivity.this, plag_main));

        // If flingContainer is null, the card is built but never shown and the menu is not
        // rebuilt.
        if (flingContainer != null) {
            flingContainer.addView(v);
            setupMenu();
        }
    }

    /**
     * Each call starts its own thread; BarAnimThread receives the target value, a whole percentage
     * from 0 to 100.
     */
    private void animateProgress(int total, ProgressBar progress_option) {
        new BarAnimThread(MainActivity.this, total, progress_option).start();
    }

    private void animateBarReset(ProgressBar progress_option_left) {
        new BarResetThread(MainActivity.this, progress_option_left).start();
    }

    /**
     * 设置定时器
     */
    private void scheduleTimer(int repeat, final boolean isEnd) {
        // A new Timer per call, running the task at once (delay 0) and then every repeat
        // milliseconds; callers cancel any previous timer before calling.
        timer = new Timer();
        timerTask = new ScheduleTask(MainActivity.this, isEnd);
        timer.schedule(timerTask, 0, repeat);
    }

    //显示无网络状态
    @Override
    public void showLoading() {
        // Shows the no-network state. Before any data has loaded, it replaces the screen with the
        // retry panel and disables the header buttons; after a successful load it leaves the cards
        // alone and only shows a toast.
        mLoadingErrorImg.setImageResource(R.mipmap.notnetwork);
        mLoadingErrorTv.setText(R.string.reset_network);
        if (mLoading != null) mLoading.setVisibility(View.GONE);
        // 已加载过数据时只做提示
        if (hasLoaded) {
            ToastUtil.showMessage(getString(R.string.nonetwork));
        } else {
            mNotNetWork.setVisibility(View.VISIBLE);
            flingContainer.setVisibility(View.GONE);
            menuRed.setVisibility(View.GONE);
            btnGoPerson.setEnabled(false);
            btnShowNotification.setEnabled(false);
            btnShowMenu.setEnabled(false);
            btnShowMenu.setImageResource(R.mipmap.nocotent_menu_btn);
        }
    }

    @Override
    public void update(Object... args) {
        // args[0] selects the case and args[1] is the message: 1 hides the spinner and toasts, 2
        // closes the wait dialog and toasts, 3 shows the load-failure panel. Other codes do
        // nothing, and a first argument that is not an Integer throws ClassCastException.
        switch ((Integer) args[0]) {
            case 1:
                if (mLoading != null) mLoading.setVisibility(View.GONE);
                ToastUtil.showMessage((String) args[1]);
                break;
            case 2:
                if (waitDialog.isShowing()) waitDialog.dismiss();
                ToastUtil.showMessage((String) args[1]);
                break;
            case 3:
                // Case 3 is skipped entirely, toast included, while the window lacks focus, for
                // example when a dialog is on top.
                if (hasWindowFocus()) {
                    mLoadingErrorImg.setImageResource(R.mipmap.loading_error);
                    mLoadingErrorTv.setText(R.string.loading_fail);
                    if (mLoading != null) mLoading.setVisibility(View.GONE);
                    mNotNetWork.setVisibility(View.VISIBLE);
                    flingContainer.setVisibility(View.GONE);
                    menuRed.setVisibility(View.GONE);
                    btnGoPerson.setEnabled(false);
                    btnShowNotification.setEnabled(false);
                    btnShowMenu.setEnabled(false);
                    btnShowMenu.setImageResource(R.mipmap.nocotent_menu_btn);
                    ToastUtil.showMessage((String) args[1]);
                }
                break;
        }
    }

    @Override
    public void hideLoading() {
        // A new relogin dialog is built on each call; the field keeps the latest one for the
        // back-key check.
        loadingDialog = ReloginDialog.createReloginDialog(MainActivity.this);
        loadingDialog.show();
    }

    @Override
    public void onDismiss() {
        // Reloads using the location stored in MyApplication.
        recommendPresenter.loadRecommend(pageNumber, MyApplication.location.getLat(), MyApplication.location.getLon());
    }

    @Override
    public void onConfirm() {
        // Loads with coordinates 0 and 0, then asks for location permission when a user is logged
        // in.
        recommendPresenter.loadRecommend(pageNumber, 0, 0);
        if (MyApplication.user != null)
            requestLocation();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unsubscribe from events, cancel pending calls, detach the view, then
        // free the bitmaps, the timer and the image loader.
        super.onDestroy();
        //取消事件监听
        EventBus.a().b(this);
        //取消请求
        recommendPresenter.cancelPendingCalls();
        //取消界面
        recommendPresenter.detachView();
        //释放bitmap
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null)
                    bitmap.recycle();
            }
            bitmaps.clear();
        }
        // Cancels the issue-progress timer if one is still running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //释放imageLoader
        ImageLoader.getInstance().release(this);
    }

    //事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        // The EventMessage subscribers in this class all receive the same posts, since the generic
        // parameter is erased, and each filters by tag. islogin restarts location; notification
        // picks the bell icon from the haveNew preference.
        if ("islogin".equals(message.tag)) {
            requestLocation();
        } else if ("notification".equals(message.tag)) {
            if (PrefsUtil.getInt(MainActivity.this, "haveNew", 0) == 1) {
                btnShowNotification.setImageResource(R.mipmap.notification_hint);
            } else {
                btnShowNotification.setImageResource(R.mipmap.notification);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIssueProgress(EventMessage<Boolean> message) {
        // Shows the progress bar, then restarts the timer: content false uses a 30 ms period with
        // isEnd false, true a 20 ms period with isEnd true. content must be non-null, because
        // unboxing a null Boolean throws.
        if ("issueFinish".equals(message.tag)) {
            mIssueProgress.setVisibility(View.VISIBLE);
            if (!message.content) {
                timerTick = 0;
                // false restarts the tick count at 0 with a 30 ms period. Any timer already
                // running is cancelled first.
                if (timer != null) {
                    timer.cancel();
                    timerTask.cancel();
                    timer = null;
                }
                scheduleTimer(30, false);
            } else {
                //标识事件完成
                if (timer != null) {
                    // The previous timer and task are cancelled before a new pair replaces them,
                    // so the old task stops being scheduled.
                    timer.cancel();
                    timerTask.cancel();
                    timer = null;
                }
                scheduleTimer(20, true);
            }
        }
    }

    //设置图片Pager
    private void setupPicPager(MyViewPager recommmend_pic_vp, View v, PlagMainView plag_main, List<PicEventType>
            pictures, RecommendInfo recommendInfo) {
        // For zero or one picture the indicator stays INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        LinearLayout pic_vp_indicator = (LinearLayout) v.findViewById(R.id.recommmend_pic_vp_indicator);
        if (pictures.size() > 1) {
            pic_vp_indicator.setVisibility(View.VISIBLE);
        } else {
            pic_vp_indicator.setVisibility(View.INVISIBLE);
        }
        List<ImageView> hints = new ArrayList<>();
        List<View> pictureViews = new ArrayList<>();
        // One page view and one dot per picture, in picture order; the first dot uses vp_hint_1
        // and the rest vp_hint_2.
        for (int i = 0; i < pictures.size(); i++) {
            pictureViews.add(LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_pic_vp_image, null));
            ImageView hint = new ImageView(MainActivity.this);
            if (i == 0) {
                hint.setImageResource(R.mipmap.vp_hint_1);
            } else {
                hint.setImageResource(R.mipmap.vp_hint_2);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4 dp margins on the left and right, converted to pixels for this screen's density.
            params.setMargins(DensityUtil.dp2px(this, 4), 0, DensityUtil.dp2px(this, 4), 0);
            params.gravity = Gravity.CENTER;
            hint.setLayoutParams(params);
            pic_vp_indicator.addView(hint);
            hints.add(hint);
        }
        recommmend_pic_vp.setAdapter(new PicPagerAdapter(pictureViews, plag_main, recommendInfo));
        // The page-change listener gets the same dot list, so dot i belongs to page i.
        recommmend_pic_vp.a(new HintPageChangeListener(MainActivity.this, hints, plag_main));
    }

    private void setupMenu() {
        // Item order fixes the positions the listener sees: pic cards get save image, tip-off and
        // share (share at index 2), while other types get tip-off and share (share at index 1).
        menuDialog = new MenuPopup(MainActivity.this);
        if ("pic".equals(currentRecommend.getEventType())) {
            menuItems.clear();
            menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
            menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
            menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
        } else {
            menuItems.clear();
            menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
            menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
        }
        menuDialog.addItems(menuItems);
        menuDialog.setListener(new ImageOptionsListener(MainActivity.this));
    }

    //回收bitmap
    private void recycleBitmaps() {
        // Skips bitmaps that were already recycled, then empties the list.
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }
        // Refills with one null per picture of currentRecommend, so that field must already point
        // at the new card; for example, 3 pictures give [null, null, null].
        for (int i = 0; i < currentRecommend.getEventPicVos().size(); i++) {
            bitmaps.add(null);
        }
    }

    /**
     * 确认删除照片提示
     */
    final void showDeletePicDialog() {
        // Reuses the delete-picture layout; confirm and cancel go to the shared clickListener.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView description = (TextView) view.findViewById(R.id.exit_type);
        description.setText(R.string.confirmTip);
        //设置监听
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        confirmDialog = new AlertDialog.Builder(MainActivity.this, R.style.dialog).b();
        confirmDialog.show();
        // Content is set after show, for the same reason as in the login dialog.
        confirmDialog.setContentView(view);
    }

    /**
     * 分享对话框
     */
    final void showShareDialog() {
        // Bottom popup with four share targets, each handled by clickListener; it is focusable,
        // and the window behind is set to 0.6 alpha.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_share_dialog, null);
        LinearLayout share_qzone = (LinearLayout) view.findViewById(R.id.share_qzone);
        LinearLayout share_qq = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout share_wechat = (LinearLayout) view.findViewById(R.id.share_wechat);
        LinearLayout share_pengyouquan = (LinearLayout) view.findViewById(R.id.share_pengyouquan);
        share_pengyouquan.setOnClickListener(clickListener);
        share_qq.setOnClickListener(clickListener);
        share_qzone.setOnClickListener(clickListener);
        share_wechat.setOnClickListener(clickListener);
        //设置对话框相关属性
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindowAnim);
        // On many Android versions a PopupWindow closes on an outside touch or the back key only
        // when it has a background, so an empty BitmapDrawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new MainMenuDismissListener(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * 举报对话框
     */
    final void showTipoffsDialog() {
        // Same bottom-popup setup as the share dialog, with three reason rows and a dismiss row
        // and a different dismiss listener.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_tipoffs_dialog, null);
        TextView reason1 = (TextView) view.findViewById(R.id.reason1);
        TextView reason2 = (TextView) view.findViewById(R.id.reason2);
        TextView reason3 = (TextView) view.findViewById(R.id.reason3);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss_tip);
        reason1.setOnClickListener(clickListener);
        reason2.setOnClickListener(clickListener);
        reason3.setOnClickListener(clickListener);
        dismiss.setOnClickListener(clickListener);
        //设置对话框相关属性
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindowAnim);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new SecondaryMenuDismissListener(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * 引导页
     */
    private void showFirstGuide() {
        // Full-screen popup placed below mSpace; a tap on the guide goes to
        // DialogConfirmClickListener, and the window is dimmed to 0.4 alpha.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_main_guide, null);
        LinearLayout guide_layout = (LinearLayout) view.findViewById(R.id.guide_layout);
        guide_layout.setOnClickListener(new DialogConfirmClickListener(this));
        //设置对话框相关属性
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mSpace, 0, 0, Gravity.BOTTOM);
        popupWindow.update();
        popupWindow.setOnDismissListener(new FlagResetDismissListener(this));

        setBackgroundAlpha(0.4f);
    }

    /**
     * 引导页2
     */
    final void showGuideTwo() {
        // Second guide page, shown full screen below mSpace without changing the window alpha.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_main_guide_2, null);
        RelativeLayout guide_layout = (RelativeLayout) view.findViewById(R.id.guide_layout_2);
        guide_layout.setOnClickListener(new DialogDismissClickListener(this));
        //设置对话框相关属性
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mSpace, 0, 0, Gravity.BOTTOM);
        popupWindow.update();
        popupWindow.setOnDismissListener(new GuideDismissListener(this));
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 1.0 is opaque, and the popups here use
        // 0.6 and 0.4.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    //授权分享
    final void share3(int id) {
        // The loading dialog from initView is shown only while the window has focus.
        if (hasWindowFocus()) {
            Config.dialog.show();
        }
        // 按事件类型填充基本分享内容
        ShareAction shareAction = new ShareAction(MainActivity.this);
        // Base content by event type: pic shares the picture on the pager's current page, text
        // shares its content, and vote shares the logo image, the event link and the vote title.
        // The switch below then adds target-specific fields.
        if ("pic".equals(currentRecommend.getEventType())) {
            shareAction.withMedia(new h(MainActivity.this, currentRecommend.getEventPicVos().get(picPager
                    .getCurrentItem()).getPicPath()));
        } else if ("text".equals(currentRecommend.getEventType())) {
            shareAction.withText(currentRecommend.getEventTextVo().getContent());
        } else if ("vote".equals(currentRecommend.getEventType())) {
            shareAction.withMedia(new h(MainActivity.this, R.mipmap.share_logo));
            shareAction.withTargetUrl("http://www.sharesite.example/fx/main.html?eid=" + currentRecommend.getEid());
            shareAction.withText(currentRecommend.getEventVoteVo().getTitle());
        }
        // id selects the target: 0 QZONE, 1 QQ, 2 WEIXIN, 3 WEIXIN_CIRCLE, 4 SINA; any other id
        // shares nothing but still dismisses the popup. Later calls replace earlier ones, so a
        // text card sent with id 0 gets the title, logo image and event link on top of its text.
        switch (id) {
            case 0:
                shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                // A pic card uses its remark as the text, or default_pic_remark when the remark is
                // empty, plus the event link.
                if ("pic".equals(currentRecommend.getEventType())) {
                    if (!TextUtils.isEmpty(currentRecommend.getRemark())) {
                        shareAction.withText(currentRecommend.getRemark());
                    } else {
                        shareAction.withText(getString(R.string.default_pic_remark));
                    }
                    shareAction.withTargetUrl("http://www.sharesite.example/fx/main.html?eid=" + currentRecommend.getEid());
                }
                if ("text".equals(currentRecommend.getEventType())) {
                    shareAction.withMedia(new h(MainActivity.this, R.mipmap.share_logo));
                    shareAction.withTargetUrl("http://www.sharesite.example/fx/main.html?eid=" + currentRecommend.getEid());
                }
                // shareListener receives the share result for every target.
                shareAction.setPlatform(com.umeng.socialize.b.a_2.QZONE).setCallback(shareListener).share();
                break;
            case 1:
                if ("text".equals(currentRecommend.getEventType())) {
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                    shareAction.withMedia(new h(MainActivity.this, R.mipmap.share_logo));
                    shareAction.withTargetUrl("http://www.sharesite.example/fx/main.html?eid=" + currentRecommend.getEid());
                }
                if ("vote".equals(currentRecommend.getEventType())) {
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                }
                shareAction.setPlatform(com.umeng.socialize.b.a_2.QQ).setCallback(shareListener).share();
                break;
            case 2:
                if (!"pic".equals(currentRecommend.getEventType())) {
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                    shareAction.withMedia(new h(MainActivity.this, R.mipmap.pengyouquan_share_logo));
                    shareAction.withTargetUrl("http://www.sharesite.example/fx/main.html?eid=" + currentRecommend.getEid());
                }
                shareAction.setPlatform(com.umeng.socialize.b.a_2.WEIXIN).setCallback(shareListener).share();
                break;
            case 3:
                // For vote cards the title is the prefix plus the vote title; for text cards it is
                // the prefix plus the text content, and the event link is added. Pic cards keep
                // only their picture.
                if (!"pic".equals(currentRecommend.getEventType())) {
                    if ("vote".equals(currentRecommend.getEventType())) {
                        shareAction.withTitle(getString(R.string.qzone_sharepic_text) + currentRecommend.getEventVoteVo()
                                .getTitle());
                    } else {
                        shareAction.withTitle(getString(R.string.qzone_sharepic_text) + currentRecommend.getEventTextVo()
                                .getContent());
                        shareAction.withTargetUrl("http://www.sharesite.example/fx/main.html?eid=" + currentRecommend.getEid());
                    }
                    shareAction.withMedia(new h(MainActivity.this, R.mipmap.pengyouquan_share_logo));
                }
                shareAction.setPlatform(com.umeng.socialize.b.a_2.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case 4:
                shareAction.setPlatform(com.umeng.socialize.b.a_2.SINA).setCallback(shareListener).share();
                break;
        }
        // Assumes popupWindow still refers to the share popup that called this method.
        popupWindow.dismiss();
    }

    final void countTaps() {
        // Every third tap (3, 6, 9) shows the login dialog; from tap 10 on, this screen is
        // replaced by LoginActivity.
        clickCount++;

        if (clickCount % 3 == 0) {
            showLoginDialog();
        }
        if (clickCount > 9) {
            replaceActivity(LoginActivity.class);
        }
    }

    //拍照回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera capture (code 1001) is handled here; every other result goes to
        // UMShareAPI so the share SDK receives results of activities it started.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            ImagePicker.setTakeImageFile(this, ImagePicker.getInstance().getTakeImageFile());
            //跳过选择图片直接跳到发布页面
            ImageItem imageItem = new ImageItem();
            // The captured file becomes the single selected image at index 0, and IssuePicActivity
            // opens with it under extra_result_items and request code 1004, skipping the picker.
            imageItem.path = ImagePicker.getInstance().getTakeImageFile().getAbsolutePath();

            ImagePicker.getInstance().clearSelectedImages();
            ImagePicker.getInstance().addSelectedImage(0, imageItem, true);

            Bundle b = new Bundle();
            b.putSerializable("extra_result_items", ImagePicker.getInstance().getSelectedImages());
            openActivityForResultWithBundle(IssuePicActivity.class, 1004, b);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Acts on the request code without reading grantResults: 0 restarts location, 101 opens
        // the camera, 102 opens the image grid. Other codes, such as 100 from the storage request,
        // do nothing.
        switch (requestCode) {
            case 0:
                MyApplication.getInstance().restartLocation();
                break;
            case 101:
                ImagePicker.getInstance().takePhoto(this, 1001);
                break;
            case 102:
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setShowCamera(false);
                Bundle b = new Bundle();
                b.putBoolean("isMain", true);
                openActivityForResultWithBundle(ImageGridActivity.class, 100, b);
                break;
        }
    }

    /**
     * 分享结果回调类
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * 打开menu事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMenu(EventMessage msg) {
        // A nocontent message opens the floating menu with animation.
        if ("nocontent".equals(msg.tag)) {
            menuRed.open(true);
        }
    }

    //显示更新对话框
    final void showUpdateDialog() {
        // Marks the update dialog as shown, then reuses the delete-picture layout with the update
        // title, the description from MyApplication.update and the update button texts.
        updateDialogShown = true;
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView description = (TextView) view.findViewById(R.id.exit_type);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(R.string.update_hint);
        description.setText(MyApplication.update.getDescription());
        confirm.setText(R.string.update_now);
        cancel.setText(R.string.cancleupdate);
        //设置监听
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        confirmDialog = new AlertDialog.Builder(MainActivity.this, R.style.dialog).b();
        confirmDialog.show();
        confirmDialog.setContentView(view);
    }

    private void startBackgroundTask() {
        // Starts VersionCheckThread off the main thread; initView calls this first.
        new VersionCheckThread(MainActivity.this).start();
    }

    //监听按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: an open floating menu is closed and the key is consumed; while the relogin
        // dialog is showing the key is also consumed; otherwise the activity finishes and false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuRed.isOpened()) {
                menuRed.close(true);
                return true;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) return true;
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    //窗口监听
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // With showGuide set, each gain of focus builds and shows a new first-guide popup; focus
        // loss shows nothing.
        if (showGuide) {
            if (hasFocus)
                showFirstGuide();
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Pages are inflated in advance by setupPicPager, one per picture, and this adapter loads each
     * picture when its page is instantiated.
     */
    class PicPagerAdapter extends PagerAdapter {

        private List<View> images;
        PlagMainView plagView;
        RecommendInfo info;

        public PicPagerAdapter(List<View> images, PlagMainView plagView, RecommendInfo info) {
            super();
            this.images = images;
            this.plagView = plagView;
            this.info = info;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return null == images ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so comparing identities is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pager = images.get(position);
            ImageView recommmend_pic = (ImageView) pager.findViewById(R.id.recommmend_pic);
            CircleProgressView progressBar = (CircleProgressView) pager.findViewById(R.id.loading_anim);
            // Paths containing .gif go through a separate request, kept in stringRequest and
            // passed to ImageLoadTarget; other paths go to BitmapLoadTarget. Both targets receive
            // the spinner, the image view and the page position.
            if (info.getEventPicVos().get(position).getPicPath().contains(".gif")) {
                h_2<String> stringRequest = Glide
                        .a(MainActivity.this)
                        .a(info.getEventPicVos().get(position).getPicPath()).i();
                stringRequest.a(com.bumptech.glide.load.b.b_2.SOURCE).a(true).b(R.mipmap.default_image).a(new ImageLoadTarget
                        (this, progressBar, recommmend_pic, stringRequest, position));
            } else {
                Glide
                        .a(MainActivity.this)
                        .a(info.getEventPicVos().get(position).getPicPath()).h().a(com.bumptech.glide.load.b.b_2.SOURCE)
                        .b(R.mipmap.default_image)
                        .a(new BitmapLoadTarget(this, progressBar, recommmend_pic, position));
            }

            recommmend_pic.setOnClickListener(new PagerEventClickListener(this));
            // The view inflated in advance is added to the container and also returned as the page
            // key.
            container.addView(images.get(position));
            return pager;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            // Removes the page view from the container; the view stays in images and is reused if
            // that position is instantiated again.
            container.removeView(images.get(position));
        }
    }

}

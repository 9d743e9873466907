/*
 * Shows the detail screen for one card event (picture, text or vote). Below the card it hosts
 * three tabbed lists, and it handles comment entry, sharing, saving, reporting, collecting and
 * push toggling. Card data comes either from the launching intent's serialized RecommendInfo or,
 * when an eventId extra is given, from presenter.loadEventDetail, which calls back onEventLoaded.
 * Both paths then run buildCardDetails, initTabs and loadEventStatus, and the status callback
 * builds the overflow menu. The presenter reports outcomes through the EventInfoView callbacks,
 * while child fragments and this activity exchange EventMessage tags over EventBus for counts,
 * refresh views and reply targets. Shared fields such as recommendInfo, pushStatus, isCollected,
 * currentPicIndex and the countTexts tab titles tie these paths together.
 */
package com.elvera.gulucheng.card_details.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.fragment.FavoriteUsersFragment;
import com.elvera.gulucheng.card_details.fragment.SpreadFragment;
import com.elvera.gulucheng.card_details.presenter.CardDetailsPresenter;
import com.elvera.gulucheng.card_details.view.EditTextPreIme;
import com.elvera.gulucheng.card_details.view.NoScrollViewPager;
import com.elvera.gulucheng.card_details.view.TimelineDetailScrollView;
import com.elvera.gulucheng.card_details.view2.EventInfoView;
import com.elvera.gulucheng.comment.fragment.CommentFragment;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.MenuItem;
import com.elvera.gulucheng.common.model.PicEventType;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.VoteInfo;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.FileUtils;
import com.elvera.gulucheng.common.utils.ImageSaver;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.CircleProgressView;
import com.elvera.gulucheng.common.view.CustomTextView;
import com.elvera.gulucheng.common.view.ListViewForScrollView;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.MenuPopupWindow;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.common.view.WrapContentViewPager;
import com.elvera.gulucheng.common.view.swipeBackLayout.SwipeBackActivity;
import com.elvera.gulucheng.common.view.swipeBackLayout.SwipeBackLayout;
import com.elvera.gulucheng.home.card.VoteOptionAdapter;
import com.elvera.gulucheng.imagepicker.activity.ImageZoomActivity;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.model.ImageInfo;
import com.elvera.gulucheng.profile.activity.BizProfileActivity;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;
import com.elvera.gulucheng.user_zone.activity.PersonalCenterActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件详情页
 */
public class EventInfoActivity extends SwipeBackActivity implements EventInfoView {

    /**
     * Views bound by initViews from activity_eventinfo; they stay null until onCreate has run
     * setContentView and initViews, so nothing may touch them before that.
     */
    ImageButton backButton;
    ImageButton menuButton;
    TextView locationText;
    SlidingTabLayout tabLayout;
    LinearLayout statisticsLayout;
    NoScrollViewPager viewPager;
    ImageView myPhoto;
    RelativeLayout commentEditor;
    TextView commentCountText;
    TextView spreadCountText;
    View spaceView;
    TextView commentTempText;
    TimelineDetailScrollView scrollView;
    RelativeLayout contentLayout;
    CircleProgressView loadingView;
    ScrollView textShareView;
    TextView textContentView;
    LinearLayout cardDetailsLayout;
    RelativeLayout cardInfoLayout;

    /**
     * Tab titles read by EventFragmentAdapter.getPageTitle: index 0 is comments, 1 spreads, 2
     * favorite users, matching the order fragments are added in initTabs. A count changes by
     * replacing its entry and then notifying both the pager adapter and the tab layout.
     */
    private List<String> countTexts = new ArrayList<>();
    /**
     * Created in initTabs; until then no adapter is set on viewPager, so getAdapter() in the count
     * handlers returns null before the tabs exist.
     */
    private List<Fragment> fragments;
    private List<MenuItem> menuItems = new ArrayList<>();
    private AlertDialog confirmDialog;
    private LoadingDialog loadingDialog;
    private WrapContentViewPager picViewPager;
    private EditTextPreIme commentEditText;
    private PopupWindow sharePopup;
    private PopupWindow commentPopup;
    private MenuPopupWindow menuPopup;
    private CardDetailsPresenter presenter;
    /**
     * Keys are tab positions: 0 comments, 1 spreads, 2 favorite users, filled by setRefreshView
     * and handed to scrollView whenever a tab becomes current.
     */
    private SparseArray<View> refreshViews = new SparseArray<>(); // 保存子fragment的刷新视图
    private RecommendInfo recommendInfo;
    private List<VoteInfo> voteInfos;
    /**
     * Push state from loadEventStatus or the toggle callbacks: -2 selects the menu without a push
     * item, 1 means on and -1 means off. refreshMenu and the menu listener branch on these same
     * values, and onBackPressed sends it on for notice type 4.
     */
    private int pushStatus;
    /**
     * commentCount, spreadCount and favoriteCount mirror the tab titles; lastReplyUid remembers
     * whose comment was last replied to, so a draft survives only repeated replies to the same
     * user; statusBarHeight is subtracted from picture positions sent to the zoom screen.
     */
    private int commentCount, spreadCount, favoriteCount, lastReplyUid, statusBarHeight;
    /**
     * isResumed gates the EventBus handlers and the comment editor; replyingToComment selects the
     * reply form of sendComment; isCollected chooses between the add and remove collection action
     * and label.
     */
    private boolean isResumed = true, replyingToComment = false, isCollected = false, isFromCollection, isFromNotification;
    /**
     * -1, the default when the extra is absent, means the card data came with the intent; any
     * other value makes initListeners fetch the event by this id.
     */
    private int eventId;
    /**
     * Trimmed text from the last edit in the comment popup. It is put back into the editor when
     * the popup reopens and is cleared on send or when replying to a different user.
     */
    private String commentDraft, userId = "";
    private int reasonType; // 举报类型
    private CommentInfo replyComment;
    private SwipeBackLayout swipeBackLayout;
    private int noticeType;
    /**
     * currentPosition is the picture index requested by the caller; currentPicIndex is the page
     * actually shown, and it is what sharing and saving use.
     */
    private int currentPosition, currentPicIndex;
    private boolean fromNewComment; // 是否是来自通知页跳转的评论页面

    /**
     * Static, so one value is shared by every instance; in this class it is only read, in
     * onDeleteSuccess, to choose which event to post.
     */
    public static boolean isEventDeleted = false;

    /**
     * Created on the main thread, so messages sent from the saveImage worker thread are handled on
     * the main thread, where the dialog and toast may be touched. what 0 reports a saved picture
     * and 1 a failure; both dismiss the loading dialog that saveImage showed.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    loadingDialog.dismiss();
                    ToastUtil.showToast(getString(R.string.imgsavesuccess));
                    break;
                case 1:
                    loadingDialog.dismiss();
                    ToastUtil.showToast("操作失败，请稍后再试");
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * 页面点击事件
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void onSingleClick(View view) {
            // Shared by the header buttons, the comment send button and the buttons inside the
            // share and report popups, so each case must match an id inflated by one of those
            // layouts.
            switch (view.getId()) {
                case R.id.info_back:
                    finish();
                    overridePendingTransition(R.anim.out_to_right, R.anim.popup_exit_material);
                    break;
                // menuPopup is built by refreshMenu only after loadEventStatus reports back, so a
                // tap before that does nothing. The four-argument showAsDropDown overload needs
                // API 19, which the TargetApi annotation marks.
                case R.id.btn_menu:
                    if (menuPopup != null) {
                        menuPopup.showAsDropDown(spaceView, 0, 0, 5);
                    }
                    break;
                // 显示评论统计
                case R.id.show_statistics:
                    // Statistics are keyed by the event id in recommendInfo, so this tap needs the
                    // card data to be loaded already.
                    Bundle args = new Bundle();
                    args.putInt("eid", recommendInfo.getEid());
                    openActivity(EventStatisticsActivity.class, args);
                    break;
                // The draft and placeholder are reset before the popup closes. The editor still
                // holds its text, so the popup's dismiss listener leaves replyingToComment alone
                // and the branch below still sees the reply target.
                case R.id.send_comment: // 发送评论
                    commentDraft = "";
                    commentTempText.setText(R.string.say_something);
                    commentTempText.setTextColor(getResources().getColor(R.color.color_c9ced4));
                    loadingDialog.show();
                    commentPopup.dismiss();
                    if (replyingToComment) {
                        // Picks the parent comment id. A target whose fromCommentId is 0 or below
                        // is itself the parent, so its own id is sent; otherwise its fromCommentId
                        // is sent. Example: replying to comment 42 with fromCommentId 0 sends
                        // parent 42, and replying to comment 57 with fromCommentId 42 also sends
                        // 42.
                        if (replyComment.getFromCommentId() <= 0) {
                            // 新事件一级评论：新事件的首次评论、回复新事件一级评论。原事件一级评论：回复原事件一级评论
                            presenter.sendComment(recommendInfo.getEid(), replyComment.getUid(), replyComment.getId());
                        } else {
                            // 新事件二级评论：回复新事件二级评论。原事件二级评论：回复原事件二级评论
                            presenter.sendComment(recommendInfo.getEid(), replyComment.getUid(), replyComment.getFromCommentId());
                        }
                        // Cleared only after sending, so the next send without a new reply target
                        // posts a top-level comment with uid 0 and parent 0.
                        replyingToComment = false;
                    } else {
                        presenter.sendComment(recommendInfo.getEid(), 0, 0);
                    }
                    break;
                // 分享功能
                case R.id.share_pengyouquan: // 分享到朋友圈
                    // The numbers passed here are the indexes shareTo switches on: 0 QZONE, 1 QQ,
                    // 2 WEIXIN, 3 WEIXIN_CIRCLE and 4 SINA.
                    shareTo(3);
                    break;
                case R.id.share_weibo: // 分享到微博
                    shareTo(4);
                    break;
                case R.id.share_qzone: // 分享到空间
                    shareTo(0);
                    break;
                case R.id.share_wechat: // 分享到微信
                    shareTo(2);
                    break;
                case R.id.share_qq: // 分享到QQ
                    shareTo(1);
                    break;
                // 举报功能
                case R.id.reason1:
                    // reasonType is read only when the confirm button is tapped, so setting it
                    // after the dialog appears still reaches tipOffEvent; dialog type 0 selects
                    // reporting.
                    sharePopup.dismiss();
                    showConfirmDialog(getResources().getString(R.string.confirmTip), 0);
                    reasonType = 1;
                    break;
                case R.id.reason2:
                    sharePopup.dismiss();
                    showConfirmDialog(getResources().getString(R.string.confirmTip), 0);
                    reasonType = 2;
                    break;
                case R.id.reason3:
                    sharePopup.dismiss();
                    reasonType = 3;
                    showConfirmDialog(getResources().getString(R.string.confirmTip), 0);
                    break;
                case R.id.dismiss_tip:
                    sharePopup.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 评论、转播、收藏页卡切换
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Tells the scroll view which list of the newly selected tab to drive; this is null
            // until that tab's fragment has posted its refresh view.
            scrollView.setRefreshView(refreshViews.get(position));

            // When the header is scrolled to the top, the lists are asked to scroll to their tops
            // too, which keeps the new tab in step with the header.
            if (scrollView.isAtTop()) {
                EventBus.getDefault().post(new EventMessage("listToTop", null));
            }

            // The comment bar belongs to the comments tab only, so it is hidden on the spread and
            // favorite tabs.
            if (position == 0) {
                commentEditor.setVisibility(View.VISIBLE);
            } else {
                commentEditor.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Callback given to every ShareAction built in shareTo; a cancelled share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getString(R.string.sharesuccess));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getString(R.string.sharefail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 添加Activity到堆栈
        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.activity_eventinfo);

        // Order matters: readIntentExtras fills recommendInfo and eventId, initViews binds the
        // layout's views, and only then can initListeners decide how to load the card and attach
        // listeners.
        readIntentExtras();
        initViews();
        initListeners();
    }


    /**
     * Must run after setContentView, because every lookup here reads ids from activity_eventinfo.
     */
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.info_back);
        menuButton = (ImageButton) findViewById(R.id.btn_menu);
        locationText = (TextView) findViewById(R.id.info_location);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        statisticsLayout = (LinearLayout) findViewById(R.id.show_statistics);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        myPhoto = (ImageView) findViewById(R.id.my_photo);
        commentEditor = (RelativeLayout) findViewById(R.id.comment_editor);
        commentCountText = (TextView) findViewById(R.id.comment_count);
        spreadCountText = (TextView) findViewById(R.id.spread_count);
        spaceView = findViewById(R.id.space);
        commentTempText = (TextView) findViewById(R.id.comment_temp);
        scrollView = (TimelineDetailScrollView) findViewById(R.id.scrollView);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        loadingView = (CircleProgressView) findViewById(R.id.loading);
        textShareView = (ScrollView) findViewById(R.id.text_share_view);
        textContentView = (TextView) findViewById(R.id.text_content);
        cardDetailsLayout = (LinearLayout) findViewById(R.id.card_details_layout);
        cardInfoLayout = (RelativeLayout) findViewById(R.id.card_info_layout);
    }

    public void initListeners() {
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColor(EventInfoActivity.this, getResources().getColor(R.color.app_main_color), 30);
        }

        // Edge tracking and the status bar height are set up once here; statusBarHeight later
        // offsets image positions sent to the zoom screen.
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(1); // 设置可滑动的边缘区域
        statusBarHeight = getStatusBarHeight(this);
        // The presenter and the EventBus registration are created before any load is requested,
        // because both load paths end in presenter callbacks and the tabs' fragments report
        // through EventBus.
        presenter = new CardDetailsPresenter(this, this);
        EventBus.getDefault().register(this);
        // The loading dialog is also published through Config.dialog, and shareTo shows it from
        // there while a share is prepared.
        loadingDialog = LoadingDialog.show(this);
        Config.dialog = loadingDialog;
        // With an id, buildCardDetails and initTabs wait for onEventLoaded; without one, the
        // intent's RecommendInfo is used at once. On both paths loadEventStatus runs last, and its
        // callback builds the menu.
        if (eventId != -1) { // 通过通知打开，请求事件详细信息接口
            presenter.loadEventDetail(eventId);
        } else {
            buildCardDetails();
            initTabs(); // 初始化展示页卡
            // 获取收藏、推送状态
            presenter.loadEventStatus(recommendInfo.getEid());
        }
        // Counts start at 0 and are replaced when fragments post their counts to getCount.
        commentCountText.setText("0");
        spreadCountText.setText("0");
        // 显示用户头像
        ImageLoader.getInstance().loadAvatar(this, MyApplication.userInfo.getAvatar(), myPhoto, R.mipmap.default_photo);
        // 设置点击监听
        backButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
        statisticsLayout.setOnClickListener(clickListener);
        // The comment popup opens only while isResumed is true.
        commentEditor.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (isResumed) {
                    showCommentEditor();
                }
            }
        });
        // A missing network only produces a toast; the load above has already been requested.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getString(R.string.nonetwork));
        }
    }


    /**
     * 获取Intent传递的值
     */
    public void readIntentExtras() {
        // Reads every extra from the launching intent, so getExtras() must not be null.
        // recommendInfo is null when the activity is opened with only an eventId, which is why
        // that case waits for onEventLoaded.
        Bundle recommondBundle = getIntent().getExtras();
        recommendInfo = (RecommendInfo) recommondBundle.getSerializable("content");
        voteInfos = (List<VoteInfo>) recommondBundle.getSerializable("voteinfo");
        fromNewComment = recommondBundle.getBoolean("fromNewComment", false); // 是否是来自通知页跳转的评论页面
        isFromCollection = recommondBundle.getBoolean("isFromCollection", false); // 是否来自收藏页面
        userId = recommondBundle.getString("userId", "");
        isFromNotification = recommondBundle.getBoolean("isFromNotification", false);
        noticeType = recommondBundle.getInt("noticeType", 0);
        eventId = recommondBundle.getInt("eventId", -1);
        // Defaults to 0 when absent; buildPicIndicator uses it as the first page shown.
        currentPosition = recommondBundle.getInt("currentPosition"); // 图片当前显示页位置
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed starts true and is toggled here and in onPause/onStop; the EventBus handlers
        // return early while it is false.
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        // onBackPressed may already have unregistered, so this check stops a second unregister
        // when the activity is later destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Leaving the collection list's card after un-collecting it tells that list to refresh so
        // the card is removed there.
        if (isFromCollection && !isCollected) { // 从收藏页来并且当前收藏状态为非收藏，则从收藏列表中删除
            EventBus.getDefault().post(new EventMessage("updateCollectionList", null));
        }
        // Notice type 4 callers receive the current pushStatus, so their copy of the push switch
        // matches any change made here.
        if (noticeType == 4) { // 通知消息页来，同步推送状态
            EventBus.getDefault().post(new EventMessage("updatePushStatus", pushStatus));
        }
        // Unregistering before finish() stops EventBus messages reaching this screen during the
        // exit animation; the presenter is then told to drop its view.
        EventBus.getDefault().unregister(this);
        presenter.onViewDestroy();
        presenter.removeView();
        finish();
        overridePendingTransition(R.anim.out_to_right, R.anim.popup_exit_material);
    }

    /**
     * 初始化tabLayout
     */
    private void initTabs() {
        // Titles are added with a count of 0 in the order comments, spreads, favorite users;
        // getCount and the favorite callbacks later overwrite them by index.
        countTexts.add(getResources().getString(R.string.info_comment_count, 0));
        countTexts.add(getResources().getString(R.string.info_spread_count, 0));
        countTexts.add(getResources().getString(R.string.info_favorite_count, 0));

        fragments = new ArrayList<>();
        // 事件主页评论分页fragment
        fragments.add(CommentFragment.newInstance(recommendInfo, fromNewComment, userId, isFromNotification, noticeType));
        // 事件主页转播分页fragment
        fragments.add(SpreadFragment.newInstance(recommendInfo, userId));
        // 事件主页收藏分页fragment
        fragments.add(FavoriteUsersFragment.newInstance(recommendInfo, userId));
        // The adapter reads fragments and countTexts live, so both lists must be filled before it
        // is set.
        EventFragmentAdapter adapter = new EventFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates a list and its posted refresh view stays valid.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Bound last, so the tab strip takes its titles from the adapter just set.
        tabLayout.setViewPager(viewPager);
    }


    /**
     * 创建事件卡片详情
     */
    private void buildCardDetails() {
        // Hides the progress view, inflates one body layout chosen by event type and appends it.
        // An event type other than vote, pic or text leaves contentView null for the addView
        // below.
        View contentView = null;
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // 如果是投票类型
        if ("vote".equals(recommendInfo.getEventType())) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_vote_card_details, null);

            ListViewForScrollView optionList = contentView.findViewById(R.id.info_vote_option_list);
            TextView titleText = contentView.findViewById(R.id.info_vote_title);
            TextView countText = contentView.findViewById(R.id.info_vote_count);
            VoteOptionAdapter voteOptionAdapter = null;
            // Without vote data from the caller, the list is rebuilt from up to five option
            // fields, skipping empty ones and keeping their order. Example: options 1, 2 and 4
            // filled gives three entries, with option 4 third.
            if ((voteInfos == null || voteInfos.size() <= 0)) { // 如果前一页面没传投票数据，手动构建
                voteInfos = new ArrayList<>();
                if (!TextUtils.isEmpty(recommendInfo.getEventVoteVo().getOption1())) {
                    VoteInfo vote1 = new VoteInfo();
                    vote1.setOption(recommendInfo.getEventVoteVo().getOption1());
                    vote1.setVote(recommendInfo.getEventVoteVo().getVotes1());
                    voteInfos.add(vote1);
                }
                if (!TextUtils.isEmpty(recommendInfo.getEventVoteVo().getOption2())) {
                    VoteInfo vote2 = new VoteInfo();
                    vote2.setOption(recommendInfo.getEventVoteVo().getOption2());
                    vote2.setVote(recommendInfo.getEventVoteVo().getVotes2());
                    voteInfos.add(vote2);
                }
                if (!TextUtils.isEmpty(recommendInfo.getEventVoteVo().getOption3())) {
                    VoteInfo vote3 = new VoteInfo();
                    vote3.setOption(recommendInfo.getEventVoteVo().getOption3());
                    vote3.setVote(recommendInfo.getEventVoteVo().getVotes3());
                    voteInfos.add(vote3);
                }
                if (!TextUtils.isEmpty(recommendInfo.getEventVoteVo().getOption4())) {
                    VoteInfo vote4 = new VoteInfo();
                    vote4.setOption(recommendInfo.getEventVoteVo().getOption4());
                    vote4.setVote(recommendInfo.getEventVoteVo().getVotes4());
                    voteInfos.add(vote4);
                }
                if (!TextUtils.isEmpty(recommendInfo.getEventVoteVo().getOption5())) {
                    VoteInfo vote5 = new VoteInfo();
                    vote5.setOption(recommendInfo.getEventVoteVo().getOption5());
                    vote5.setVote(recommendInfo.getEventVoteVo().getVotes5());
                    voteInfos.add(vote5);
                }
            }
            if (voteInfos != null && voteInfos.size() > 0) {
                voteOptionAdapter = new VoteOptionAdapter(voteInfos, this, true);
                optionList.setAdapter(voteOptionAdapter);
            }
            // The total shown comes from the adapter built above over voteInfos.
            titleText.setText(DensityUtils.decodeText(recommendInfo.getEventVoteVo().getTitle()));
            countText.setText(voteOptionAdapter.getTotalVotes() + getString(R.string.vote));
        } else if ("pic".equals(recommendInfo.getEventType())) { // 如果是图片类型
            contentView = LayoutInflater.from(this).inflate(R.layout.item_image_card_details, null);

            picViewPager = contentView.findViewById(R.id.info_pic_vp);
            // Page spacing is set before buildPicIndicator attaches the adapter and picks the
            // first page.
            picViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10)); // 设置页间距
            CustomTextView picText = contentView.findViewById(R.id.info_pic_text);
            // 构建图片卡片下方指示器
            buildPicIndicator(contentView.findViewById(R.id.info_pic_vp_indicator));
            if (!TextUtils.isEmpty(recommendInfo.getRemark())) {
                picText.setText(DensityUtils.decodeText(recommendInfo.getRemark()));
            } else {
                picText.setVisibility(View.GONE);
            }
        } else if ("text".equals(recommendInfo.getEventType())) { // 文本卡片
            contentView = LayoutInflater.from(this).inflate(R.layout.item_text_card_details, null);

            TextView infoText = contentView.findViewById(R.id.info_text);
            // Long texts switch both the visible card and the share copy in textContentView to
            // 20dip, so the bitmap captured for sharing matches. The length check uses the decoded
            // text, while both views are given the content as stored.
            if (DensityUtils.decodeText(recommendInfo.getEventTextVo().getContent()).length() > 120) {
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            textContentView.setText(recommendInfo.getEventTextVo().getContent());
            infoText.setText(recommendInfo.getEventTextVo().getContent());
            // 长按复制到剪切板
            infoText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Copies the trimmed visible text to the clipboard; returning true consumes
                    // the long press.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(infoText.getText().toString().trim());
                    ToastUtil.showToast(getString(R.string.copy_success));
                    return true;
                }
            });
        }
        cardDetailsLayout.addView(contentView);

        // The author strip is appended after the body, and the city text is set from the same
        // recommendInfo.
        cardInfoLayout.addView(buildCardInfo());
        locationText.setText(recommendInfo.getEventCity());
    }


    /**
     * 构建卡片底部文字信息
     *
     * @return
     */
    private View buildCardInfo() {
        View view;
        // A bizUid of 0 or below selects the personal layout; a positive one selects the business
        // layout with avatar and slogan.
        if (recommendInfo.getBizUid() <= 0) { // 普通用户
            view = LayoutInflater.from(this).inflate(R.layout.item_card_info_normal, null);

            ImageView redPackageFlag = view.findViewById(R.id.card_info_normal_redpackage_flag);
            TextView dtText = view.findViewById(R.id.card_info_normal_dt);
            ImageView genderIcon = view.findViewById(R.id.card_info_normal_gender);
            TextView nickname = view.findViewById(R.id.card_info_normal_nickname);

            // The time text and red-package flag are hidden in both layouts on this screen.
            dtText.setVisibility(View.GONE);
            redPackageFlag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(recommendInfo.getNickName())) {
                nickname.setText(recommendInfo.getNickName());
            }

            // Gender 1 shows one icon; every other value, including 0, shows the other.
            if (recommendInfo.getGender() == 1) {
                genderIcon.setImageResource(R.mipmap.nan);
            } else {
                genderIcon.setImageResource(R.mipmap.nv);
            }
            view.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Nothing happens when this screen was opened with userId equal to the
                    // author's id. Otherwise the viewer's own id opens the personal center, and
                    // any other author opens that user's page.
                    if (!userId.equals(String.valueOf(recommendInfo.getUid()))) { // 不是该事件发布人进入
                        if (MyApplication.userInfo.getId().equals(String.valueOf(recommendInfo.getUid()))) { // 自己
                            openActivity(PersonalCenterActivity.class);
                        } else { // 别人
                            Bundle userInfoBundle = new Bundle();
                            userInfoBundle.putString("userId", String.valueOf(recommendInfo.getUid()));
                            openActivity(OtherUserDetailsActivity.class, userInfoBundle);
                        }
                    }
                }
            });
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.item_card_info_biz, null);

            TextView sloganText = view.findViewById(R.id.card_info_biz_slogen);
            ImageView redPackageFlag = view.findViewById(R.id.card_info_biz_redpackage_flag);
            TextView dtText = view.findViewById(R.id.card_info_biz_dt);
            TextView nickname = view.findViewById(R.id.card_info_biz_nickname);
            RoundAngleImageView photo = view.findViewById(R.id.card_info_biz_photo);

            dtText.setVisibility(View.GONE);
            redPackageFlag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(recommendInfo.getNickName())) {
                nickname.setText(recommendInfo.getNickName());
            }

            // An empty avatar URL falls back to the default photo without issuing an image load.
            if (!TextUtils.isEmpty(recommendInfo.getAvaterUrl())) {
                ImageLoader.getInstance().loadImage(this, recommendInfo.getAvaterUrl(), photo, R.mipmap.default_image);
            } else {
                photo.setImageResource(R.mipmap.default_photo);
            }

            if (!TextUtils.isEmpty(recommendInfo.getSlogen())) {
                sloganText.setText(recommendInfo.getSlogen());
            } else {
                sloganText.setVisibility(View.GONE);
            }

            view.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Bundle bizArg = new Bundle();
                    bizArg.putInt("bizUserId", recommendInfo.getBizUid());
                    openActivity(BizProfileActivity.class, bizArg);
                }
            });
        }
        return view;
    }

    /**
     * 构建图片下方指示器
     */
    private void buildPicIndicator(LinearLayout indicatorLayout) {
        // The indicator is shown only with two or more pictures, but pages and dots are still
        // built for a single picture.
        if (recommendInfo.getEventPicVos().size() <= 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        final List<ImageView> dots = new ArrayList<ImageView>();
        final List<View> views = new ArrayList<View>();

        // 根据图片数量，创建ImageView、ViewPager页卡
        for (int i = 0; i < recommendInfo.getEventPicVos().size(); i++) {
            // Each picture gets its own page view and dot, created up front; PicPagerAdapter
            // reuses these views and does not inflate per page.
            views.add(LayoutInflater.from(this).inflate(R.layout.layout_pic_vp_image, null));
            ImageView dotImg = new ImageView(this);
            if (i == 0) {
                dotImg.setImageResource(R.mipmap.vp_hint_1);
            } else {
                dotImg.setImageResource(R.mipmap.vp_hint_2);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dip2px(this, 4), 0, DensityUtils.dip2px(this, 4), 0);
            layoutParams.gravity = Gravity.CENTER;
            dotImg.setLayoutParams(layoutParams);
            indicatorLayout.addView(dotImg);
            dots.add(dotImg);
        }

        // The adapter is set first because ViewPager ignores setCurrentItem while it has no
        // adapter.
        PicPagerAdapter adapter = new PicPagerAdapter(views);
        picViewPager.setAdapter(adapter);
        picViewPager.setCurrentItem(currentPosition);
        // ViewPager clamps the requested index into range, so reading it back gives the page
        // really shown. Example: currentPosition 2 with three pictures gives 2; with two pictures
        // it becomes 1.
        currentPicIndex = picViewPager.getCurrentItem();
        // Dots are redrawn for currentPosition, since the loop above highlighted only dot 0.
        for (int i = 0; i < dots.size(); i++) {
            if (i == currentPosition) {
                dots.get(i).setImageResource(R.mipmap.vp_hint_1);
            } else {
                dots.get(i).setImageResource(R.mipmap.vp_hint_2);
            }
        }

        picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 事件卡片翻页后，滚回顶部
                scrollView.scrollTo(0, 0);
                // Kept in step with the pager so shareTo and saveImage act on the picture in view;
                // the dot at the selected index is the only one highlighted.
                currentPicIndex = position;
                for (int i = 0; i < dots.size(); i++) {
                    if (i == position) {
                        dots.get(i).setImageResource(R.mipmap.vp_hint_1);
                    } else {
                        dots.get(i).setImageResource(R.mipmap.vp_hint_2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 统计出ScrollView的总长度，建立相同大小的Bitmap
     * 把ScrollView绘制到Bitmap上
     */
    private Bitmap captureTextShare() {
        // Sums the children's heights to get the full content height, which can exceed the scroll
        // view's visible height, then draws the whole view into an ARGB_8888 bitmap of that size.
        // The view must already be laid out, because createBitmap rejects a width or height of 0.
        int h = 0;
        // 获取scrollView实际高度
        for (int i = 0; i < textShareView.getChildCount(); i++) {
            h += textShareView.getChildAt(i).getHeight();
        }

        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(textShareView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        textShareView.draw(canvas);
        return bitmap;
    }


    /**
     * 分享到平台
     *
     * @param index
     */
    private void shareTo(final int index) {
        // The shared loading dialog is shown only while this window has focus; any failure while
        // showing it is printed and sharing continues.
        if (this.hasWindowFocus()) {
            try {
                Config.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new ShareAction is built for every share, so nothing carries over between platforms.
        ShareAction shareAction = new ShareAction(EventInfoActivity.this);
        // First attaches content by event type; the switch on index then adds platform-specific
        // titles and text and sends it. A picture share always uses the picture at
        // currentPicIndex.
        if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
            shareAction.withMedia(new UMImage(EventInfoActivity.this, recommendInfo.getEventPicVos().get(currentPicIndex).getPicPath()));
        } else if ("text".equals(recommendInfo.getEventType())) { // 文本类型
            // For text events, QZONE (0) and SINA (4) get the text plus a link; every other
            // platform gets a bitmap of the share copy from captureTextShare.
            if (index == 0 || index == 4) { // QQ空间、微博
                shareAction.withText(recommendInfo.getEventTextVo().getContent());
                shareAction.withTargetUrl("http://www.cardshare.example/fx/main.html?eid=" + recommendInfo.getEid());
            } else {
                shareAction.withMedia(new UMImage(EventInfoActivity.this, captureTextShare()));
            }
        } else if ("vote".equals(recommendInfo.getEventType())) { // 投票类型
            shareAction.withMedia(new UMImage(EventInfoActivity.this, "http://cardshare.example/images/logo_fx.png"));
            shareAction.withTargetUrl("http://www.cardshare.example/fx/main.html?eid=" + recommendInfo.getEid());
            shareAction.withText(recommendInfo.getEventVoteVo().getTitle());
        }

        // Example: a picture event with a remark, shared with index 4, sends the picture plus text
        // made of the share_imagecard string, the remark and the event link, through
        // SHARE_MEDIA.SINA.
        switch (index) {
            case 4: // 微博
                if ("pic".equals(recommendInfo.getEventType())) {
                    if (!TextUtils.isEmpty(recommendInfo.getRemark())) {
                        shareAction.withText(getString(R.string.share_imagecard) + recommendInfo.getRemark() + "http://www.cardshare.example/fx/main.html?eid=" + recommendInfo.getEid());
                    } else {
                        shareAction.withText(getString(R.string.share_imagecard) + "http://www.cardshare.example/fx/main.html?eid=" + recommendInfo.getEid());
                    }
                } else if ("vote".equals(recommendInfo.getEventType())) {
                    shareAction.withText(getString(R.string.share_votecard) + recommendInfo.getEventVoteVo().getTitle());
                } else {
                    shareAction.withText(getString(R.string.share_textcard) + recommendInfo.getEventTextVo().getContent());
                }
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                break;
            case 0: // 空间
                // QZONE posts a picture event as a title, the remark (or the default remark) and a
                // link; text and vote events get the logo image and a type title instead.
                if ("pic".equals(recommendInfo.getEventType())) { // 图片事件
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                    if (!TextUtils.isEmpty(recommendInfo.getRemark())) {
                        shareAction.withText(recommendInfo.getRemark());
                    } else {
                        shareAction.withText(getString(R.string.default_pic_remark));
                    }
                    shareAction.withTargetUrl("http://www.cardshare.example/fx/main.html?eid=" + recommendInfo.getEid());
                } else { // 文字、投票事件
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, "http://cardshare.example/images/logo_fx.png"));
                    if ("text".equals(recommendInfo.getEventType())) { // 文字事件
                        shareAction.withTitle(getString(R.string.share_textcard));
                    } else {
                        shareAction.withTitle(getString(R.string.share_votecard));
                    }
                }
                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                break;
            case 2: // 微信
                if ("vote".equals(recommendInfo.getEventType())) { // 投票事件
                    shareAction.withTitle(getString(R.string.share_votecard));
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, "http://cardshare.example/images/logo_fx.png"));
                }
                // WEIXIN keeps the content attached above and adds a title and logo only for
                // votes.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case 1: // QQ
                if ("vote".equals(recommendInfo.getEventType())) { // 投票事件
                    shareAction.withTitle(getString(R.string.share_votecard));
                }
                shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
            case 3: // 朋友圈
                if ("vote".equals(recommendInfo.getEventType())) { // 投票事件
                    shareAction.withTitle(getString(R.string.share_votecard) + recommendInfo.getEventVoteVo().getTitle());
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, "http://cardshare.example/images/logo_fx.png"));
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            default:
                break;
        }

        // Reached only from the share popup's buttons, so the popup stored in sharePopup is the
        // one closed here.
        sharePopup.dismiss();
    }


    /**
     * 分享popup
     */
    private void showSharePopup() {
        // The popup is rebuilt on each call and stored in sharePopup, the same field the report
        // popup uses; later dismiss calls close whichever of the two was shown last.
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        LinearLayout qzone = popupWindow.findViewById(R.id.share_qzone);
        LinearLayout qq = popupWindow.findViewById(R.id.share_qq);
        LinearLayout wechat = popupWindow.findViewById(R.id.share_wechat);
        LinearLayout pengyouquan = popupWindow.findViewById(R.id.share_pengyouquan);
        LinearLayout weibo = popupWindow.findViewById(R.id.share_weibo);

        pengyouquan.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);
        qzone.setOnClickListener(clickListener);
        wechat.setOnClickListener(clickListener);
        weibo.setOnClickListener(clickListener);

        // Focusable plus a background drawable lets an outside tap or the back key dismiss it.
        sharePopup = new PopupWindow(popupWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.popupwindowAnim);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.showAtLocation(popupWindow, Gravity.BOTTOM, 0, 0);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToastUtil.setBackgroundAlpha(EventInfoActivity.this, 1.0f);
            }
        });
        // The window is dimmed to 0.6 while the popup is up; the dismiss listener restores 1.0
        // however the popup closes.
        ToastUtil.setBackgroundAlpha(this, 0.6f);
    }


    /**
     * 举报popup
     */
    private void showReportPopup() {
        // Same popup setup as the share popup; the three reasons map to reasonType 1, 2 and 3 in
        // clickListener.
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.layout_tipoffs_dialog, null);

        TextView reason1 = popupWindow.findViewById(R.id.reason1);
        TextView reason2 = popupWindow.findViewById(R.id.reason2);
        TextView reason3 = popupWindow.findViewById(R.id.reason3);
        TextView dismiss = popupWindow.findViewById(R.id.dismiss_tip);

        reason1.setOnClickListener(clickListener);
        reason2.setOnClickListener(clickListener);
        reason3.setOnClickListener(clickListener);
        dismiss.setOnClickListener(clickListener);

        sharePopup = new PopupWindow(popupWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.popupwindowAnim);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.showAtLocation(popupWindow, Gravity.BOTTOM, 0, 0);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToastUtil.setBackgroundAlpha(EventInfoActivity.this, 1.0f);
            }
        });
        ToastUtil.setBackgroundAlpha(this, 0.6f);
    }

    /**
     * Kept as a field so the comment popup's dismiss listener can hide the keyboard with the same
     * manager.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 输入评论popup
     */
    private void showCommentEditor() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state. This call shows it for the editor, and
        // onDismiss hides it again.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // A new popup and editor are built on every call; commentEditText and commentPopup always
        // point at the latest ones, which getCommentText and the send handler use.
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.layout_comment_edit, null);
        commentPopup = new PopupWindow(popupWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        commentPopup.setOutsideTouchable(true);
        commentPopup.setFocusable(true);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        commentPopup.setBackgroundDrawable(new BitmapDrawable());

        final ImageButton sendButton = popupWindow.findViewById(R.id.send_comment);
        commentEditText = (EditTextPreIme) popupWindow.findViewById(R.id.input_comment);
        ImageView commentUserPhoto = popupWindow.findViewById(R.id.my_photo);

        // 显示用户头像
        ImageLoader.getInstance().loadAvatar(this, MyApplication.userInfo.getAvatar(), commentUserPhoto, R.mipmap.default_photo);
        // A saved draft refills the editor and enables send; an empty one leaves send disabled
        // until typing starts.
        if (!TextUtils.isEmpty(commentDraft)) {
            commentEditText.setText(commentDraft);
            sendButton.setImageResource(R.mipmap.sendp);
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
        sendButton.setOnClickListener(clickListener);
        // 使edittext可以响应back
        commentEditText.setCurrentEditWindow(commentPopup);
        // The editor takes focus so typed keys go to it as soon as the popup appears.
        commentEditText.setFocusable(true);
        commentEditText.requestFocus();

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Send is enabled for any non-empty text; clearing the text while replying
                // restores the hint naming the reply target.
                if (charSequence.length() > 0) {
                    sendButton.setImageResource(R.mipmap.sendp);
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setImageResource(R.mipmap.ic_sent);
                    sendButton.setEnabled(false);
                    if (replyingToComment) {
                        commentEditText.setHint(getString(R.string.reply) + replyComment.getNickName());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed draft is mirrored into the bar's placeholder text. Example: typing "
                // hi " stores "hi" and shows it in grey; deleting everything brings back the
                // say_something prompt in its lighter color.
                commentDraft = editable.toString().trim();
                if (!TextUtils.isEmpty(commentDraft)) {
                    commentTempText.setText(commentDraft);
                    commentTempText.setTextColor(getResources().getColor(R.color.grey));
                } else {
                    commentTempText.setText(R.string.say_something);
                    commentTempText.setTextColor(getResources().getColor(R.color.color_c9ced4));
                }
            }
        });

        // The needed input mode plus adjust-resize keeps the popup above the soft keyboard.
        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the window; the dismiss listener attached next still fires on any
        // later dismissal.
        commentPopup.showAtLocation(popupWindow, Gravity.BOTTOM, 0, 0);

        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // 回复评论后没有发送
                if (replyingToComment && TextUtils.isEmpty(commentEditText.getText().toString())) {
                    // Opening a reply and closing the popup with no text drops reply mode, so the
                    // next comment is top-level; with text left in, reply mode survives until the
                    // popup is reopened.
                    replyingToComment = false;
                }
            }
        });
    }


    /**
     * 构建菜单
     */
    private void refreshMenu() {
        // Rebuilds the popup and its items from scratch whenever ownership, collection or push
        // state changes. Ownership compares the author uid with the logged-in user's id parsed as
        // an int. The item order built here must match the index switch in the listener below.
        menuPopup = new MenuPopupWindow(this);
        // 事件是自己发表
        if (recommendInfo.getUid() == Integer.parseInt(MyApplication.userInfo.getId())) {
            if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
                menuItems.clear();
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
                menuItems.add(new MenuItem(R.mipmap.clear_icon, getString(R.string.delcard)));
            } else {
                menuItems.clear();
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                menuItems.add(new MenuItem(R.mipmap.clear_icon, getString(R.string.delcard)));
            }
        } else if (pushStatus == -2) { // 查看他人事件
            // Another user's event with pushStatus -2: collect or uncollect, share, save (pictures
            // only) and report, in that order.
            if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
                menuItems.clear();
                if (isCollected) {
                    menuItems.add(new MenuItem(R.mipmap.collcation_1, getString(R.string.del_collection)));
                } else {
                    menuItems.add(new MenuItem(R.mipmap.collcation_2, getString(R.string.collection)));
                }
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
                menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
            } else {
                menuItems.clear();
                if (isCollected) {
                    menuItems.add(new MenuItem(R.mipmap.collcation_1, getString(R.string.del_collection)));
                } else {
                    menuItems.add(new MenuItem(R.mipmap.collcation_2, getString(R.string.collection)));
                }
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
            }
        } else { // 他人事件，含推送开关
            // Other push values add a push item third when pushStatus is 1 (turn off) or -1 (turn
            // on). Example for a picture event with pushStatus 1: collect, share, turn off push,
            // save, report.
            if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
                menuItems.clear();
                if (isCollected) {
                    menuItems.add(new MenuItem(R.mipmap.collcation_1, getString(R.string.del_collection)));
                } else {
                    menuItems.add(new MenuItem(R.mipmap.collcation_2, getString(R.string.collection)));
                }
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                if (pushStatus == 1) { // 通知开关打开
                    menuItems.add(new MenuItem(R.mipmap.notification_1, getString(R.string.turnOff_event_push)));
                } else if (pushStatus == -1) {
                    menuItems.add(new MenuItem(R.mipmap.notifcation_2, getString(R.string.turnOn_event_push)));
                }
                menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
                menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
            } else {
                menuItems.clear();
                if (isCollected) {
                    menuItems.add(new MenuItem(R.mipmap.collcation_1, getString(R.string.del_collection)));
                } else {
                    menuItems.add(new MenuItem(R.mipmap.collcation_2, getString(R.string.collection)));
                }
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                if (pushStatus == 1) { // 通知开关打开
                    menuItems.add(new MenuItem(R.mipmap.notification_1, getString(R.string.turnOff_event_push)));
                } else if (pushStatus == -1) {
                    menuItems.add(new MenuItem(R.mipmap.notifcation_2, getString(R.string.turnOn_event_push)));
                }
                menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
            }

        }
        menuPopup.addItems(menuItems);
        // Ownership and pushStatus are checked again on each selection, so indexes are read
        // against the same branches that built the list.
        menuPopup.setItemSelectedListener(new MenuPopupWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (recommendInfo.getUid() == Integer.parseInt(MyApplication.userInfo.getId())) { // 自己的事件
                    if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
                        // Own picture event: 0 share, 1 save the current picture, 2 confirm delete
                        // (dialog type 1).
                        switch (index) {
                            case 0:
                                // Storage permission is requested with code 100 while the share
                                // popup opens at once; onRequestPermissionsResult takes no further
                                // step for code 100.
                                requestStoragePermissions();
                                showSharePopup();
                                break;
                            case 1:
                                saveImageWithPermission();
                                break;
                            case 2:
                                showConfirmDialog(getResources().getString(R.string.confirm_delcard), 1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (index) {
                            case 0:
                                requestStoragePermissions();
                                showSharePopup();
                                break;
                            case 1:
                                showConfirmDialog(getResources().getString(R.string.confirm_delcard), 1);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (pushStatus == -2) { // 查看他人事件
                    if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
                        // Other user, pushStatus -2, picture: 0 collect toggle, 1 share, 2 save, 3
                        // report.
                        switch (index) {
                            case 0:
                                if (isCollected)
                                    presenter.removeCollection(recommendInfo.getEid());
                                else
                                    presenter.addCollection(recommendInfo.getEid());
                                break;
                            case 1:
                                requestStoragePermissions();
                                showSharePopup();
                                break;
                            case 2:
                                saveImageWithPermission();
                                break;
                            case 3:
                                showReportPopup();
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (index) {
                            case 0:
                                if (isCollected)
                                    presenter.removeCollection(recommendInfo.getEid());
                                else
                                    presenter.addCollection(recommendInfo.getEid());
                                break;
                            case 1:
                                requestStoragePermissions();
                                showSharePopup();
                                break;
                            case 2:
                                showReportPopup();
                                break;
                            default:
                                break;
                        }
                    }

                } else { // 他人事件，含推送开关
                    if ("pic".equals(recommendInfo.getEventType())) { // 图片类型
                        // Picture with a push item: 0 collect toggle, 1 share, 2 push toggle, 3
                        // save, 4 report.
                        switch (index) {
                            case 0:
                                if (isCollected)
                                    presenter.removeCollection(recommendInfo.getEid());
                                else
                                    presenter.addCollection(recommendInfo.getEid());
                                break;
                            case 1:
                                requestStoragePermissions();
                                showSharePopup();
                                break;
                            case 2:
                                // The toggle goes by pushStatus: 1 asks to turn push off and -1 to
                                // turn it on; onPushTurnedOff or onPushTurnedOn then flips the
                                // value and rebuilds the menu.
                                if (pushStatus == 1)
                                    presenter.turnOffPush(recommendInfo.getEid());
                                else if (pushStatus == -1)
                                    presenter.turnOnPush(recommendInfo.getEid());
                                break;
                            case 3:
                                saveImageWithPermission();
                                break;
                            case 4:
                                showReportPopup();
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (index) {
                            case 0:
                                if (isCollected)
                                    presenter.removeCollection(recommendInfo.getEid());
                                else
                                    presenter.addCollection(recommendInfo.getEid());
                                break;
                            case 1:
                                requestStoragePermissions();
                                showSharePopup();
                                break;
                            case 2:
                                if (pushStatus == 1)
                                    presenter.turnOffPush(recommendInfo.getEid());
                                else if (pushStatus == -1)
                                    presenter.turnOnPush(recommendInfo.getEid());
                                break;
                            case 3:
                                showReportPopup();
                                break;
                            default:
                                break;
                        }
                    }

                }
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // Shows the loading dialog, then runs the network check and the save on a worker thread;
        // the result returns through messageHandler, which dismisses the dialog.
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Without a connection, message 1 is sent and no save is attempted.
                if (!NetworkUtils.isNetworkAvailable(EventInfoActivity.this)) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    // currentPicIndex is read when the worker thread runs, so the picture saved is
                    // the one in view at that moment.
                    String picPath = recommendInfo.getEventPicVos().get(currentPicIndex).getPicPath();
                    // The file name is "cw_" plus the current time in milliseconds plus the
                    // extension part that FileUtils.splitExtension returns, so saves started in
                    // different milliseconds get distinct names.
                    ImageSaver.save(EventInfoActivity.this, picPath, "cw_"
                            + System.currentTimeMillis() + FileUtils.splitExtension(picPath)[1]);
                    // Success is reported once ImageSaver.save returns; this branch reads no
                    // result from it.
                    messageHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }


    /**
     * 确认弹出框
     */
    private void showConfirmDialog(String text, final int type) {
        // One dialog layout serves reporting (type 0, using the current reasonType) and deleting
        // (type 1); both buttons close it.
        View confirmView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = confirmView.findViewById(R.id.confirm);
        TextView cancel = confirmView.findViewById(R.id.cancel);
        TextView exitType = confirmView.findViewById(R.id.exit_type);

        exitType.setText(text);
        confirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (type == 0) {
                    presenter.tipOffEvent(recommendInfo.getEid(), reasonType);
                } else if (type == 1) {
                    presenter.deleteEvent(recommendInfo.getEid());
                }
                confirmDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                confirmDialog.dismiss();
            }
        });

        // The new dialog replaces confirmDialog, which both button listeners dismiss.
        // setContentView comes after show() so the custom view replaces the content the
        // AlertDialog installs when first shown.
        confirmDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        confirmDialog.show();
        confirmDialog.setContentView(confirmView);
    }


    /**
     * 保存几个页面列表刷新视图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshView(EventMessage<View> event) {
        // Refresh views posted while this screen is not resumed are ignored.
        if (!isResumed) {
            return;
        }
        // Tags map to tab positions: comment 0, spread 1, favorite users 2, matching the fragment
        // order in initTabs.
        if ("commentRefreshView".equals(event.tag)) { // 评论刷新视图
            refreshViews.put(0, event.content);
        }

        if ("favoriteUsersRefreshView".equals(event.tag)) { // 收藏人刷新视图
            refreshViews.put(2, event.content);
        }

        if ("spreadRefreshView".equals(event.tag)) { // 转播人刷新视图
            refreshViews.put(1, event.content);
        }
    }


    /**
     * 回顶部
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(EventMessage message) {
        if (!isResumed) {
            return;
        }
        if ("scrollToTop".equals(message.tag)) {
            // The header scrolls back smoothly, then the lists are asked to go to their tops as
            // well.
            scrollView.smoothScrollTo(0, 0);
            EventBus.getDefault().post(new EventMessage("listToTop", null));
        }
    }


    /**
     * 刷新展示页卡计数
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(EventMessage<Integer> event) {
        // Count updates arriving while not resumed are dropped, and the counters keep their
        // previous values.
        if (!isResumed) {
            return;
        }
        // Each count tag updates its counter and its tab title by position, then notifies both the
        // pager adapter and the tab layout so the strip redraws. Example: a comment event with
        // content 5 makes countTexts[0] the info_comment_count string formatted with 5, and the
        // bar shows 5.
        if (event != null && "comment".equals(event.tag)) { // 评论刷新
            commentCount = event.content;
            countTexts.set(0, getResources().getString(R.string.info_comment_count, event.content));
            commentCountText.setText("" + String.valueOf(event.content));
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
        if (event != null && "spread".equals(event.tag)) { // 转播刷新
            spreadCount = event.content;
            countTexts.set(1, getResources().getString(R.string.info_spread_count, spreadCount));
            spreadCountText.setText("" + String.valueOf(event.content));
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
        if (event != null && "favoriteUsers".equals(event.tag)) {// 收藏人刷新
            favoriteCount = event.content;
            countTexts.set(2, getResources().getString(R.string.info_favorite_count, favoriteCount));
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }

        // A position event moves the picture pager; its page listener then updates currentPicIndex
        // and the dots.
        if (event != null && "position".equals(event.tag)) {//刷新图片卡片指示器位置
            picViewPager.setCurrentItem(event.content);
        }

        // 有转播或有评论的时候默认值打开转播/评论
        if ("isFirstPageComment".equals(event.tag) || "isFirstPageSpread".equals(event.tag)) {
            // Chooses the starting tab when a first-page event arrives: the spread tab only when
            // there are spreads but no comments. Example: spreadCount 3 and commentCount 0 opens
            // tab 1; any comments keep tab 0. The chosen tab's refresh view is handed to the
            // scroll view directly.
            if (spreadCount > 0 && commentCount == 0) { // 有转播，无评论
                viewPager.setCurrentItem(1, false);
                tabLayout.setCurrentTab(1);
                scrollView.setRefreshView(refreshViews.get(1));
            } else {
                viewPager.setCurrentItem(0, false);
                tabLayout.setCurrentTab(0);
                scrollView.setRefreshView(refreshViews.get(0));
            }
        }
    }


    /**
     * 回复评论
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentInfo(EventMessage<CommentInfo> event) {
        // Runs even while paused, so the reply target is always recorded; the popup itself opens
        // only when resumed.
        if (recommendInfo != null && "commentInfo".equals(event.tag)) {
            replyingToComment = true;
            replyComment = event.content;
            // A new target user clears the draft, and a repeated reply to the same uid keeps it.
            // Example: replying to uid 7 and then uid 9 clears the draft; replying to 9 again
            // keeps it.
            if (lastReplyUid != event.content.getUid()) {
                commentDraft = "";
            }
            if (isResumed) {
                showCommentEditor();
            }
            // The hint goes on the editor from the latest showCommentEditor call.
            commentEditText.setHint(getString(R.string.reply) + event.content.getNickName());
            lastReplyUid = event.content.getUid();
        }
    }


    /**
     * 获取评论内容
     *
     * @return
     */
    @Override
    public String getCommentText() {
        // Reads the trimmed text from the current popup's editor; as part of EventInfoView it is
        // public.
        return commentEditText.getText().toString().trim();
    }


    /**
     * 评论成功
     *
     * @param commentInfo
     */
    @Override
    public void onCommentSuccess(CommentInfo commentInfo) {
        // The new comment object itself is posted on EventBus. The local count and the comment tab
        // title then grow by one without waiting for a new count from the list.
        loadingDialog.dismiss();
        // 通知评论刷新
        EventBus.getDefault().post(commentInfo);
        commentCount += 1;
        countTexts.set(0, getResources().getString(R.string.info_comment_count, commentCount));
        commentCountText.setText("" + commentCount);
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }


    /**
     * 举报事件成功
     */
    @Override
    public void onTipSuccess() {
        ToastUtil.showToast(getString(R.string.tipsuccess));
    }


    /**
     * 删除事件成功
     */
    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToast(getString(R.string.delcardsuccess));
        // Notice type 1 posts either update 1 or delEvent 0, depending on the static
        // isEventDeleted flag; every other type posts update 2. The screen then closes through
        // scrollToFinishActivity.
        if (noticeType == 1) {
            if (!isEventDeleted) {
                EventBus.getDefault().post(new EventMessage("update", 1));
            } else {
                // 通知从列表中删除
                EventBus.getDefault().post(new EventMessage("delEvent", 0));
            }
        } else {
            EventBus.getDefault().post(new EventMessage("update", 2));
        }
        scrollToFinishActivity();
    }


    /**
     * 通过通知跳转页面，加载事件信息
     */
    @Override
    public void onEventLoaded(UserEventInfo userEventInfo) {
        // Builds a new RecommendInfo from the loaded event, so the rest of the screen runs as if
        // the card had come with the intent. The picture remark is taken from the first picture,
        // if there is one.
        recommendInfo = new RecommendInfo();
        recommendInfo.setAvatar(userEventInfo.getAvatar());
        recommendInfo.setGender(userEventInfo.getGender());
        recommendInfo.setNickName(userEventInfo.getNickName());
        if (userEventInfo.getEventPicVos() != null && userEventInfo.getEventPicVos().size() > 0) {
            recommendInfo.setRemark(userEventInfo.getEventPicVos().get(0).getRemark());
        }
        recommendInfo.setEid(userEventInfo.getId());
        recommendInfo.setEventCity(userEventInfo.getEventCity());
        recommendInfo.setEventPicVos(userEventInfo.getEventPicVos());
        recommendInfo.setEventTextVo(userEventInfo.getEventTextVo());
        recommendInfo.setEventVoteVo(userEventInfo.getEventVoteVo());
        recommendInfo.setEventType(userEventInfo.getEventType());
        recommendInfo.setUid(userEventInfo.getUid());
        // Business fields are copied only for a positive bizUid, which is what makes buildCardInfo
        // pick the business layout; the same avatar also fills avaterUrl.
        if (userEventInfo.getBizUid() > 0) {
            recommendInfo.setBizUid(userEventInfo.getBizUid());
            recommendInfo.setAvaterUrl(userEventInfo.getAvatar());
            recommendInfo.setSlogen(userEventInfo.getSlogen());
        }

        // Same sequence as the intent path in initListeners: body, then tabs, then status.
        buildCardDetails();
        initTabs();
        // 获取收藏、推送状态
        presenter.loadEventStatus(recommendInfo.getEid());
    }


    /**
     * 获取收藏表示，PushStatus标识是否接收推荐
     */
    @Override
    public void onCollectStatusChanged(int collectType, int pushType) {
        // Only a collectType of 1 changes isCollected here; other values leave it as it was.
        if (collectType == 1) { // 1表示收藏
            isCollected = true;
        }
        pushStatus = pushType;
        // The menu is first built here, since it depends on both values just received.
        refreshMenu();
    }


    /**
     * 添加我的收藏，通知收藏列表刷新
     */
    @Override
    public void onFavoriteAdded() {
        // Other screens are told a favorite user was added. The favorite count, its tab title and
        // the menu label, which now offers removal, follow.
        EventBus.getDefault().post(new EventMessage("addFavoriteUser", null));
        favoriteCount += 1;
        countTexts.set(2, getResources().getString(R.string.info_favorite_count, favoriteCount));
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        isCollected = true;
        ToastUtil.showToast(getString(R.string.collect_success));
        refreshMenu();
    }


    /**
     * 取消我的收藏，通知收藏列表刷新
     */
    @Override
    public void onFavoriteRemoved() {
        // Mirror of onFavoriteAdded: the count drops by one and the first menu item goes back to
        // the collect action.
        EventBus.getDefault().post(new EventMessage("delFavoriteUser", null));
        favoriteCount -= 1;
        countTexts.set(2, getResources().getString(R.string.info_favorite_count, favoriteCount));
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        isCollected = false;
        ToastUtil.showToast(getString(R.string.cancel_collection));
        refreshMenu();
    }


    /**
     * 关闭通知成功
     */
    @Override
    public void onPushTurnedOff() {
        // -1 makes the next menu build offer turning push on, and the toggle branch then calls
        // turnOnPush.
        pushStatus = -1;
        ToastUtil.showToast(getString(R.string.event_push_turnoff));
        refreshMenu();
    }


    /**
     * 开启通知成功
     */
    @Override
    public void onPushTurnedOn() {
        // 1 makes the next menu build offer turning push off.
        pushStatus = 1;
        ToastUtil.showToast(getString(R.string.event_push_turnon));
        refreshMenu();
    }


    /**
     * 处理展示页卡
     */
    class EventFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Pages come straight from fragments and titles from countTexts, so title changes appear
         * only after notifyDataSetChanged on this adapter and on the tab layout.
         */
        public EventFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return countTexts.get(position);
        }
    }


    /**
     * 网络未连接
     */
    @Override
    public void showNoNetWork() {
        ToastUtil.showToast(getString(R.string.nonetwork));
    }


    /**
     * 错误性处理,msg为提示内容
     *
     * @param objects
     */
    @Override
    public void handleError(Object... objects) {
        // objects[1] is taken as the message text, so callers must pass at least two values with a
        // String second; the loading dialog is closed first.
        loadingDialog.dismiss();
        ToastUtil.showToast((String) objects[1]);
    }

    /**
     * Kept so onKeyDown can tell whether the relogin dialog is on screen.
     */
    private ReloginDialog loginDialog;

    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        loginDialog = ReloginDialog.show(this);
        loginDialog.show();
    }

    /**
     * 获取系统状态栏高度
     *
     * @param context
     * @return
     */
    public int getStatusBarHeight(Context context) {
        // Looks up status_bar_height among the platform's internal dimension resources by
        // reflection; any failure is printed and -1 is returned.
        int result = -1;
        try {
            //获取status_bar_height资源的ID
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object object = cls.newInstance();
            int resourceId = Integer.parseInt(cls.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加载框或重新登录框显示时屏蔽返回键
     *
     * @param keyCode
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the loading or relogin dialog is showing; otherwise it runs
            // onBackPressed and returns false.
            if (loadingDialog.isShowing()
                    || (loginDialog != null && loginDialog.isShowing())) {
                return true;
            } else {
                onBackPressed();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 适配6.0以上系统
     */
    private void requestStoragePermissions() {
        // On API 23 and above, asks for both storage permissions with code 100 if either is
        // missing; below 23 nothing is requested at run time.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            String[] permission = {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
            };

            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permission, 100);
            }
        }

    }

    /**
     * 保存图片权限
     */
    private void saveImageWithPermission() {
        // Only READ_EXTERNAL_STORAGE is checked. When it is granted the picture is saved at once;
        // otherwise both storage permissions are requested with code 102, and saving resumes in
        // onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can deliver share results to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any single denial shows the no-permission toast and stops; only when every result is
        // granted does code 102 go on to save the picture.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getString(R.string.no_permisson));
                return;
            }
        }
        switch (requestCode) {
            case 102: //保存图片读取存储空间权限
                saveImage();
                break;
            default:
                break;
        }
    }


    /**
     * 图片卡片ViewPager适配器
     */
    class PicPagerAdapter extends PagerAdapter {
        /**
         * Page views prebuilt by buildPicIndicator, one per picture, in the same order as
         * getEventPicVos.
         */
        private List<View> views;

        public PicPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the prebuilt view for this position; the picture URL is read from
            // recommendInfo by the same index.
            View eventView = views.get(position);
            final RelativeLayout loadingLayout = (RelativeLayout) eventView.findViewById(R.id.loading_anim);
            final ImageView imageView = (ImageView) eventView.findViewById(R.id.eventinfo_pic);
            final String url = recommendInfo.getEventPicVos().get(position).getPicPath();

            loadPicture(url, loadingLayout, imageView, position);
            imageView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Every picture gets an ImageInfo, but each carries the tapped view's size and
                    // window position, with Y shifted up by statusBarHeight; CURRENT_ITEM tells
                    // the zoom screen which picture was tapped.
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    for (PicEventType picEntity : recommendInfo.getEventPicVos()) {
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = picEntity.getPicPath();
                        info.imageViewHeight = imageView.getHeight();
                        info.imageViewWidth = imageView.getWidth();
                        int[] locations = new int[2];
                        imageView.getLocationInWindow(locations);
                        info.imageViewX = locations[0];
                        info.imageViewY = locations[1] - statusBarHeight;
                        imageInfos.add(info);
                    }

                    Intent it = new Intent(EventInfoActivity.this, ImageZoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                    bundle.putInt("CURRENT_ITEM", position);
                    bundle.putInt("eventId", recommendInfo.getEid());
                    bundle.putString("remaker", recommendInfo.getRemark());
                    it.putExtras(bundle);
                    startActivity(it);
                    // Passing 0 for both animations turns off the default activity transition.
                    overridePendingTransition(0, 0);
                }
            });

            // The view added is the same object returned, which isViewFromObject relies on.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prebuilt view but keeps it in views, so the same view is added again if
            // the page comes back.
            container.removeView(views.get(position));
        }

        /**
         * 根据当前页的测量高度调整ViewPager高度
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this for its current page each time it repopulates. The pager's
            // height is set to that page's measured height, so pictures of different heights
            // resize it.
            picViewPager.setIndex((View) object);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.
                    LayoutParams.MATCH_PARENT, ((View) object).getMeasuredHeight());
            picViewPager.setLayoutParams(layoutParams);
        }


        /**
         * 根据不同后缀名加载图片，加载失败时重新加载
         *
         * @param url
         * @param imageView
         */
        private void loadPicture(final String url, final RelativeLayout loadingLayout,
                                 final ImageView imageView, final int position) {
            // Any URL containing ".gif" takes the animated path, and everything else loads as a
            // still bitmap. Both paths size the view first and then display the picture.
            if (url.contains(".gif")) {// 加载动态图
                final GifTypeRequest<String> requestBuilder = Glide.with(EventInfoActivity.this)
                        .load(url).asGif();
                // The GIF path skips the memory cache and keeps the source on disk. The
                // SimpleTarget only learns the size; the animation itself is shown by running the
                // same request again into the ImageView.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).error(R.mipmap.default_image).into(
                        new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(GifDrawable gifDrawable, GlideAnimation<? super GifDrawable> glideAnimation) {
                                //当请求到图片(回调方法)
                                if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                                imageView.setVisibility(View.VISIBLE);
                                int width = gifDrawable.getIntrinsicWidth();
                                // Height scales to the screen width and keeps the aspect ratio;
                                // multiplying before dividing keeps integer precision. Example: a
                                // 600x900 image on a 1080-pixel-wide screen gives 900 * 1080 / 600
                                // = 1620.
                                int viewHeight = gifDrawable.getIntrinsicHeight() * MyApplication.screenWidth / width;
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.height = viewHeight;
                                imageView.setLayoutParams(layoutParams);
                                requestBuilder.into(imageView);// 展示图片
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On failure the error drawable is shown in place of the picture.
                                if (loadingLayout != null) {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(errorDrawable);
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            } else {//加载静态图
                Glide.with(EventInfoActivity.this)
                        .load(url).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.default_image).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                                imageView.setVisibility(View.VISIBLE);
                                int width = bitmap.getWidth();
                                // Same scaling as the GIF path; the bitmap is set directly because
                                // it is already decoded.
                                int viewHeight = bitmap.getHeight() * MyApplication.screenWidth / width;
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.height = viewHeight;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                if (loadingLayout != null) {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(errorDrawable);
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            }
        }
    }
}

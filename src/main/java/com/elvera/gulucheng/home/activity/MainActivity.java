/*
 * Runs the home screen: a swipeable stack of recommended event cards, a floating menu of publish
 * actions, and buttons for the personal center, chat list and notifications. HomePresenter and
 * VotePresenter do the loading and answer through the overridden view methods here, which switch
 * between the loading image, the card stack and the empty or error panels. Swiping a card reports
 * enroll or cancel for the card at cardIndex, and a nearly empty stack requests the next
 * pageOffset. EventBus messages refresh the badge icons, the publish progress bar and the reward
 * hint. Extras read in getExtrasData let initView jump straight to chat, wallet or card-detail
 * screens.
 */
package com.elvera.gulucheng.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hyphenate.chat.EMClient;
import com.elvera.gulucheng.IM.avtivity.ChatActivity;
import com.elvera.gulucheng.IM.avtivity.ConversationListActivity;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.ItemActionListener;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.VoteInfo;
import com.elvera.gulucheng.common.receiver.HomeWatcherReceiver;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.ExitHelper;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.home.card.RecommendCardBuilder;
import com.elvera.gulucheng.home.card.VoteOptionAdapter;
import com.elvera.gulucheng.home.view.HomeView;
import com.elvera.gulucheng.home.presenter.HomePresenter;
import com.elvera.gulucheng.home.presenter.VotePresenter;
import com.elvera.gulucheng.home.view.FBAView;
import com.elvera.gulucheng.home.view.RewardHintDialog;
import com.elvera.gulucheng.home.view.floatingActionButton.FloatingActionButton;
import com.elvera.gulucheng.home.view.floatingActionButton.FloatingActionMenu;
import com.elvera.gulucheng.home.view.swipecards.SwipeFlingView;
import com.elvera.gulucheng.imagepicker.activity.ImageGridActivity;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.notification.activity.NotificationActivity;
import com.elvera.gulucheng.publish_card.activity.PublishPicActivity;
import com.elvera.gulucheng.publish_card.activity.PublishTextActivity;
import com.elvera.gulucheng.publish_card.activity.PublishVoteActivity;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.activity.ReceiveSuccessActivity;
import com.elvera.gulucheng.redpackage.dialog.RedPackageDialog;
import com.elvera.gulucheng.update_version.CheckUpdateUtil;
import com.elvera.gulucheng.update_version.UpdateAppDialog;
import com.elvera.gulucheng.user_zone.activity.PersonalCenterActivity;
import com.elvera.gulucheng.wallet.activity.BillActivity;
import com.elvera.gulucheng.wallet.activity.RewardDetailActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页, 卡片View
 */

public class MainActivity extends BaseActivity implements ItemActionListener, HomeView, CheckUpdateUtil.UpdateAppListener {
    /**
     * These fields are set by MainActivity$$ViewBinder.bind from the view with the matching id and
     * cleared by its unbind. They stay package-private so that binder, which sits in the same
     * package, can assign them.
     */
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    @Bind(R.id.btn_go_person)
    ImageButton btnGoPerson;
    @Bind(R.id.btn_show_menu)
    ImageButton btnShowMenu;
    @Bind(R.id.btn_show_notification)
    ImageButton btnShowNotification;
    @Bind(R.id.fab_photo)
    FloatingActionButton fabPhoto;
    @Bind(R.id.fab_image)
    FloatingActionButton fabImage;
    @Bind(R.id.fab_text)
    FloatingActionButton fabText;
    @Bind(R.id.fab_vote)
    FloatingActionButton fabVote;
    @Bind(R.id.frame)
    SwipeFlingView flingContainer;
    @Bind(R.id.loading_img)
    ImageView mLoading;
    @Bind(R.id.space)
    View mSpace;
    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;
    @Bind(R.id.no_content)
    LinearLayout mNoContent;
    @Bind(R.id.loading_error_img)
    ImageView mLoadingErrorImg;
    @Bind(R.id.loading_error_tv)
    TextView mLoadingErrorTv;
    @Bind(R.id.progress_issue)
    ProgressBar mIssueProgress;
    @Bind(R.id.copy_button)
    FBAView mCopyButton;
    @Bind(R.id.copy_button_layout)
    LinearLayout mCBLayout;

    private ExitHelper exitHelper;
    private ReloginDialog repeatLoginDialog;
    private PopupWindow guidePopup;
    private RedPackageDialog redPacketDialog;
    private RewardHintDialog rewardHintDialog;
    private LoadingDialog voteLoadingDialog;
    private VotePresenter votePresenter;
    /**
     * Holds the vote counts from the last successful submission; it is passed to EventInfoActivity
     * when an option is tapped after voting.
     */
    private List<VoteInfo> voteList;
    private RecommendCardBuilder cardController;
    /**
     * Becomes true in showVoteResult and is reset whenever a card leaves the stack. A tap on the
     * next card's options therefore submits a vote instead of opening the details.
     */
    private boolean hasVotes;//是否已投票
    /**
     * Set when a page of cards arrives and cleared when the next page is requested. showNoNetWork
     * uses it to choose between a toast and the full-screen error panel.
     */
    private boolean cardsLoaded;
    private boolean runByCardDetail;//是否由卡片详情进入
    private boolean runByNotification;//是否由推送进入
    private boolean runByBalance;//是否由余额详情进入
    private boolean runByBill;//是否由账单进入
    /**
     * Read from the "guide_main" preference. While it is true, every window focus gain shows the
     * guide popup; dismissing the popup clears both the flag and the preference.
     */
    private boolean showGuide;
    /**
     * cardIndex is the position of the top card within the current page's list. It advances on
     * every swipe and returns to 0 on each reload. pageOffset grows by 10 each time the stack
     * nears empty, giving 0, 10, 20 and so on.
     */
    private int cardIndex, pageOffset, eventId;
    private HomePresenter homePresenter;
    private HomeWatcherReceiver homeWatcher;
    private Timer progressTimer;//更新进度条
    private TimerTask progressTask;
    /**
     * Shared by the timer thread, which increments it, and the UI runnable, which draws it as the
     * bar's progress.
     */
    private int progressCount;//进度条进度
    /**
     * Chat partner taken from the launch extras; a non-empty userName makes initView open
     * ChatActivity with these four values.
     */
    private int userId;
    private String userName, userNickname, userPhoto;
    private CheckUpdateUtil updateUtil;
    private Handler handler = new Handler();
    /**
     * Assigned from outside this class. onRestart restarts location once when it is true and then
     * clears it.
     */
    public static boolean needRefreshLocation;
    /**
     * Request code for the album picker, used both by openAlbumPicker and by the code 102 branch
     * of the permission callback.
     */
    public static final int IMAGE_REQUEST_CODE = 100;//选择图片

    @Override
    public void initView() {
        updateUtil = new CheckUpdateUtil(this, this);
        updateUtil.checkUpdateApp();
        requestLocation();
        registerHomeWatcher();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        // Paired with the unregister call in onDestroy; none of the @Subscribe methods below
        // receive messages until this runs.
        EventBus.getDefault().register(this);
        Glide.with(this).load(R.mipmap.loading).into(mLoading);
        // Created once here and reused for every vote. It is shown before each submission and
        // dismissed in showVoteResult, or in the handleError branches for codes 2 and 4.
        voteLoadingDialog = LoadingDialog.show(this);
        homePresenter = new HomePresenter(this, this, this);
        votePresenter = new VotePresenter(this, this);
        btnGoPerson.setOnClickListener(clickListener);
        btnShowMenu.setOnClickListener(clickListener);
        btnShowNotification.setOnClickListener(clickListener);
        fabImage.setOnClickListener(clickListener);
        fabPhoto.setOnClickListener(clickListener);
        fabText.setOnClickListener(clickListener);
        fabVote.setOnClickListener(clickListener);
        mNotNetWork.setOnClickListener(clickListener);
        mNoContent.setOnClickListener(clickListener);
        menuRed.setClosedOnTouchOutside(true);
        exitHelper = new ExitHelper();
        // Loading the notice count and starting push setup are both skipped when no user is logged
        // in.
        if (MyApplication.userInfo != null) {
            homePresenter.loadNoticeCount();
            MyApplication.getInstance().initJPush();
        }
        if (PrefUtils.get(this, "guide_main", false)) {
            showGuide = true;
        }
        // The chat button shows its hint icon when the chat SDK reports any unread message. The
        // same check runs in onResume and on the "updateMessageHint" event.
        if (EMClient.getInstance().chatManager().getUnreadMsgsCount() <= 0) {
            btnShowMenu.setImageResource(R.mipmap.chat_message);
        } else {
            btnShowMenu.setImageResource(R.mipmap.chat_messge_hint);
        }
        if (!TextUtils.isEmpty(userName)) {//有提交未读消息的联系人id,点击通知进入会话详情
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("userName", userName);
            bundle.putString("userPhoto", userPhoto);
            bundle.putString("userNickname", userNickname);
            startNewActivity(ChatActivity.class, bundle);
        }
        if (runByBalance) {//通知进入账户余额页面
            startNewActivity(RewardDetailActivity.class);
        }
        if (runByBill) {//通知进入账户账单页面
            startNewActivity(BillActivity.class);
        }
        if (runByCardDetail) {
            Bundle bundle = new Bundle();
            bundle.putInt("eventId", eventId);
            startNewActivity(EventInfoActivity.class, bundle);
        }
        // The builder renders cards into flingContainer and is handed mCBLayout and mCopyButton as
        // extra containers.
        cardController = new RecommendCardBuilder(flingContainer, this);
        cardController.setContainers(mCBLayout, mCopyButton);
        cardController.setVoteListener(new RecommendCardBuilder.VoteOptionListener() {
            @Override
            public void onVoteOptionClick(RecommendInfo event, int optionIndex, ListView lv, TextView voteCount) {
                // The first tap on a card's option submits the vote, and showVoteResult then sets
                // hasVotes. Later taps open EventInfoActivity with the card and the stored
                // voteList, which is cast to Serializable to fit in the bundle.
                if (!hasVotes) {
                    voteLoadingDialog.show();
                    votePresenter.submitVote(event, optionIndex, lv, voteCount);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("content", event);
                    bundle.putSerializable("voteinfo", (Serializable) voteList);
                    Intent intent = new Intent(MainActivity.this, EventInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Copies the launch extras into fields. initView reads these fields, so they only take effect
     * if this method has run before it. A missing boolean reads as false, a missing int as 0 and a
     * missing string as null.
     */
    @Override
    public void getExtrasData(Bundle bundle) {
        runByNotification = bundle.getBoolean("runbynotifi", false);
        userId = bundle.getInt("userId");
        userName = bundle.getString("userName");
        userNickname = bundle.getString("userNickname");
        userPhoto = bundle.getString("userPhoto");
        runByBalance = bundle.getBoolean("runbybalance", false);
        runByBill = bundle.getBoolean("runbybill", false);
        runByCardDetail = bundle.getBoolean("runbyCardDetail", false);
        eventId = bundle.getInt("eventId", 0);
    }

    //注册广播监听系统弹窗关闭(Home键)
    private void registerHomeWatcher() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, including when the
        // Home key is pressed. The receiver registered here is unregistered in onDestroy.
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, filter);
    }

    /**
     * Marks loading as done and hides the loading image. For a non-null page it adds the cards and
     * installs a new fling listener that captures this page's list. A null list only hides the
     * loader.
     */
    @Override
    public void showRecommend(final List<RecommendInfo> recommendInfos) {
        cardsLoaded = true;
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        if (recommendInfos != null) {
            cardController.addRecommendCards(recommendInfos);
            flingContainer.setFlingListener(new SwipeFlingView.FlingListener() {
                @Override
                public void onLeftCardExit() {
                    // A left swipe enrolls in the top card's event, and cardIndex then points at
                    // the next card. For example, after two swipes it is 2, so
                    // recommendInfos.get(2) is the card on top.
                    hasVotes = false;
                    homePresenter.enrollEvent(recommendInfos.get(cardIndex));
                    cardIndex++;
                }

                @Override
                public void onRightCardExit() {
                    // A right swipe cancels the event using the card's id and eid.
                    hasVotes = false;
                    homePresenter.cancelEvent(recommendInfos.get(cardIndex).getId(), recommendInfos.get(cardIndex).getEid());
                    cardIndex++;
                }

                @Override
                public void onAdapterAboutToEmpty() {
                    // Clears cached images (passing false here, true in onDestroy), resets
                    // cardIndex for the new page and moves pageOffset forward, for example from 10
                    // to 20. A logged-in user sends the stored coordinates; a logged-out user
                    // sends 0, 0.
                    ImageLoader.getInstance().clearImages(MainActivity.this,false);
                    cardIndex = 0;
                    mLoading.setVisibility(View.VISIBLE);
                    pageOffset += 10;
                    cardsLoaded = false;
                    if (MyApplication.userInfo != null) {
                        homePresenter.loadRecommend(pageOffset, MyApplication.locationInfo.getLat(), MyApplication.locationInfo.getLon());
                    } else {
                        homePresenter.loadRecommend(pageOffset, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * Swaps the card stack for the no-content panel; tapping that panel reloads through the
     * no_content branch of clickListener.
     */
    @Override
    public void showEmpty() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        mNoContent.setVisibility(View.VISIBLE);
        flingContainer.setVisibility(View.GONE);
    }

    /**
     * Feeds the server counts into the list's existing VoteOptionAdapter with animation turned on.
     * The total is then written followed by the vote string; for example, 12 votes shows as "12"
     * plus that string.
     */
    @Override
    public void showVoteResult(List<VoteInfo> list, ListView lv, TextView voteT) {
        voteLoadingDialog.dismiss();
        hasVotes = true;
        voteList = list;
        VoteOptionAdapter adapter = (VoteOptionAdapter) lv.getAdapter();
        adapter.setAnimated(true);
        adapter.updateOptions(list);
        voteT.setText(adapter.getTotalVotes() + getString(R.string.vote));
    }

    /**
     * When there is a new notice, the notification button shows its hint icon, and
     * NotificationActivity opens if this screen was launched from a push. Otherwise "haveNew" is
     * reset to 0, the value that onResume and the "notification" event compare against 1.
     */
    @Override
    public void setNoticeDot(boolean hasNewNotice) {
        if (hasNewNotice) {
            btnShowNotification.setImageResource(R.mipmap.notification_hint);
            if (runByNotification) {
                startNewActivity(NotificationActivity.class);
            }
        } else {
            btnShowNotification.setImageResource(R.mipmap.notification);
            PrefUtils.put(this, "haveNew",0);
        }
    }

    /**
     * The spreadAmount from the map decides what happens. A negative amount shows nothing. Zero
     * shows a dialog whose button only closes it. A positive amount such as 1.5 opens
     * ReceiveSuccessActivity with redSum "1.5", the avatar, the business flag and the event id.
     * isBiz is true when the card's bizUid is above 0.
     */
    @Override
    public void showEventDetail(Map<String, Object> map, final RecommendInfo info) {
        final double spreadAmount = (double) map.get("spreadAmount");
        if (!(spreadAmount < 0)) {
            boolean isBiz = info.getBizUid() > 0;
            redPacketDialog = RedPackageDialog.create(this, info.getAvaterUrl(), info.getNickName(),
                    isBiz, spreadAmount == 0, 0);
            redPacketDialog.show();
            redPacketDialog.setListener(new RedPackageDialog.ActionListener() {
                @Override
                public void onClick() {
                    if (spreadAmount == 0) {
                        redPacketDialog.dismiss();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("redSum", String.valueOf(spreadAmount));
                        bundle.putString("imgUrl", info.getAvaterUrl());
                        bundle.putBoolean("isBiz", isBiz);
                        bundle.putInt("eventId", info.getEid());
                        startNewActivity(ReceiveSuccessActivity.class, bundle);
                        redPacketDialog.dismiss();
                    }
                }
            });
        }
    }

    //定位
    private void requestLocation() {
        // Below API 23, permissions are granted at install, so location starts directly. On API 23
        // and above, a missing fine-location permission is requested with code 0, and
        // onRequestPermissionsResult starts location once it is granted. Every path that starts
        // location calls homePresenter.checkLocation when the address is ready.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            } else {
                MyApplication.getInstance().startLocation(new MyApplication.OnAddressReadyListener() {
                    @Override
                    public void onAddressReady() {
                        homePresenter.checkLocation();
                    }
                });
            }
        } else {
            MyApplication.getInstance().startLocation(new MyApplication.OnAddressReadyListener() {
                @Override
                public void onAddressReady() {
                    homePresenter.checkLocation();
                }
            });
        }
    }

    /**
     * Taking a photo needs both camera and read-storage permission; otherwise those two plus
     * write-storage are requested with code 101. Photo request code 1001 is the one matched in
     * onActivityResult.
     */
    private void openCameraPicker() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().takePhoto(this, 1001);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        } else {
            ImagePicker.getInstance().takePhoto(this, 1001);
        }
    }

    /**
     * Sets the shared ImagePicker to multiple selection without the camera tile, then opens the
     * grid with isMain set. The same steps repeat in the code 102 branch of
     * onRequestPermissionsResult.
     */
    private void openAlbumPicker() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setShowCamera(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMain", true);
                startNewActivityForResult(ImageGridActivity.class, IMAGE_REQUEST_CODE, bundle);
            }
        } else {
            ImagePicker.getInstance().setMultiMode(true);
            ImagePicker.getInstance().setShowCamera(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMain", true);
            startNewActivityForResult(ImageGridActivity.class, IMAGE_REQUEST_CODE, bundle);
        }
    }

    //展示发布进度
    private void startProgressTimer(int interval,final boolean toFull) {
        // A new Timer fires every interval milliseconds, starting at once. Each tick raises
        // progressCount on the timer thread and posts the bar update to the UI thread. Without
        // toFull the timer stops at 80; for example, 80 ticks at 30 ms take about 2.4 s. With
        // toFull it continues from the current count and hides and zeroes the bar at 100; starting
        // from 80, that is 20 ticks at 20 ms.
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                progressCount++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIssueProgress != null) {
                            mIssueProgress.setProgress(progressCount);
                            if (toFull) {
                                if (progressCount >= 100) {
                                    mIssueProgress.setVisibility(View.GONE);
                                    mIssueProgress.setProgress(0);
                                    if (progressTimer != null && progressTask != null) {
                                        progressTimer.cancel();
                                        progressTask.cancel();
                                    }
                                    // Nulling progressTimer tells updateIssueProgress and
                                    // onDestroy that there is no timer left to cancel.
                                    progressTimer = null;
                                }
                            } else {
                                if (progressCount >= 80) {
                                    if (progressTimer != null && progressTask != null) {
                                        progressTimer.cancel();
                                        progressTask.cancel();
                                    }
                                    progressTimer = null;
                                }
                            }
                        }
                    }
                });
            }
        };
        progressTimer.schedule(progressTask, 0, interval);
    }

    /**
     * Reuses the error panel with the no-network image and text. Once cards are on screen, only a
     * toast is shown. While loading, the panel replaces the stack, hides the menu, and disables
     * the profile and notification buttons until the not_network retry succeeds.
     */
    @Override
    public void showNoNetWork() {
        mLoadingErrorImg.setImageResource(R.mipmap.notnetwork);
        mLoadingErrorTv.setText(R.string.reset_network);
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        if (cardsLoaded) {//数据加载完成进行网络监听
            ToastUtil.showToast(getString(R.string.nonetwork));
        } else {//数据加载中监听网络
            mNotNetWork.setVisibility(View.VISIBLE);
            flingContainer.setVisibility(View.GONE);
            menuRed.setVisibility(View.GONE);
            btnGoPerson.setEnabled(false);
            btnShowNotification.setEnabled(false);
        }
    }

    /**
     * For every handled code, params[0] is an Integer code and params[1] a message string. Codes
     * 1, 2 and 4 only hide the loading image or the vote dialog and show the message. Code 3 shows
     * the load-failure panel, the same one showNoNetWork uses, and only while the window has
     * focus. Any other code does nothing.
     */
    @Override
    public void handleError(Object... params) {
        switch (((Integer) params[0])) {
            case 1:
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
                ToastUtil.showToast((String) params[1]);
                break;
            case 2:
                if (voteLoadingDialog.isShowing()) {
                    voteLoadingDialog.dismiss();
                }
                ToastUtil.showToast((String) params[1]);
                break;
            case 3:
                if (hasWindowFocus()) {
                    mLoadingErrorImg.setImageResource(R.mipmap.loading_error);
                    mLoadingErrorTv.setText(R.string.loading_fail);
                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                    mNotNetWork.setVisibility(View.VISIBLE);
                    flingContainer.setVisibility(View.GONE);
                    menuRed.setVisibility(View.GONE);
                    btnGoPerson.setEnabled(false);
                    btnShowNotification.setEnabled(false);
                    ToastUtil.showToast((String) params[1]);
                }
                break;
            case 4:
                if (voteLoadingDialog.isShowing()) {
                    voteLoadingDialog.dismiss();
                }
                ToastUtil.showToast((String) params[1]);
                break;
        }
    }

    /**
     * Keeps the dialog in repeatLoginDialog so onKeyDown can swallow Back while it is showing;
     * this is also reached through the "repeatLogin" event.
     */
    @Override
    public void repeatLogin() {
        repeatLoginDialog = ReloginDialog.show(this);
        repeatLoginDialog.show();
    }

    /**
     * Reloads the current pageOffset using the stored location coordinates.
     */
    @Override
    public void onConfirm() {
        homePresenter.loadRecommend(pageOffset, MyApplication.locationInfo.getLat(), MyApplication.locationInfo.getLon());
    }

    /**
     * Reloads the current pageOffset with 0, 0 in place of coordinates and asks the application to
     * restart location.
     */
    @Override
    public void onCancel() {
        homePresenter.loadRecommend(pageOffset, 0, 0);
        MyApplication.getInstance().restartLocation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRefreshLocation) {
            MyApplication.getInstance().restartLocation();
            needRefreshLocation = false;
        }
    }

    /**
     * Releases what initView set up: the EventBus registration, the presenter's view, location
     * updates, cached images (with the true flag) and the home receiver. It then cancels a running
     * progress timer. The homeWatcher null check covers the case where registerHomeWatcher never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        homePresenter.onViewDestroy();
        homePresenter.removeView();
        MyApplication.getInstance().stopLocation();
        ImageLoader.getInstance().clearImages(this, true);
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTimer = null;
        }
    }

    //更新通知和消息提示图标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        // EventBus dispatches by event class, so every EventMessage reaches all four subscriber
        // methods in this class, and each one filters by tag. A stored "haveNew" of 1 selects the
        // notification hint icon.
        if ("notification".equals(message.tag)) {
            if (PrefUtils.get(this, "haveNew", 0) == 1) {
                btnShowNotification.setImageResource(R.mipmap.notification_hint);
            } else {
                btnShowNotification.setImageResource(R.mipmap.notification);
            }
        } else if ("updateMessageHint".equals(message.tag)) {
            if (EMClient.getInstance().chatManager().getUnreadMsgsCount() <= 0) {
                btnShowMenu.setImageResource(R.mipmap.chat_message);
            } else {
                btnShowMenu.setImageResource(R.mipmap.chat_messge_hint);
            }
        } else if ("repeatLogin".equals(message.tag)) {
            repeatLogin();
        }
    }

    //更新发布卡片进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIssueProgress(EventMessage<Boolean> message) {
        // message.content is read as a Boolean only under the "issueFinish" tag. Any running timer
        // is cancelled first so two never tick at once. false restarts the count from 0 and climbs
        // to 80 at 30 ms per step. true keeps the current count and runs to 100 at 20 ms per step,
        // then hides the bar.
        if ("issueFinish".equals(message.tag)) {
            mIssueProgress.setVisibility(View.VISIBLE);
            if (!message.content) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTask.cancel();
                    progressTimer = null;
                }
                progressCount = 0;
                startProgressTimer(30,false);
            } else {
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTask.cancel();
                    progressTimer = null;
                }
                startProgressTimer(20,true);
            }
        }
    }

    //显示悬赏活动标签提示弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRewardHint(EventMessage<IssueResult> message) {
        // The hint dialog closes itself after 5000 ms through the activity's Handler; each
        // "showHint" message replaces rewardHintDialog with a new dialog.
        if ("showHint".equals(message.tag)) {
            rewardHintDialog = RewardHintDialog.create(this, message.content);
            rewardHintDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardHintDialog.dismiss();
                }
            }, 5000);
        }
    }

    /**
     * Shows a full-screen, focusable popup below mSpace. A click on the guide layout dismisses it,
     * and dismissal clears showGuide and the "guide_main" preference, so the guide is shown only
     * once. The BitmapDrawable background lets the popup close on an outside touch or Back.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showGuidePopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_main_guide, null);
        RelativeLayout layout = (RelativeLayout) popupView.findViewById(R.id.guide_layout);
        layout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                guidePopup.dismiss();
            }
        });
        guidePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        guidePopup.showAsDropDown(mSpace, 0, 0, Gravity.BOTTOM);
        guidePopup.update();
        guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showGuide = false;
                PrefUtils.put(MainActivity.this, "guide_main", false);
            }
        });
    }


    /**
     * Acts only on a successful camera capture with code 1001. The photo file is added to the
     * gallery and made the only selected image. It is then handed to PublishPicActivity as
     * extra_result_items with request code 1004.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            ImagePicker.refreshGallery(this, ImagePicker.getInstance().getTakePhotoFile());
            ImageItem imageItem = new ImageItem();
            imageItem.path = ImagePicker.getInstance().getTakePhotoFile().getAbsolutePath();
            ImagePicker.getInstance().clearSelectedImages();
            ImagePicker.getInstance().addSelectedImage(0, imageItem, true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_result_items", ImagePicker.getInstance().getSelectedImages());
            startNewActivityForResult(PublishPicActivity.class, 1004, bundle);
        }
    }

    //动态权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied permission ends the callback: the loading image is hidden and a toast is
        // shown. Only when every result is granted does the request code pick the action, matching
        // requestLocation (0), openCameraPicker (101) and openAlbumPicker (102).
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (mLoading != null && mLoading.getVisibility() == View.VISIBLE) {
                    mLoading.setVisibility(View.GONE);
                }
                ToastUtil.showToast(getString(R.string.no_permisson));
                return;
            }
        }
        switch (requestCode) {
            case 0://定位
                MyApplication.getInstance().startLocation(new MyApplication.OnAddressReadyListener() {
                    @Override
                    public void onAddressReady() {
                        homePresenter.checkLocation();
                    }
                });
                break;
            case 101://拍照发布
                ImagePicker.getInstance().takePhoto(this, 1001);
                break;
            case 102://发布图片内容
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setShowCamera(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMain",true);
                startNewActivityForResult(ImageGridActivity.class, IMAGE_REQUEST_CODE,bundle);
                break;
        }
    }

    //无内容时展开发布菜单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMenu(EventMessage message) {
        // Expands the publish menu with animation when a "nocontent" message arrives.
        if ("nocontent".equals(message.tag)) {
            menuRed.open(true);
        }
    }

    /**
     * Refreshes both badge icons every time the screen returns to the front, using the same checks
     * as initView and getEventMessage.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        if (EMClient.getInstance().chatManager().getUnreadMsgsCount() <= 0) {
            btnShowMenu.setImageResource(R.mipmap.chat_message);
        } else {
            btnShowMenu.setImageResource(R.mipmap.chat_messge_hint);
        }
        if (PrefUtils.get(this, "haveNew", 0) == 1) {
            btnShowNotification.setImageResource(R.mipmap.notification_hint);
        } else {
            btnShowNotification.setImageResource(R.mipmap.notification);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Every focus gain shows the guide popup again while showGuide is true; the popup's dismissal
     * sets it to false.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (showGuide) {
            if (hasFocus) {
                showGuidePopup();
            }
            super.onWindowFocusChanged(hasFocus);
        }
    }

    //双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open menu and is swallowed while the relogin dialog is showing.
        // While exitHelper does not report a confirmed exit, a press only shows the exit toast and
        // marks it. Once exitHelper reports confirmation, AppManager exits the app before the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuRed.isOpened()) {
                menuRed.close(true);
                return true;
            }
            if (repeatLoginDialog != null && repeatLoginDialog.isShowing()) {
                return true;
            }
            if (!exitHelper.isExitConfirmed()) {
                ToastUtil.showToast(getString(R.string.exit_app));
                exitHelper.markExitPressed();
                return false;
            }
            AppManager.getInstance().exitApp(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single SafeClickListener serves all the buttons, dispatching by view id. Each publish
     * action first closes the menu without animation. When no user is logged in, it opens
     * LoginActivity and finishes this screen instead.
     */
    SafeClickListener clickListener = new SafeClickListener() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_go_person:
                    if (MyApplication.userInfo == null) {
                        startNewActivityAndFinish(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(MainActivity.this, PersonalCenterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                    break;
                case R.id.btn_show_menu:
                    startNewActivity(ConversationListActivity.class);
                    break;
                case R.id.btn_show_notification:
                    startNewActivity(NotificationActivity.class);
                    break;
                case R.id.fab_photo:
                    menuRed.close(false);
                    if (MyApplication.userInfo == null) {
                        startNewActivityAndFinish(LoginActivity.class);
                    } else {
                        openCameraPicker();
                    }
                    break;
                case R.id.fab_image:
                    menuRed.close(false);
                    if (MyApplication.userInfo == null) {
                        startNewActivityAndFinish(LoginActivity.class);
                    } else {
                        openAlbumPicker();
                    }
                    break;
                case R.id.fab_text:
                    menuRed.close(false);
                    if (MyApplication.userInfo == null) {
                        startNewActivityAndFinish(LoginActivity.class);
                    } else {
                        startNewActivity(PublishTextActivity.class);
                    }
                    break;
                case R.id.fab_vote:
                    menuRed.close(false);
                    if (MyApplication.userInfo == null) {
                        startNewActivityAndFinish(LoginActivity.class);
                    } else {
                        startNewActivity(PublishVoteActivity.class);
                    }
                    break;
                // Retry only proceeds when NetworkUtils reports a connection. It restores the
                // stack, menu and buttons. For a logged-in user it also removes child 0 of the
                // stack, resets cardIndex and reloads the current pageOffset.
                case R.id.not_network:
                    if (NetworkUtils.isConnected(MainActivity.this)) {
                        mNotNetWork.setVisibility(View.GONE);
                        flingContainer.setVisibility(View.VISIBLE);
                        btnShowNotification.setEnabled(true);
                        btnGoPerson.setEnabled(true);
                        menuRed.setVisibility(View.VISIBLE);
                        if (MyApplication.userInfo != null) {
                            cardIndex = 0;
                            mLoading.setVisibility(View.VISIBLE);
                            if (flingContainer.getChildCount() > 0) {
                                flingContainer.removeViewAt(0);
                            }
                            homePresenter.loadRecommend(pageOffset, MyApplication.locationInfo.getLat(), MyApplication.locationInfo.getLon());
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.nonetwork));
                    }
                    break;
                // pageOffset is not changed here, so the same page is requested again with the top
                // card at position 0.
                case R.id.no_content:
                    cardIndex = 0;
                    mLoading.setVisibility(View.VISIBLE);
                    mNoContent.setVisibility(View.GONE);
                    flingContainer.setVisibility(View.VISIBLE);
                    homePresenter.loadRecommend(pageOffset, MyApplication.locationInfo.getLat(), MyApplication.locationInfo.getLon());
                    break;
            }
        }
    };

    /**
     * Shows the update dialog and stores "newVersion" as true in the preferences.
     */
    @Override
    public void onUpdateApp() {
        UpdateAppDialog.showUpdateDialog(this);
        PrefUtils.put(this,"newVersion",true);
    }
}

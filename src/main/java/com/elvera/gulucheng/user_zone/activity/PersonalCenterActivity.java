/*
 * Shows a user's personal screen: header stats, a score progress bar, a small fixed map with the
 * current location, and four tabbed fragment pages. onCreate binds views, shows a loading dialog
 * and asks UserInfoPresenter to load the user named by the "userId" extra; the presenter answers
 * through the UserInfoView callbacks below, which all dismiss that dialog, and showUserInfo stores
 * the result and fills the screen via bindUserInfo. Clicks go through one shared listener that
 * opens other screens or retries the load, and an EventBus subscription refreshes avatar, nickname
 * and city on an "updateUser" message. The map view's lifecycle calls are forwarded from the
 * activity's own, and a guide popup appears on window focus while the "guide_personal" preference
 * is true.
 */
package com.elvera.gulucheng.user_zone.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.swipeBackLayout.SwipeBackActivity;
import com.elvera.gulucheng.common.view.swipeBackLayout.SwipeBackLayout;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.activity.LabelListActivity;
import com.elvera.gulucheng.profile.activity.ProfileActivity;
import com.elvera.gulucheng.user_zone.view2.UserInfoView;
import com.elvera.gulucheng.user_zone.fragment.CollectionFragment;
import com.elvera.gulucheng.user_zone.fragment.CurrentEventFragment;
import com.elvera.gulucheng.user_zone.fragment.HistoryEventFragment;
import com.elvera.gulucheng.user_zone.fragment.StatisticsFragment;
import com.elvera.gulucheng.user_zone.presenter.UserInfoPresenter;
import com.elvera.gulucheng.wallet.activity.BalanceActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends SwipeBackActivity implements UserInfoView {
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewpager;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.canSpreadCount)
    TextView mCanSpreadCount;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.gender)
    ImageView mGender;
    @Bind(R.id.integral)
    TextView mIntegral;
    @Bind(R.id.maxCount)
    TextView mMaxNum;
    @Bind(R.id.minCount)
    TextView mMinNum;
    @Bind(R.id.myLocation)
    TextView mLocation;
    @Bind(R.id.nickname)
    TextView mNickName;
    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;
    @Bind(R.id.photo)
    ImageView mPhoto;
    @Bind(R.id.progress_count)
    View mProgressCount;
    @Bind(R.id.score_details)
    ImageView mScoreDetails;
    @Bind(R.id.btn_setting)
    ImageButton mBtnSetting;
    @Bind(R.id.showBalance)
    LinearLayout mShowBalance;
    @Bind(R.id.show_label)
    LinearLayout mShowLabel;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.space)
    View mView;

    @Bind(R.id.mapview)
    TextureMapView mMapView = null;  //地图

    /**
     * Fetched from mMapView in showLocationMarker, which only works after mMapView.onCreate has
     * run.
     */
    private AMap aMap;  //地图控制器

    private UserInfoPresenter presenter;
    private ReloginDialog loginDialog;  //重新登录对话框
    private LoadingDialog loadingDialog; //加载对话框
    private SwipeBackLayout swipeBackLayout;
    /**
     * Created in showGuidePopup and read by its own click handler to dismiss itself.
     */
    private PopupWindow guidePopup;  //个人中心引导新手

    /**
     * Index i titles fragments.get(i); both lists are filled in bindUserInfo and must stay the
     * same length, since the adapter takes its count from fragments but looks titles up by
     * position.
     */
    private List<String> pageTitles = new ArrayList<>();  //标题列表
    private List<Fragment> fragments;  //碎片列表
    private String userId;  //用户id
    /**
     * Null until showUserInfo receives a non-null result; the score_details click checks it before
     * use.
     */
    private UserInfo userInfo;
    /**
     * Set from the "guide_personal" preference in onCreate and cleared when the popup is
     * dismissed; while true, each gain of window focus shows the popup.
     */
    private boolean guideShown;  //是否显示新手引导

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, whose lookups throw when any bound id is
        // absent.
        setContentView(R.layout.activity_personalcenter);
        //绑定ButterKnife
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        //注册事件
        EventBus.getDefault().register(this);
        //修改系统状态栏颜色
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.app_main_color), 30);
        }
        //初始化加载对话框
        loadingDialog = LoadingDialog.show(this);
        // The dialog shown just above stays up until one of the view callbacks dismisses it; the
        // presenter gets this activity both as context and as its UserInfoView.
        presenter = new UserInfoPresenter(this, this);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(2);
        /**
         * 设置监听器
         */
        mBtnBack.setOnClickListener(clickListener);
        // All seven views share clickListener, which dispatches on view id; being a field
        // initializer, it is already set when onCreate runs.
        mBtnSetting.setOnClickListener(clickListener);
        mScoreDetails.setOnClickListener(clickListener);
        mNotNetWork.setOnClickListener(clickListener);
        mPhoto.setOnClickListener(clickListener);
        mShowBalance.setOnClickListener(clickListener);
        mShowLabel.setOnClickListener(clickListener);
        /**
         * 是否显示新手提示
         */
        if (PrefUtils.getBoolean(this, "guide_personal", false)){ //显示新手提示
            // Only a stored true turns the guide on, and a missing key counts as false; the popup
            // itself is shown later from onWindowFocusChanged.
            guideShown = true;
        }
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            userId = bundle.getString("userId");
        }
        // With no extras, userId stays null and is still passed to loadUserInfo.
        presenter.loadUserInfo(userId);
        //地图控制
        mMapView.onCreate(savedInstanceState);
        //在地图上标出当前位置
        showLocationMarker();
    }

    /**
     * 监听器
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()){
                case R.id.btn_back:
                    goBack();
                    break;
                case R.id.score_details:
                    // Ignored until a load has succeeded, since every value sent below comes from
                    // userInfo.
                    if (userInfo == null) {
                        break;
                    }
                    //传递当前用户信息
                    Bundle bundle = new Bundle();
                    // These four keys must match what ScoreIntegralActivity reads from its extras.
                    bundle.putInt("currentScore", userInfo.getScore());  //当前积分
                    bundle.putInt("thisScore", userInfo.getThisScore());  //当前等级范围积分
                    bundle.putInt("nextScore", userInfo.getNextScore());  //下一等级范围积分
                    bundle.putInt("sendRound", userInfo.getSendAround());  //可以发送范围
                    Intent intent = new Intent(PersonalCenterActivity.this, ScoreIntegralActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);  //活动切换
                    overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                    break;
                case R.id.btn_setting:
                    // The settings button and the avatar both open ProfileActivity.
                    intent = new Intent(PersonalCenterActivity.this, ProfileActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                    break;
                case R.id.photo:
                    intent = new Intent(PersonalCenterActivity.this, ProfileActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                    break;
                case R.id.not_network:  //重新加载布局
                    // Retry path: with a network it shows the dialog again, reloads, and swaps the
                    // offline panel back for the main layout before the result arrives; offline it
                    // only toasts, so the panel stays.
                    if (NetworkUtils.isNetworkAvailable(PersonalCenterActivity.this)){
                        loadingDialog.show();
                        presenter.loadUserInfo(userId);
                        mCoordinatorLayout.setVisibility(View.VISIBLE);
                        mNotNetWork.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(getString(R.string.nonetwork));
                    }
                    break;
                case R.id.showBalance:  //查看零钱包
                    openActivity(BalanceActivity.class);
                    break;
                case R.id.show_label:   //查看标签列表
                    openActivity(LabelListActivity.class);
                    break;
            }
        }
    };

    /**
     * 绑定个人信息
     */
    public void bindUserInfo(){
        // Requires userInfo to be non-null, which showUserInfo ensures before calling.
        mAppBarLayout.setTargetElevation(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The nickname shows in the toolbar title only when collapsed to at least 82% of
                // the scroll range; with a range of 500 px, offsets from -410 to -500 show it and
                // smaller ones show the back text. The nickname comes from MyApplication.userInfo,
                // not the loaded userInfo.
                if (Math.abs(i) <= appBarLayout.getTotalScrollRange() && Math.abs(i) >= appBarLayout.getTotalScrollRange() * 0.82){
                    title.setText(MyApplication.userInfo.getNickName());
                } else {
                    title.setText(getString(R.string.back));
                }
            }
        });
        //用户可以发送的范围
        mCanSpreadCount.setText(userInfo.getSendAround() + "");
        //用户头像
        ImageLoader.getInstance().loadImage(this, userInfo.getAvatar(), mPhoto, R.mipmap.default_photo);
        //设置用户昵称
        mNickName.setText(userInfo.getNickName());
        //设置性别
        if (1 == userInfo.getGender()){
            // Only gender 1 gets this icon; every other value, including 0, falls to the else
            // icon.
            mGender.setImageResource(R.mipmap.man);
        } else {
            mGender.setImageResource(R.mipmap.gril);
        }
        //用户所在地
        mLocation.setText(userInfo.getCityCode());
        //用户升级经验需求
        mMaxNum.setText(userInfo.getNextScore() + "");
        mMinNum.setText(userInfo.getThisScore() + "");
        mIntegral.setText(userInfo.getScore() + "");
        //更新个人界面进度条
        int total = userInfo.getNextScore() - userInfo.getThisScore();
        // Progress is the share of the current level already earned: with thisScore 100, nextScore
        // 300 and score 150, current 50 over total 200 gives 0.25, a bar 74.75 dp wide out of 299
        // dp and 2 dp tall. Float division means a zero total yields Infinity or NaN instead of
        // throwing.
        int current = userInfo.getScore() - userInfo.getThisScore();
        float ratio = current / (float)total;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(PersonalCenterActivity.this, 299 * ratio),
                DensityUtils.dp2px(PersonalCenterActivity.this, 2));
        // These params replace any set in the layout file and assume the bar's parent is a
        // RelativeLayout.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mProgressCount.setLayoutParams(params);
        /**
         * 绑定相关的活动信息
         */
        //四个Fragment标题
        pageTitles.add(getString(R.string.current_release));
        pageTitles.add(getString(R.string.history_release));
        pageTitles.add(getString(R.string.correlation_statistics));
        pageTitles.add(getString(R.string.my_collection));
        //Fragment列表
        fragments = new ArrayList<>();
        // Three fragments receive the loaded userInfo, while CollectionFragment is built without
        // it; the order must match pageTitles.
        fragments.add(CurrentEventFragment.newInstance(userInfo));
        fragments.add(HistoryEventFragment.newInstance(userInfo));
        fragments.add(StatisticsFragment.newInstance(userInfo));
        fragments.add(new CollectionFragment());
        //给ViewPager赋予适配器
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
        // A limit of 4 with 4 pages keeps every page alive once created, so switching tabs does
        // not rebuild them.
        mViewpager.setOffscreenPageLimit(4);
        //绑定ViewPager和TabLayout
        mTabLayout.setViewPager(mViewpager);
    }

    /**
     * 绑定当前地图的位置，即在地图中标识出你当前的位置
     */
    private void showLocationMarker(){
        // onCreate calls mMapView.onCreate just before this method, so getMap has a live map view
        // here.
        if (aMap == null){
            aMap = mMapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // Zoom buttons and all gestures are off, so the map stays a fixed view around the marker.
        uiSettings.setZoomControlsEnabled(false);  //是否允许显示缩放按钮
        uiSettings.setAllGesturesEnabled(false);  //是否允许所有手势
        // Without a stored location nothing is drawn and the camera is never moved.
        if (MyApplication.locationInfo != null){
            // 28 frames animate the marker; icons() cycles them at the rate given to period().
            ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_1));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_2));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_3));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_4));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_5));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_6));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_7));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_8));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_9));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_10));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_11));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_12));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_13));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_14));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_15));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_16));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_17));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_18));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_19));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_20));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_21));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_22));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_23));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_24));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_25));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_26));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_27));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_28));
            LatLng latLng = new LatLng(MyApplication.locationInfo.getLat(), MyApplication.locationInfo.getLon());
            // Centers the camera on the location at zoom level 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            // An anchor of 0.5, 0.5 centers each frame on the position.
            MarkerOptions markerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)  //锚点
                .visible(true)  //可见
                .position(latLng)  //位置
                .icons(giflist)  //渐变效果
                .perspective(true)  //视角
                .draggable(true)  //可拖动
                .period(3);  //刷新间隔
            aMap.addMarker(markerOption);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets each activity lifecycle call forwarded to it, next to the push and
        // analytics hooks.
        mMapView.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its own state in the Bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases map, presenter, bindings and the EventBus registration made in onCreate; after
        // unbind the view fields are null, so no later callback may touch them.
        mMapView.onDestroy();
        AppManager.getInstance().removeActivity(this);
        presenter.onViewDestroy();
        presenter.removeView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        ImageLoader.getInstance().releaseImage(this, false);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null result only closes the dialog and leaves the views as they were.
        loadingDialog.dismiss();
        if (userInfo != null){
            this.userInfo = userInfo;
            bindUserInfo();
        }
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        mCoordinatorLayout.setVisibility(View.GONE);
        mNotNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleError(Object... args) {
        loadingDialog.dismiss();
        // Expects at least two args with the message String at index 1; fewer args throw
        // ArrayIndexOutOfBoundsException and a non-String throws ClassCastException.
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        // Kept in loginDialog so onKeyDown can check whether it is showing.
        loginDialog = ReloginDialog.show(this);
        loginDialog.show();
    }

    /**
     * 响应订阅事件
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EventMessage message) {
        // Other tags are ignored. Values come from MyApplication.userInfo, so the score fields and
        // tabs are not refreshed here; MAIN thread mode lets this method touch views directly.
        if ("updateUser".equals(message.tag)) {
            //个人信息有变化
            ImageLoader.getInstance().loadImage(this, MyApplication.userInfo.getAvatar(), mPhoto, R.mipmap.default_photo);
            //设置用户昵称
            mNickName.setText(MyApplication.userInfo.getNickName());
            //用户所在地
            mLocation.setText(MyApplication.userInfo.getCityCode());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed while either dialog is visible; otherwise goBack runs and false
                // is returned without reaching super. loadingDialog is always set by onCreate, but
                // loginDialog exists only after repeatLogin.
                if (loadingDialog.isShowing()){  //加载对话框正在显示时消费返回键
                    return true;
                } else {
                    if (loginDialog != null && loginDialog.isShowing()){  //重新登录对话框正在显示
                        return true;
                    } else {
                        goBack();
                        return false;
                    }
                }
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showGuidePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_profile_guide, null);
        final RelativeLayout guideLayout = (RelativeLayout) contentView.findViewById(R.id.guide_person);
        guideLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                guideLayout.setVisibility(View.GONE);
                guidePopup.dismiss();
            }
        });
        // Full-screen and focusable, so it takes touches and the back key while it is open.
        guidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so the popup can be dismissed by an outside touch or the
        // back key.
        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        // This showAsDropDown overload with a gravity argument needs API 19, hence the TargetApi
        // annotation.
        guidePopup.showAsDropDown(mView, 0, 0, Gravity.BOTTOM);
        guidePopup.update();
        // Any dismissal clears guideShown and stores false, so the guide does not show again until
        // the preference is set back to true.
        guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                guideShown = false;
                PrefUtils.putBoolean(PersonalCenterActivity.this, "guide_personal", false);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Shows the popup on each focus gain while guideShown holds; the dismiss listener is what
        // ends that.
        if (guideShown){
            if (hasFocus) {
                showGuidePopup();
            }
            super.onWindowFocusChanged(hasFocus);
        }
    }
}

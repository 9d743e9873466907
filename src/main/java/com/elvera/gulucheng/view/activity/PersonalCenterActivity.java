/*
 * Shows a user's profile screen with a collapsing header, a tab strip over four paged fragments
 * and an AMap view with an animated marker. The header shows avatar, gender, nickname, city code
 * and a score progress bar. onCreate inflates and binds the layout, registers with EventBus, shows
 * the loading dialog and asks UserInfoPresenter2 to load the user named by the "userId" extra. The
 * UserInfoView callbacks handle the outcome: showUserInfo builds the header and pages, showLoading
 * swaps in the no-network panel, hideLoading opens the relogin dialog and onMessage shows a toast.
 * Map lifecycle calls are passed on from onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy, and onDestroy undoes each registration made in onCreate.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.i_2;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.LogUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.UserInfoPresenter2;
import com.elvera.gulucheng.view.contract.UserInfoView;
import com.elvera.gulucheng.view.fragment.CommentedOnFragment;
import com.elvera.gulucheng.view.fragment.CurrentEventFragment;
import com.elvera.gulucheng.view.fragment.HistoryEventFragment;
import com.elvera.gulucheng.view.fragment.StatisticsFragment;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends AppCompatActivity implements UserInfoView {
    @Bind(R.id.photo)
    ImageView mPhoto;

    @Bind(R.id.gender)
    ImageView mGender;

    @Bind(R.id.nickname)
    TextView mNickName;

    @Bind(R.id.canSpreadCount)
    TextView mCanSpreadCount;

    @Bind(R.id.minCount)
    TextView mMinNum;

    @Bind(R.id.maxCount)
    TextView mMaxNum;

    @Bind(R.id.btn_back)
    ImageButton mBtnBack;

    @Bind(R.id.btn_setting)
    ImageButton mBtnSetting;

    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.view_pager)
    ViewPager mViewpager;

    @Bind(R.id.myLocation)
    TextView mLocation;

    @Bind(R.id.mapview)
    TextureMapView mMapView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @Bind(R.id.title)
    TextView title;

    /**
     * Thin bar whose width fillUserInfo sets in proportion to the score within the current band.
     */
    @Bind(R.id.progress_count)
    View mProgressCount;

    @Bind(R.id.integral)
    TextView mIntegral;

    @Bind(R.id.score_details)
    ImageView mScoreDetails;

    /**
     * Fetched from mMapView on the first initMap call and reused after that.
     */
    private AMap aMap;

    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;

    /**
     * Tab titles, appended in fillUserInfo in the same order as the pages in fragments.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    UserInfoPresenter2 presenter;
    /**
     * Taken from the "userId" extra. It stays null when the intent carries no extras or no such
     * key, and it is passed to the presenter unchanged.
     */
    String userId;
    /**
     * Set only by showUserInfo with a non-null value. fillUserInfo reads it and needs it set.
     */
    UserInfo userInfo;

    LoadingDialog loadingDialog;

    /**
     * Null until hideLoading creates it, so onKeyDown checks for null before asking whether it is
     * showing.
     */
    private ReloginDialog progressDialog;


    /**
     * Anchor view below which the guide popup is dropped.
     */
    @Bind(R.id.space)
    View mView;
    PopupWindow guidePopup;
    /**
     * True when the "guide_personal" preference is stored as true. onWindowFocusChanged only acts
     * when it is set.
     */
    boolean guideShown;

    /**
     * One instance, given this activity, is shared by the back, setting, score-detail, no-network
     * and avatar views.
     */
    private DebouncedClickListener clickListener = new PersonalCenterClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window format is set to translucent before super.onCreate and before any content
        // view exists.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        // Registers with AppManager, and onDestroy removes it again.
        AppManager.getInstance().addActivity(PersonalCenterActivity.this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personalcenter);

        setSupportActionBar(toolbar);

        // Must follow setContentView, because the binder finds views in the inflated layout. Until
        // this line every @Bind field is null.
        ButterKnife.bind(this);

        // Needed for updateUserInfo to receive events. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);

        loadingDialog = LoadingDialog.createLoadingDialog(this);

        presenter = new UserInfoPresenter2(this, this);

        // Shown before the request starts. showUserInfo, showLoading, hideLoading and onMessage
        // codes 1 and 2 all dismiss it.
        loadingDialog.show();


        mBtnBack.setOnClickListener(clickListener);

        mBtnSetting.setOnClickListener(clickListener);

        mScoreDetails.setOnClickListener(clickListener);

        mNotNetWork.setOnClickListener(clickListener);

        mPhoto.setOnClickListener(clickListener);

        if (PrefsUtil.getBoolean(this, "guide_personal", false)) {
            guideShown = true;
        }

        Bundle data = getIntent().getExtras();

        if(data != null) {
            userId = data.getString("userId");
        }

        // The result comes back later through the UserInfoView callbacks, not as a return value.
        presenter.loadUserInfo(userId);

        // Comes after ButterKnife.bind, because mMapView is null before it, and before initMap,
        // which takes the map from this view.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用

        initMap();
    }

    /**
     * Builds the header, progress bar and pager from userInfo, which must be non-null. The titles
     * and fragments lists are appended to each time this runs.
     */
    public void fillUserInfo() {

        mAppBarLayout.setTargetElevation(0);

        PersonalCenterOffsetListener offsetListener = new PersonalCenterOffsetListener(this);

        mAppBarLayout.addOnOffsetChangedListener(offsetListener);

        mCanSpreadCount.setText(userInfo.getSendAround() + "");

        ImageLoader.getInstance().loadImage(this, userInfo.getAvatar(), mPhoto, R.mipmap.default_photo);

        mNickName.setText(userInfo.getNickName());

        // A gender value of 1 selects the man icon, and any other value selects the other icon.
        if (1 == userInfo.getGender()) {
            mGender.setImageResource(R.mipmap.man);
        } else {
            mGender.setImageResource(R.mipmap.gril);
        }

        mLocation.setText(userInfo.getCityCode());

        mMaxNum.setText(userInfo.getNextScore() + "");
        mMinNum.setText(userInfo.getThisScore() + "");
        mIntegral.setText(" " + userInfo.getScore() + " ");

        // The bar spans 277 dp when the score reaches the next threshold. For example, with
        // thisScore 100, nextScore 300 and score 200: all is 200, self is 100, length is 0.5, so
        // the width is dip2px(138.5) and the height is 2 dp.
        int all = userInfo.getNextScore() - userInfo.getThisScore();
        int self = userInfo.getScore() - userInfo.getThisScore();

        float length = self / (float) all;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 277 * length), DensityUtil.dip2px(this, 2));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mProgressCount.setLayoutParams(params);

        // The four titles are added in the same order as the four fragments below, so tab i labels
        // page i.
        titles.add(getString(R.string.current_release));
        titles.add(getString(R.string.history_release));
        titles.add(getString(R.string.correlation_statistics));
        titles.add(getString(R.string.commented_on));

        fragments = new ArrayList<>();

        fragments.add(CurrentEventFragment.newInstance(userInfo));
        fragments.add(HistoryEventFragment.newInstance(userInfo));
        fragments.add(StatisticsFragment.newInstance(userInfo));
        fragments.add(new CommentedOnFragment());

        mViewpager.setAdapter(new PersonalPagerAdapter(this, getSupportFragmentManager()));

        //添加页面预加载
        mViewpager.setOffscreenPageLimit(3);

        // The tab layout reads the pager's adapter, so the adapter has to be set first.
        mTabLayout.setViewPager(mViewpager);
    }

    /**
     * Hides the zoom buttons and, when a stored location exists, centres the camera on it and adds
     * an animated marker there.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        final UiSettings settings = aMap.getUiSettings();

        settings.setZoomControlsEnabled(false);//隐藏放大缩小按钮

        // With no stored location, the camera is left where it is and no marker is added.
        if (null != MyApplication.location) {

            // The 28 frames are given to the marker in order, as its animation icons.
            ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_1));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_2));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_3));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_4));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_5));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_6));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_7));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_8));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_9));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_10));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_11));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_12));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_13));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_14));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_15));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_16));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_17));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_18));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_19));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_20));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_21));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_22));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_23));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_24));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_25));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_26));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_27));
            bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_28));

            final LatLng myLocation = new LatLng(MyApplication.location.getLat(), MyApplication.location.getLon());//地理坐标点

            // Moves straight to the location at zoom level 15, with no animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 15));

            // An anchor of (0.5, 0.5) puts the icon's centre on the coordinate.
            MarkerOptions markerOption = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .visible(true)
                    .position(myLocation)
                    .icons(bitmapDescriptors)
                    .perspective(true)
                    .draggable(true)
                    .period(3);

            aMap.addMarker(markerOption);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();//在activity执行onResume时必须调用mMapView. onResume ()
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();//在activity执行onPause时执行mMapView. onPause ()
    }

    @Override
    protected void onDestroy() {
        // Presenter calls are cancelled and the view detached before unbind, so no late reply
        // reaches the fields that unbind sets to null.
        super.onDestroy();

        mMapView.onDestroy();

        AppManager.getInstance().removeActivity(this);

        presenter.cancelPendingCalls();

        presenter.detachView();

        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);

        i_2.a((Context) this).h();

    }

    /**
     * A null result only dismisses the loading dialog, and the screen stays unfilled.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {

        loadingDialog.dismiss();

        if (userInfo != null) {
            this.userInfo = userInfo;
            fillUserInfo();
        }
    }

    /**
     * Hides the whole profile content and shows the no-network panel, which uses the shared click
     * listener.
     */
    @Override
    public void showLoading() {
        loadingDialog.dismiss();
        mCoordinatorLayout.setVisibility(View.GONE);
        mNotNetWork.setVisibility(View.VISIBLE);
    }

    /**
     * data[0] must be an Integer code and data[1] a String. Codes 1 and 2 both dismiss the dialog
     * and toast data[1], and any other code is ignored.
     */
    @Override
    public void onMessage(Object... data) {
        switch ((int) data[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) data[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) data[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the loading dialog with a new relogin dialog, which is stored so that onKeyDown can
     * check it.
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        progressDialog = ReloginDialog.createReloginDialog(PersonalCenterActivity.this);
        progressDialog.show();
    }


    /**
     * Runs on the main thread so the views can be touched. It reacts only to the "updateUser" tag
     * and reads the fresh values from MyApplication.user, not from userInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EventMessage message) {

        if("updateUser".equals(message.tag)) {

            LogUtil.info("MNC","======dada");

            ImageLoader.getInstance().loadImage(this, MyApplication.user.getAvatar(), mPhoto, R.mipmap.default_image);
            mNickName.setText(MyApplication.user.getNickName());
            mLocation.setText(MyApplication.user.getCityCode());
        }
    }


    /**
     * Back finishes the screen with the exit animation and returns false, but only when neither
     * dialog is showing. While a dialog is showing, the key is consumed by returning true without
     * finishing. All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK

            if (!loadingDialog.isShowing() && (progressDialog == null || !progressDialog.isShowing())) {
                finish();
                overridePendingTransition(R.anim.out_to_left, R.anim.out_right);
                result = false;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Inflates the guide layout into a full-screen popup that takes focus, anchors it under mView
     * and dims the window to 0.4. Clicks and dismissal go to listeners given this activity.
     */
    private void showGuidePopup() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.layout_profile_guide, null);
        LinearLayout guide = (LinearLayout) menuView.findViewById(R.id.guide_person);
        guide.setOnClickListener(new PopupCancelClickListener(this));

        guidePopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // A background drawable is set on the popup before it is shown.
        BitmapDrawable dw = new BitmapDrawable();

        guidePopup.setBackgroundDrawable(dw);

        guidePopup.showAsDropDown(mView, 0, 0, Gravity.BOTTOM);

        guidePopup.update();

        guidePopup.setOnDismissListener(new PersonalPopupDismissListener(this));
        // 设置背景颜色变暗
        setWindowAlpha(0.4f);
    }

    /**
     * Sets the alpha of the whole activity window: 1.0 is fully opaque and 0.4 dims it, as the
     * guide popup does.
     */
    public void setWindowAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Only runs when guideShown is true, and then shows the guide popup each time the window gains
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (guideShown) {
            if (hasFocus) {
                // 显示popupwindow
                showGuidePopup();
            }
            super.onWindowFocusChanged(hasFocus);
        }
    }
}

/*
 * Shows one business user's profile, whose id arrives in the launching intent, and loads its
 * details through ProfileDetailPresenter. Until the presenter answers, a state panel shows
 * loading, and it later shows no-network or error, with a retry icon that repeats the same load.
 * On success, showProfile hides that panel, shows the content, centres an animated marker on a
 * static map, wires the collapsing title, fills the text fields and builds the label row. The
 * embedded TextureMapView gets each activity lifecycle step forwarded to it. The activity is
 * registered with AppManager while alive.
 */
package com.elvera.gulucheng.profile.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.profile.label.LabelAdapter;
import com.elvera.gulucheng.profile.model.ProfileDetail;
import com.elvera.gulucheng.profile.model.UserSummary;
import com.elvera.gulucheng.profile.presenter.ProfileDetailPresenter;
import com.elvera.gulucheng.profile.view.ProfileDetailView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports back through the ProfileDetailView methods below: showProfile,
 * showNoNetWork, handleError and repeatLogin.
 */
public class BizProfileActivity extends AppCompatActivity implements ProfileDetailView {

    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.btn_back_copy)
    ImageButton mBtnBackCopy;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.biz_profile_title)
    RelativeLayout mBizProfileTitle;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.biz_profile_title_shadow)
    View mBizProfileTitleShadow;
    @Bind(R.id.biz_profile_avatar)
    RoundAngleImageView mBizProfileAvatar;
    @Bind(R.id.biz_profile_name)
    TextView mBizProfileName;
    @Bind(R.id.biz_profile_desc)
    TextView mBizProfileDesc;
    @Bind(R.id.biz_profile_slogan)
    TextView mBizProfileSlogan;
    @Bind(R.id.biz_profile_other_info)
    TextView mBizProfileOtherInfo;
    @Bind(R.id.biz_profile_label_list)
    RecyclerView mBizProfileLabelList;
    @Bind(R.id.biz_profile_mapview)
    TextureMapView mBizProfileMapview;
    @Bind(R.id.biz_profile_layout)
    RelativeLayout mBizProfileLayout;
    @Bind(R.id.biz_profile_stateView)
    StateView mBizProfileStateView;
    @Bind(R.id.biz_profile_state_layout)
    LinearLayout mBizProfileStateLayout;
    @Bind(R.id.biz_profile_label_empty)
    TextView mBizProfileLabelEmpty;

    /**
     * Fetched from the map view on the first moveMapTo call and reused afterwards.
     */
    private AMap aMap;
    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also gives 0 when the key is
     * missing; the value is passed to the presenter unchecked.
     */
    private int bizUserId;
    /**
     * Created in onCreate and released in onDestroy; both the first load and every retry go
     * through it.
     */
    private ProfileDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_biz_profile);
        setSupportActionBar(mToolbar);
        // Fills every @Bind field from the layout inflated by setContentView above; the map,
        // button and state view calls that follow rely on these fields being set.
        ButterKnife.bind(this);
        // TextureMapView needs onCreate with the saved state before it is used; this pairs with
        // the onSaveInstanceState forwarding below.
        mBizProfileMapview.onCreate(savedInstanceState);
        //状态栏设置
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        //获取商户用户ID
        Bundle bundle = getIntent().getExtras();
        // Without extras, the load below still runs, with bizUserId left at 0.
        if (bundle != null) {
            bizUserId = bundle.getInt("bizUserId");
        }
        //初始化
        presenter = new ProfileDetailPresenter(this, BizProfileActivity.this);
        //按键监听
        mBtnBack.setOnClickListener(backClickListener);
        // Both back buttons share one listener, which tells them apart by view id.
        mBtnBackCopy.setOnClickListener(backClickListener);
        //初始化状态
        mBizProfileStateLayout.setVisibility(View.VISIBLE);
        // The content stays hidden until showProfile swaps the two panels; the failure callbacks
        // never swap them back.
        mBizProfileLayout.setVisibility(View.GONE);
        //初始化stateView
        mBizProfileStateView.setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setNoNetIcon(R.mipmap.notnetwork)
                .setNoNetText(getString(R.string.reset_network))
                .initView();
        // Loading is the first state shown; showNoNetWork and handleError switch it later.
        mBizProfileStateView.setState(StateView.ViewState.STATE_LOADING);
        //重新加载点击事件
        mBizProfileStateView.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                // A retry reloads the same bizUserId and leaves the current state as it is, with
                // no switch back to loading here.
                presenter.loadProfileDetail(bizUserId);
            }
        });
        //加载详情
        presenter.loadProfileDetail(bizUserId);
    }

    // 滚动时显示标题
    private void showTitleOnScroll(final String title) {
        // 图层z轴重叠的深度设为0
        mAppBarLayout.setTargetElevation(0f);
        // verticalOffset is 0 when the bar is fully expanded and goes down to -totalScrollRange
        // when it is collapsed. With a range of 200, the title and shadow show for |offset| from
        // 164 to 200, which is the last 18% of the collapse, and hide otherwise.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 折叠到接近顶部时显示标题和阴影
                if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() && Math.abs(verticalOffset)
                        >= appBarLayout.getTotalScrollRange() * 0.82) {
                    // The title shown is the one captured when showTitleOnScroll was called.
                    mTitle.setText(title);
                    mBizProfileTitleShadow.setVisibility(View.VISIBLE);
                } else {
                    mTitle.setText("");
                    mBizProfileTitleShadow.setVisibility(View.GONE);
                }
            }
        });
    }

    //显示地图
    private void moveMapTo(double latitude, double longitude) {
        // The map object is taken from the view once and kept in the field.
        if (aMap == null) {
            aMap = mBizProfileMapview.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // With zoom controls and all gestures off, the map acts as a fixed preview around the
        // marker.
        uiSettings.setAllGesturesEnabled(false);
        // The twenty-eight frames are passed to icons() below, so the marker cycles through them
        // instead of showing a single image.
        ArrayList<BitmapDescriptor> descriptors = new ArrayList<BitmapDescriptor>();
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_1));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_2));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_3));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_4));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_5));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_6));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_7));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_8));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_9));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_10));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_11));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_12));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_13));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_14));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_15));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_16));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_17));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_18));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_19));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_20));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_21));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_22));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_23));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_24));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_25));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_26));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_27));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.anim_28));
        LatLng latLng = new LatLng(latitude, longitude);
        // Centres the camera on the coordinates at zoom level 15, with no animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));// 移动地图
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)// 设置锚点
                .visible(true)// 设置可见
                .position(latLng)// 设置坐标
                .icons(descriptors)// 设置图标
                .perspective(true)// 开启近大远小
                .draggable(true)// 设置可拖动
                .period(3);
        aMap.addMarker(markerOptions);
    }

    //填充简介数据
    private void bindProfile(UserSummary summary) {
        //头像
        ImageLoader.getInstance().displayImage(BizProfileActivity.this, summary.getAvatar(), mBizProfileAvatar, R.mipmap.default_image);
        //昵称
        mBizProfileName.setText(summary.getNickName());
        //地区
        mBizProfileDesc.setText(TextUtils.isEmpty(summary.getCity()) ? getString(R.string.empty_var) : summary.getCity());
        //标语
        mBizProfileSlogan.setText(summary.getSignature());
        //地址
        mBizProfileOtherInfo.setText(TextUtils.isEmpty(summary.getAddress()) ? getString(R.string.empty_var) : summary.getAddress());
    }

    //填充标签数据
    private void showLabels(List<LabelInfoModel> labels) {
        // A null or empty list hides the RecyclerView and shows the empty-label text instead. A
        // non-empty list gets a new horizontal layout manager and a new adapter on every call.
        if (labels != null && labels.size() > 0) {
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBizProfileLabelList.setLayoutManager(linearLayoutManager);

            LabelAdapter labelAdapter=new LabelAdapter(this);
            // The adapter appends these models to its own list and refreshes all of its rows.
            labelAdapter.addLabels(labels);
            mBizProfileLabelList.setAdapter(labelAdapter);
        } else {
            mBizProfileLabelList.setVisibility(View.GONE);
            mBizProfileLabelEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoNetWork() {
        // Only the state view changes; the state panel stays visible, and its retry icon remains
        // available.
        mBizProfileStateView.setState(StateView.ViewState.STATE_NO_NET);
    }

    @Override
    public void handleError(Object... args) {
        mBizProfileStateView.setState(StateView.ViewState.STATE_ERROR);
        // Expects at least two arguments with a String at index 1. Fewer arguments throw
        // ArrayIndexOutOfBoundsException, and a non-String value there throws ClassCastException.
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        ReloginDialog.show(this).show();
    }

    @Override
    public void showProfile(ProfileDetail profileDetail) {
        // The panels are swapped before the map and fields are filled, so the content becomes
        // visible in the same pass.
        mBizProfileStateLayout.setVisibility(View.GONE);
        mBizProfileLayout.setVisibility(View.VISIBLE);
        // getUser() must be non-null here, because its coordinates, nickname and other fields are
        // all read in this method.
        moveMapTo(profileDetail.getUser().getLatitude(), profileDetail.getUser().getLongitude());
        // The nickname becomes the title that shows only when the app bar is almost fully
        // collapsed.
        showTitleOnScroll(profileDetail.getUser().getNickName());
        bindProfile(profileDetail.getUser());
        showLabels(profileDetail.getLabels());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view, the push SDK and the analytics SDK each need the resume forwarded; onPause
        // mirrors this list.
        mBizProfileMapview.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map view's state in the same bundle that onCreate later hands back to it.
        mBizProfileMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBizProfileMapview.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before ButterKnife.unbind nulls the field that refers to it.
        mBizProfileMapview.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        // Detaches this activity from the presenter, whose callbacks would otherwise reach an
        // activity whose views were already cleared.
        presenter.removeView();
        presenter.onViewDestroy();
    }

    //返回按键
    private SafeClickListener backClickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Both ids take the same path: the activity closes, and overridePendingTransition
            // right after finish sets the closing animation.
            switch (v.getId()) {
                case R.id.btn_back:
                case R.id.btn_back_copy:
                    finish();
                    overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
                    break;

                default:
                    break;
            }
        }
    };

    //返回按键-虚拟按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called, so this finish and transition take the
        // place of the default back handling and match the on-screen buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
            return false;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows another user's profile: card and spread counts, avatar, nickname, gender icon and city,
 * with three tabbed pages for current events, history events and statistics. handleExtras stores
 * the "userId" extra. initView shows a loading dialog and passes that id to UserInfoPresenter2, so
 * handleExtras must already have run for a real id to be sent. The presenter reports back through
 * the UserInfoView callbacks. showUserInfo fills the header and builds the pages, showLoading
 * swaps the content for the offline panel, update shows messages, and hideLoading opens a relogin
 * dialog. The avatar can open in a zoom overlay, and the back key closes that overlay before it
 * closes the screen.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.presenter.UserInfoPresenter2;
import com.elvera.gulucheng.view.contract.UserInfoView;
import com.elvera.gulucheng.view.fragment.CurrentEventFragment;
import com.elvera.gulucheng.view.fragment.HistoryEventFragment;
import com.elvera.gulucheng.view.fragment.StatisticsFragment;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.photoView.DisplayState;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class OtherUserDetailsActivity extends BaseActivity implements UserInfoView {
    @Bind(R.id.cardCount)
    TextView mCardCount;
    @Bind(R.id.spreadCount)
    TextView mSreadCount;
    @Bind(R.id.nickname)
    TextView mNickname;
    @Bind(R.id.myLocation)
    TextView mMyLocation;
    @Bind(R.id.photo)
    PhotoView mPhoto;
    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.sex)
    ImageView mSex;
    @Bind(R.id.not_network)
    LinearLayout mNotNetWork; //没有网络提示
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout; //主层布局
    @Bind(R.id.bg_zoom)
    ImageView bgZoom;
    @Bind(R.id.img_zoom)
    PhotoView imgZoom;
    @Bind(R.id.frame_zoom)
    FrameLayout frameZoom;
    List<Fragment> fragments;
    /**
     * Set only by handleExtras and null until then.
     */
    String userId;
    UserInfo userInfo;
    DisplayState zoomAttacher;
    List<String> titles = new ArrayList<>();
    /**
     * Created in initView; every presenter callback dismisses it, so those callbacks assume
     * initView has run.
     */
    LoadingDialog loadingDialog;
    /**
     * Stays null until hideLoading creates it, which is why onKeyDown checks it for null.
     */
    private ReloginDialog waitDialog;
    UserInfoPresenter2 presenter;

    @Override
    public void initView() {
        setSupportActionBar(mToolbar);
        /**
         * 状态栏设置
         * **/
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new UserInfoPresenter2(this, this);
        // The dialog is shown before the load is requested, so it is already up while the result
        // is awaited.
        loadingDialog.show();
        mBtnBack.setOnClickListener(new UserDetailsBackClickListener(this));
        mNotNetWork.setOnClickListener(new RetryLoadClickListener(this));
        mPhoto.setOnClickListener(new ZoomAvatarClickListener(this));
        presenter.loadUserInfo(userId);
        initZoom();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otheruserdetails;
    }

    @Override
    public void handleExtras(Bundle extras) {
        userId = extras.getString("userId");
    }

    /**
     * Kept as fields so the same two animations are reused for every zoom; initZoom gives each 300
     * ms.
     */
    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

    private void initZoom() {
        fadeIn.setDuration(300);
        fadeOut.setDuration(300);
        // Only the fade-out has a listener, so work at the end of closing the zoom waits for the
        // background fade to finish.
        fadeOut.setAnimationListener(new ZoomAnimationListener(this));
        imgZoom.enable();
        imgZoom.setOnClickListener(new CloseZoomClickListener(this));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The dialog is dismissed before the null check, so a null result still clears it but
        // leaves the header empty and builds no pages.
        loadingDialog.dismiss();
        if (userInfo != null) {
            this.userInfo = userInfo;
            mAppBarLayout.setTargetElevation(0);
            mAppBarLayout.a(new AppBarOffsetListener(this));    //appbar 的滚动监听
            // Appending to a string turns the count into text, so setText gets a String.
            mCardCount.setText(this.userInfo.getEvents() + "");
            mSreadCount.setText(this.userInfo.getSendAround() + "");
            ImageLoader.getInstance().displayImage(this, this.userInfo.getAvatar(), mPhoto, R.mipmap.default_photo); //设置用户头像
            mNickname.setText(this.userInfo.getNickName());    //设置昵称
            // A gender of 1 shows the man icon; any other value, including 0, shows the other
            // icon.
            if (1 == this.userInfo.getGender()) {    //设置用户性别
                mSex.setImageResource(R.mipmap.man);    //男
            } else {
                mSex.setImageResource(R.mipmap.gril);    //女
            }
            mMyLocation.setText(this.userInfo.getCityCode());//设置所在城市
            titles.add(getString(R.string.current_release));
            titles.add(getString(R.string.history_release));
            titles.add(getString(R.string.correlation_statistics));


            // All three fragments receive the same UserInfo, and their order matches the three
            // titles added above.
            fragments = new ArrayList<>();
            fragments.add(CurrentEventFragment.newInstance(this.userInfo));
            fragments.add(HistoryEventFragment.newInstance(this.userInfo));
            fragments.add(StatisticsFragment.newInstance(this.userInfo));

            mViewPager.setAdapter(new UserDetailsPagerAdapter(this, f()));
            // A limit of 3 keeps every page alive while the user switches tabs.
            mViewPager.setOffscreenPageLimit(3);
            tabLayout.setViewPager(mViewPager); // 当前事件，历史事件，统计分析切换
        }

    }


    @Override
    public void showLoading() {
        // Despite its name, this hides the main layout and shows the offline panel in its place.
        loadingDialog.dismiss();
        mCoordinatorLayout.setVisibility(View.GONE);
        mNotNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void update(Object... params) {
        // params[0] must be an Integer code, or the cast throws. Codes 1 and 2 both dismiss the
        // dialog and toast params[1] as a String. Any other code is ignored.
        switch ((int) params[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Swaps the loading dialog for a relogin dialog that stays up until it is dismissed
        // elsewhere.
        loadingDialog.dismiss();
        waitDialog = ReloginDialog.createReloginDialog(this);
        waitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's pending calls are cancelled and it is detached when the activity is
        // destroyed.
        presenter.cancelPendingCalls();
        presenter.detachView();
        Glide.a((Context) this).h();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While either dialog is showing, the back key is consumed and does nothing else.
            if (loadingDialog.isShowing() || (waitDialog != null && waitDialog.isShowing())) {
                return true;
            }
            // With the zoom overlay open, back leaves full screen, fades the background out and
            // animates the image back, so the screen itself stays open.
            if (frameZoom.getVisibility() == View.VISIBLE) {
                DensityUtil.setFullScreen(this, false);
                bgZoom.startAnimation(fadeOut);
                imgZoom.animateTo(zoomAttacher, new HideFrameRunnable(this));
            } else {
                finishWithExitAnimation();
            }
            // Both branches return false after doing their own handling, so super is not asked to
            // handle the back key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

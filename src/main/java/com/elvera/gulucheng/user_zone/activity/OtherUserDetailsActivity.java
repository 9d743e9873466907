/*
 * Shows another user's profile: a header with avatar, counts, nickname, gender icon and city,
 * three tabbed pages, a tap-to-zoom avatar viewer and a button that opens a chat. initView wires
 * the listeners and asks UserInfoPresenter to load the user named by the userId extra. The
 * presenter answers through the UserInfoView callbacks showUserInfo, showNoNetWork, handleError or
 * repeatLogin, and each of them dismisses the loading dialog. The stored userInfo feeds the zoom
 * viewer, and photoInfo carries the avatar's on-screen position from zoom-in to zoom-out. Back is
 * handled in onKeyDown rather than left to the default.
 */
package com.elvera.gulucheng.user_zone.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.IM.avtivity.ChatActivity;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.photoView.ImageLocationInfo;
import com.elvera.gulucheng.common.view.photoView.PhotoView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.user_zone.fragment.CurrentEventFragment;
import com.elvera.gulucheng.user_zone.fragment.HistoryEventFragment;
import com.elvera.gulucheng.user_zone.fragment.StatisticsFragment;
import com.elvera.gulucheng.user_zone.presenter.UserInfoPresenter;
import com.elvera.gulucheng.user_zone.view2.UserInfoView;

import java.util.ArrayList;
import java.util.List;

public class OtherUserDetailsActivity extends BaseActivity implements UserInfoView {

    @Bind(R.id.cardCount)
    TextView mCardCount;
    @Bind(R.id.spreadCount)
    TextView mSreadCount;
    @Bind(R.id.nickname)
    TextView mNickname;

    @Bind(R.id.sex)
    ImageView mSex;

    @Bind(R.id.myLocation)
    TextView mMyLocation;
    @Bind(R.id.photo)
    PhotoView mPhoto;

    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.frame_zoom)
    FrameLayout frameZoom;

    @Bind(R.id.bg_zoom)
    ImageView bgZoom;
    @Bind(R.id.img_zoom)
    PhotoView imgZoom;
    /**
     * Position of the small avatar, captured when the zoom opens. Both the tap-to-close path and
     * the back-key path animate back to it, so it must be set before frameZoom is shown.
     */
    private ImageLocationInfo photoInfo;

    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.chat)
    RelativeLayout mBtn;

    /**
     * Tab titles, filled in showUserInfo in the same order as fragments: current, history,
     * statistics.
     */
    private List<String> pageTitles = new ArrayList<>();
    private List<Fragment> fragments;
    private UserInfoPresenter presenter;
    private String userId;
    private UserInfo userInfo;
    /**
     * Alpha animations for the zoom backdrop. Their 300 ms durations and the fade-out end listener
     * are set in initZoomAnimation.
     */
    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
    private AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
    private LoadingDialog loadingDialog;
    private ReloginDialog reLoginDialog;
    /**
     * Order matters here. The presenter is built before the first loadUserInfo, and loadingDialog
     * is shown before that request so that every view callback can dismiss it. The request uses
     * the userId read in getExtrasData.
     */
    @Override
    public void initView() {
        setSupportActionBar(mToolbar);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        loadingDialog = LoadingDialog.show(this);
        presenter = new UserInfoPresenter(this, this);

        mBtnBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeWithAnim();
            }
        });
        mNotNetWork.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Retry path: only when a connection exists does it show the loading dialog,
                // request the profile again and swap the error panel back for the content.
                // Otherwise it shows a toast and keeps the panel.
                if (NetworkUtils.isConnected(OtherUserDetailsActivity.this)) {
                    loadingDialog.show();
                    presenter.loadUserInfo(userId);
                    mCoordinatorLayout.setVisibility(View.VISIBLE);
                    mNotNetWork.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(getString(R.string.nonetwork));
                }
            }
        });
        mPhoto.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (userInfo == null) {
                    return;
                }
                // Record where the thumbnail sits, so imgZoom can grow from that spot and later
                // shrink back to it.
                photoInfo = mPhoto.getInfo();
                DensityUtils.setFullScreen(OtherUserDetailsActivity.this, true);
                // The full image is loaded from userInfo, so this click does nothing until
                // showUserInfo has stored a user.
                Glide.with(OtherUserDetailsActivity.this).load(userInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgZoom);
                bgZoom.startAnimation(fadeInAnimation);
                bgZoom.setVisibility(View.VISIBLE);
                frameZoom.setVisibility(View.VISIBLE);
                imgZoom.animateFrom(photoInfo);
            }
        });
        presenter.loadUserInfo(userId);
        initZoomAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otheruserdetails;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        userId = bundle.getString("userId");
    }

    /**
     * 图片放大初始化
     */
    private void initZoomAnimation() {
        // Both fades last 300 ms. The backdrop is hidden in the fade-out's end callback, so it
        // disappears after fading instead of at once.
        fadeInAnimation.setDuration(300);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bgZoom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgZoom.enable();
        // Tapping the enlarged image closes the viewer: full screen is left, the backdrop fades,
        // and the image shrinks back to photoInfo. frameZoom is hidden only in the animateTo
        // callback, so the frame stays visible while the shrink plays.
        imgZoom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                DensityUtils.setFullScreen(OtherUserDetailsActivity.this, false);
                bgZoom.startAnimation(fadeOutAnimation);
                imgZoom.animateTo(photoInfo, new Runnable() {
                    @Override
                    public void run() {
                        frameZoom.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Dismisses the loading dialog for any result; a null user only skips filling the header and
     * pages.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        loadingDialog.dismiss();
        if (userInfo != null) {
            this.userInfo = userInfo;
            mAppBarLayout.setTargetElevation(0);
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Shows the nickname as the toolbar title once the bar is mostly collapsed.
                    // With a scroll range of 500 px, absolute offsets from 410 to 500 (82% to
                    // 100%) show the nickname, and anything less collapsed shows the back label.
                    if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.82) {
                        mTitle.setText(mNickname.getText());
                    } else {
                        mTitle.setText(getString(R.string.back));
                    }
                }
            });
            // Appending "" always yields a String, so setText receives text rather than a number.
            mCardCount.setText(this.userInfo.getEvents() + "");
            mSreadCount.setText(this.userInfo.getSendAround() + "");
            ImageLoader.getInstance().displayImage(this, this.userInfo.getAvatar(), mPhoto, R.mipmap.default_photo);
            mNickname.setText(this.userInfo.getNickName());
            // Gender 1 shows the man icon; any other value, including unknown ones, shows the
            // other icon.
            if (1 == this.userInfo.getGender()) {
                mSex.setImageResource(R.mipmap.man);
            } else {
                mSex.setImageResource(R.mipmap.gril);
            }
            mMyLocation.setText(this.userInfo.getCityCode());

            pageTitles.add(getString(R.string.current_release));
            pageTitles.add(getString(R.string.history_release));
            pageTitles.add(getString(R.string.correlation_statistics));

            // One fragment per title, each given the loaded user. getCount, getItem and
            // getPageTitle index fragments and pageTitles by the same position, so the two lists
            // must keep the same length and order.
            fragments = new ArrayList<>();
            fragments.add(CurrentEventFragment.newInstance(this.userInfo));
            fragments.add(HistoryEventFragment.newInstance(this.userInfo));
            fragments.add(StatisticsFragment.newInstance(this.userInfo));

            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
            // A limit of 3 with three pages keeps every page alive while swiping instead of
            // recreating it. The tab strip then takes its titles and paging from mViewPager.
            mViewPager.setOffscreenPageLimit(3);
            tabLayout.setViewPager(mViewPager);
        }

        // Opens a chat with this user, passing its id, IM user name, avatar and nickname. getId
        // must hold a decimal integer string, or Integer.parseInt throws NumberFormatException.
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle metaData = new Bundle();
                metaData.putInt("userId", Integer.parseInt(userInfo.getId()));
                metaData.putString("userName", userInfo.getImUname());
                metaData.putString("userPhoto", userInfo.getAvatar());
                metaData.putString("userNickname", userInfo.getNickName());
                startNewActivityAndFinish(ChatActivity.class, metaData);
            }
        });
    }

    /**
     * No connection: the content is hidden and the retry panel, whose click handler is set in
     * initView, is shown.
     */
    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        mCoordinatorLayout.setVisibility(View.GONE);
        mNotNetWork.setVisibility(View.VISIBLE);
    }

    /**
     * Expects errInfo to hold at least two items, the second being the message String shown as a
     * toast; index 0 is not read here.
     */
    @Override
    public void handleError(Object... errInfo) {
        loadingDialog.dismiss();
        ToastUtil.showToast((String) errInfo[1]);
    }

    /**
     * Replaces any earlier relogin dialog. onKeyDown checks reLoginDialog so that back is
     * swallowed while it is showing.
     */
    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        reLoginDialog = ReloginDialog.show(this);
        reLoginDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroy();
        presenter.removeView();
        ImageLoader.getInstance().release(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored while the loading or relogin dialog is up. With the zoom viewer open,
        // back closes the viewer the same way a tap on imgZoom does; otherwise the page closes
        // with closeWithAnim. super is not called for back, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog.isShowing() || (null != reLoginDialog && reLoginDialog.isShowing())) {
                return true;
            }
            if (frameZoom.getVisibility() == View.VISIBLE) {
                DensityUtils.setFullScreen(this, false);
                bgZoom.startAnimation(fadeOutAnimation);
                imgZoom.animateTo(photoInfo, new Runnable() {
                    @Override
                    public void run() {
                        frameZoom.setVisibility(View.GONE);
                    }
                });
            } else {
                closeWithAnim();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Loads the user's invite details through an InvitePresenter and lets them share an invite link to
 * one of five platforms with the Umeng share library. initView puts the state view in loading mode
 * and requests the data. showInvite then swaps in the content layout, stores the invite URL and
 * fills in the reward rule, while showEmpty, showNoNetWork and handleError leave the state view in
 * an error or no-network state whose icon retries the load. Each share icon maps to a numeric type
 * that shareTo turns into a platform, and share results come back as toasts.
 */
package com.elvera.gulucheng.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.setting.model.InviteData;
import com.elvera.gulucheng.setting.presenter.InvitePresenter;
import com.elvera.gulucheng.setting.view.InviteView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明： 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity implements InviteView {

    @Bind(R.id.btn_login_back)
    ImageButton mLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.invite_rule)
    TextView mRule;
    @Bind(R.id.invite_layout)
    RelativeLayout mLayout;
    @Bind(R.id.invite_sv)
    StateView mStateView;
    @Bind(R.id.wechat)
    ImageView mWechat;
    @Bind(R.id.pengyouquan)
    ImageView mPengyouquan;
    @Bind(R.id.qq)
    ImageView mQq;
    @Bind(R.id.qzone)
    ImageView mQzone;
    @Bind(R.id.weibo)
    ImageView mWeibo;
    private InvitePresenter presenter;
    /**
     * Set only in showInvite and read by shareTo as the link to share.
     */
    private String inviteUrl;
    private ReloginDialog loginDialog;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.app_main_color), 30);
        //设置分享的等待窗口
        Config.dialog = LoadingDialog.show(this);
        mTvTitle.setText(R.string.invite_friends);
        mLoginBack.setOnClickListener(clickListener);
        mWechat.setOnClickListener(clickListener);
        mPengyouquan.setOnClickListener(clickListener);
        mQq.setOnClickListener(clickListener);
        mQzone.setOnClickListener(clickListener);
        mWeibo.setOnClickListener(clickListener);

        // The state view's icons, texts and top margin must be configured before its initView
        // builds it; 179 dp is converted to pixels for the current screen density.
        mStateView.setNoNetIcon(R.mipmap.notnetwork)
                .setNoNetText(getString(R.string.nonetwork))
                .setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setTopMargin(DensityUtils.dp2px(this, 179.0F))
                .initView();
        // The loading state is set before the request so the placeholder is visible until a
        // presenter callback replaces it.
        mStateView.setState(StateView.ViewState.STATE_LOADING);
        presenter = new InvitePresenter(this,this);
        presenter.loadInvite();
        // Tapping the state view's icon retries: it returns to loading and requests the invite
        // data again, so the screen can recover without being reopened.
        mStateView.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                mStateView.setState(StateView.ViewState.STATE_LOADING);
                presenter.loadInvite();
            }
        });
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitefriends;
    }

    /**
     * Sends the back button to closeWithAnim and each share icon to shareTo with its type code;
     * for example, R.id.qq gives 3, which shareTo turns into SHARE_MEDIA.QQ.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.wechat:
                    shareTo(4);
                    break;
                case R.id.pengyouquan:
                    shareTo(0);
                    break;
                case R.id.qq:
                    shareTo(3);
                    break;
                case R.id.qzone:
                    shareTo(2);
                    break;
                case R.id.weibo:
                    shareTo(1);
                    break;
                default:
                    break;
            }
        }
    };

    //分享类型：0 朋友圈，1 新浪微博，2 QQ空间，3 QQ，4 微信
    private void shareTo(int shareType) {
        //显示等待界面
        if (hasWindowFocus()){
            // The wait dialog is shown only while this window has focus, and any exception from
            // showing it is printed and ignored so the share still goes ahead.
            try {
                Config.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every share carries the same title, text, invite link and remote logo image; only the
        // platform differs.
        ShareAction shareUtil = new ShareAction(this);
        shareUtil.withTitle(getString(R.string.invite_title));
        shareUtil.withText(getString(R.string.invite_content));
        shareUtil.withTargetUrl(inviteUrl);
        UMImage image = new UMImage(this, "http://company-site.example/images/logo_fx.png");
        shareUtil.withMedia(image);

        // A code outside 0 to 4 matches no case, so no share starts.
        switch (shareType) {
            case 4:
                shareUtil.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case 0:
                shareUtil.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case 2:
                shareUtil.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                break;
            case 3:
                shareUtil.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
            case 1:
                shareUtil.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                break;
        }
    }

    /**
     * Receives each platform's share outcome and reports success, failure or cancellation as a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(getString(R.string.invite_send_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(getString(R.string.invite_send_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(getString(R.string.cancle_share));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the share library can complete its
        // callback flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void showInvite(InviteData inviteData) {
        // Only this method shows the content layout; the failure callbacks change only the state
        // view's state.
        mLayout.setVisibility(View.VISIBLE);
        mStateView.setVisibility(View.GONE);
        this.inviteUrl = inviteData.getInviteUrl();
        // The reward amount is wrapped in a coloured font tag together with the text that follows
        // it, inserted into the rule string and parsed with Html.fromHtml; for example, a max
        // reward of 20 renders as a highlighted "20元的红包" inside the rule.
        mRule.setText(Html.fromHtml(getString(R.string.reg_red_hint2, "<font color=\"#FF8169\">" + inviteData.getInviteRegMaxReward() + "元的红包</font>")));
    }

    @Override
    public void showEmpty() {
        // No data is shown with the same error state that handleError uses.
        mStateView.setState(StateView.ViewState.STATE_ERROR);

    }

    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.Network_error));
        mStateView.setState(StateView.ViewState.STATE_NO_NET);
    }

    @Override
    public void handleError(Object... params) {
        mStateView.setState(StateView.ViewState.STATE_ERROR);
        // Expects params to hold a String message at index 1; fewer params or another type throw.
        ToastUtil.show((String) params[1]);
    }

    @Override
    public void repeatLogin() {
        // Unlike the other failure callbacks, this one leaves the state view as it is, and a new
        // relogin dialog is created on each call.
        loginDialog = ReloginDialog.show(this);
        loginDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and detaches this view from the presenter.
        presenter.onViewDestroy();
        presenter.removeView();
        EventBus.getDefault().unregister(this);
    }
}

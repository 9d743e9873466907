/*
 * Shows the amount of a red packet that has just been opened, read from the "redSum" extra, under
 * a fixed title. The view fields come from the generated binder, getExtrasData fills rewardSum,
 * and initView puts it into mSum and attaches one shared click listener. The back button and
 * "continue using" both close the screen with the animation, and "invite friend" opens
 * InviteFriendsActivity.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.setting.activity.InviteFriendsActivity;

/**
 * 领取红包详情
 */
public class GetRedPackageActivity extends BaseActivity {

    @Bind(R.id.btn_login_back)
    ImageButton mBtnLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.sum)
    TextView mSum;
    @Bind(R.id.continueUsing)
    TextView mContinueUsing;
    @Bind(R.id.invite_friend)
    TextView mInviteFriend;

    /**
     * Amount text exactly as RedPackageListActivity passes it, which is String.valueOf of the
     * packet's reward; it is shown without any formatting.
     */
    private String rewardSum;

    /**
     * One listener serves all three clickable views and dispatches on the view id. Ids it does not
     * know fall through to default and do nothing.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                case R.id.continueUsing:
                    GetRedPackageActivity.this.closeWithAnim();
                    break;
                case R.id.invite_friend:
                    GetRedPackageActivity.this.startNewActivity(InviteFriendsActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {

        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        mTvTitle.setText(R.string.redDetail);
        mSum.setText(rewardSum);
        mBtnLoginBack.setOnClickListener(clickListener);
        mContinueUsing.setOnClickListener(clickListener);
        mInviteFriend.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_redpackageinfo;
    }

    @Override
    public void getExtrasData(Bundle extras) {
        // Bundle.getString with a default returns "0" when the key is absent, so a screen started
        // without an amount shows 0 rather than an empty field.
        rewardSum = extras.getString("redSum", "0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes through closeWithAnim, so it gets the same exit animation as the
        // on-screen buttons. Returning false without calling super skips the default back handling
        // in onKeyDown.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
            return false;
        } return super.onKeyDown(keyCode, event);
    }
}

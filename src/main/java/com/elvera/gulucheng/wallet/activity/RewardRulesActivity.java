/*
 * Shows the rules of a reward activity. On start it asks RewardRulePresenter for the rule info,
 * and the presenter answers through the RewardRuleView callbacks. The screen moves between states
 * by visibility: the loading spinner, the filled rule layout, the no-activity panel when the info
 * is null, and the error panel on network or server failure. Tapping the error panel requests the
 * rules again and brings back the spinner. The back button and the hardware back key both leave
 * through closeWithAnim.
 */
package com.elvera.gulucheng.wallet.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.CircleProgressView;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.wallet.view.RewardRuleView;
import com.elvera.gulucheng.wallet.presenter.RewardRulePresenter;
import com.elvera.gulucheng.wallet.model.RewardRuleInfo;

public class RewardRulesActivity extends BaseActivity implements RewardRuleView {
    @Bind(R.id.btn_login_back)
    ImageButton mBtnLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.action_time)
    TextView mActionTime;
    @Bind(R.id.rule_2)
    TextView mRule2;
    @Bind(R.id.rule_3)
    TextView mRule3;
    @Bind(R.id.rule_4)
    TextView mRule4;
    @Bind(R.id.rule_5)
    TextView mRule5;
    @Bind(R.id.rule_6)
    TextView mRule6;
    @Bind(R.id.rule_layout)
    RelativeLayout mRuleLayout;
    @Bind(R.id.loading)
    CircleProgressView mLoading;
    @Bind(R.id.loading_err)
    LinearLayout mLoadingErr;
    @Bind(R.id.no_active)
    LinearLayout mNoActive;
    @Bind(R.id.reward_limit)
    TextView mRewardLimit;
    private ReloginDialog reloginDialog;
    private RewardRulePresenter presenter;

    /**
     * Dispatches on view id; initView registers only the back button and the error panel with it.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back: //返回按钮
                    closeWithAnim();
                    break;
                case R.id.loading_err:
                    //点击界面重新加载
                    presenter.loadRewardRule();
                    // The spinner returns and the error panel hides right after the request, so
                    // the later callback can swap them again.
                    mLoading.setVisibility(View.VISIBLE);
                    mLoadingErr.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setColor(this,
                getResources().getColor(R.color.app_main_color), 30);
        presenter = new RewardRulePresenter(this, this);
        presenter.loadRewardRule();
        mTvTitle.setText(R.string.action_rules);
        mBtnLoginBack.setOnClickListener(clickListener);
        mLoadingErr.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewardrule;
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    @Override
    public void showRewardRule(RewardRuleInfo info) {
        if (info != null) {
            // The start and end values are read as digit strings of at least eight characters.
            // Characters 0–3 give the year, 4–5 the month and 6–7 the day, each followed by the
            // localized year, month or day word. A shorter value makes substring throw
            // StringIndexOutOfBoundsException.
            String startYear = String.valueOf(info.getStartDay()).substring(0, 4) + getString(R.string.year);
            String endYear = String.valueOf(info.getEndDay()).substring(0, 4) + getString(R.string.year);
            String startMonth = String.valueOf(info.getStartDay()).substring(4, 6 ) + getString(R.string.month);
            String endMonth = String.valueOf(info.getEndDay()).substring(4, 6) + getString(R.string.month);
            String startDay = String.valueOf(info.getStartDay()).substring(6, 8) + getString(R.string.day);
            String endDay = String.valueOf(info.getEndDay()).substring(6, 8) + getString(R.string.day);
            mLoading.setVisibility(View.GONE);
            mRuleLayout.setVisibility(View.VISIBLE);
            // The period reads as the action_time prefix, the start, a hyphen, then the end.
            mActionTime.setText(getResources().getString(R.string.action_time) + startYear + startMonth + startDay + "-" + endYear + endMonth + endDay);
            // getRewardMaxNum is passed as both format arguments of reward_card_limit.
            mRewardLimit.setText(getResources().getString(R.string.reward_card_limit,info.getRewardMaxNum(), info.getRewardMaxNum()));
            // A zero minimum spread rate selects the fixed reward_rule_2 text. Any other value is
            // formatted into reward_rule_2_1 with a percent sign, so 5 becomes "5%".
            if (info.getMinSpreadRate() == 0) {
                mRule2.setText(R.string.reward_rule_2);
            } else {
                mRule2.setText(getResources().getString(R.string.reward_rule_2_1, info.getMinSpreadRate() + "%"));
            }
            mRule4.setText(getResources().getString(R.string.reward_rule_4, info.getMaxReward()));
            mRule5.setText(getResources().getString(R.string.reward_rule_5, info.getMinWithdraw()));
            mRule6.setText(getResources().getString(R.string.reward_rule_6, info.getPublishPrice()));

        }else {
            // A null info means there is no reward activity: the spinner gives way to the
            // no_active panel, and the rule layout is left untouched.
            mLoading.setVisibility(View.GONE);
            mNoActive.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void showNoNetWork() {
        mLoadingErr.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        ToastUtil.show(getString(R.string.Network_error));
    }

    @Override
    public void handleError(Object... e) {
        mLoading.setVisibility(View.GONE);
        mLoadingErr.setVisibility(View.VISIBLE);
        ToastUtil.show((String) e[1]);

    }

    @Override
    public void repeatLogin() {
        reloginDialog = ReloginDialog.show(this);
        reloginDialog.show();
    }

    /**
     * 监听系统按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here: closeWithAnim runs and false is returned, while every other key
        // goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}

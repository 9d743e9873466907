/*
 * Runs the withdrawal screen: it shows the two balances passed in, loads and displays the
 * withdrawal limits, and submits a withdrawal for the chosen balance type. getExtrasData keeps the
 * balance strings that initView puts into the views, and initView creates the presenters and wires
 * the listeners. WithdrawPresenter reads account, name and amount back through the WithdrawView
 * getters and answers with onWithdrawSuccess, handleError or repeatLogin, while TradeRulePresenter
 * answers with showTradeRules. A text watcher enables the submit row only for a positive amount,
 * and the two check boxes act as a single choice that sets withdrawType.
 */
package com.elvera.gulucheng.trade.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.InputFilterUtils;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.trade.b.WithdrawView;
import com.elvera.gulucheng.trade.c.TradeRulePresenter;
import com.elvera.gulucheng.trade.c.WithdrawPresenter;
import com.elvera.gulucheng.trade.model.TradeRule;

import java.util.List;

/**
 * 提现
 */

public class WithdrawActvity extends BaseActivity implements WithdrawView {

    /**
     * Values for withdrawType, passed unchanged to requestWithdraw as its type argument.
     */
    private static final int TYPE_REWARD = 1;
    private static final int TYPE_RECHARGE = 2;
    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.input_zfb_account)
    EditText mInputZfbAccount;
    @Bind(R.id.input_zfb_name)
    EditText mInputZfbName;
    @Bind(R.id.input_zfb_money)
    EditText mInputZfbMoney;
    @Bind(R.id.trade)
    LinearLayout mTrade;
    @Bind(R.id.trade_limit)
    TextView mTradeLimit;
    @Bind(R.id.reward_check)
    CheckBox mRewardCheck;
    @Bind(R.id.reward_balance)
    TextView mRewardBalance;
    @Bind(R.id.recharge_check)
    CheckBox mRechargeCheck;
    @Bind(R.id.recharge_balance)
    TextView mRechargeBalance;

    private WithdrawPresenter withdrawPresenter;
    private LoadingDialog loadingDialog;
    private ReloginDialog reloginDialog;
    private TradeRulePresenter tradeRulePresenter;//交易规则提示
    /**
     * Holds TYPE_REWARD or TYPE_RECHARGE; initView sets recharge, and after that only the two
     * check box listeners change it.
     */
    private int withdrawType;//提现类型
    /**
     * Balance texts from the launching Bundle, filled in getExtrasData and shown as they are by
     * initView.
     */
    private String rewardBalance;
    private String rechargeBalance;

    /**
     * Handles clicks on the back button and the submit row; the loading dialog shown on submit is
     * dismissed by onWithdrawSuccess, showNoNetWork or handleError.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.trade:
                    loadingDialog.show();
                    // The channel argument is always 1 from this screen; the presenter may reject
                    // the form locally and call back at once without sending a request.
                    withdrawPresenter.requestWithdraw(withdrawType,1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        loadingDialog = LoadingDialog.create(this);
        mTvTitle.setText(R.string.zfb_trade);

        withdrawPresenter=new WithdrawPresenter(this,this);
        tradeRulePresenter = new TradeRulePresenter(this, this);//交易规则
        // The rules request starts as soon as the screen is set up, and its result arrives in
        // showTradeRules.
        tradeRulePresenter.loadTradeRules();
        mTrade.setOnClickListener(clickListener);
        mBack.setOnClickListener(clickListener);
        // Stays disabled until the amount watcher sees a value above zero.
        mTrade.setEnabled(false);

        withdrawType = TYPE_RECHARGE;//默认提现的类型为充值金
        mRechargeBalance.setText(rechargeBalance);
        mRewardBalance.setText(rewardBalance);
        // MONEY_FILTER limits what can be typed; the watcher below still parses whatever text
        // results.
        mInputZfbMoney.setFilters(new InputFilter[]{InputFilterUtils.MONEY_FILTER});
        mInputZfbMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and any value that parses to zero or less both disable the row and
                // set the disabled background; for example 0.00 parses to 0.0 and disables it,
                // while 0.5 enables it.
                if (s.length() > 0) {
                    if (Double.parseDouble(s.toString()) > 0) {
                        mTrade.setEnabled(true);
                        // Lollipop and newer get the ripple drawable as the enabled background,
                        // older versions the selector drawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mTrade.setBackground(getResources().getDrawable(R.drawable.button_ripple_trade_fillet));
                        } else {
                            mTrade.setBackground(getResources().getDrawable(R.drawable.button_selector_trade));
                        }
                    } else {
                        mTrade.setEnabled(false);
                        mTrade.setBackground(getResources().getDrawable(R.drawable.shape_trade_btn_enable));
                    }
                } else {
                    mTrade.setEnabled(false);
                    mTrade.setBackground(getResources().getDrawable(R.drawable.shape_trade_btn_enable));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The two boxes work like radio buttons: a click selects its type, unchecks the other box
        // and re-checks itself if the click had just unchecked it, so exactly one stays checked
        // after a click.
        mRechargeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawType = TYPE_RECHARGE;
                mRewardCheck.setChecked(false);
                if (!mRechargeCheck.isChecked())
                    mRechargeCheck.setChecked(true);
            }
        });
        mRewardCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawType = TYPE_REWARD;
                mRechargeCheck.setChecked(false);
                if (!mRewardCheck.isChecked())
                    mRewardCheck.setChecked(true);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        // Bundle.getString returns the default when the key is absent or maps to null, so each
        // balance falls back to 0 followed by the yuan string.
        rechargeBalance = bundle.getString("rechargeBalance", "0"+getString(R.string.yuan));
        rewardBalance = bundle.getString("rewardBalance", "0"+getString(R.string.yuan));
    }

    //提现成功
    @Override
    public void onWithdrawSuccess() {
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // The account text goes under the key noticeType and the amount text under walletInfo, and
        // this screen is replaced by TradeSuccessActivity.
        bundle.putString("noticeType", getAlipayAccount());
        bundle.putString("walletInfo", getWithdrawAmount());
        startNewActivityAndFinish(TradeSuccessActivity.class, bundle);
    }

    @Override
    public String getAlipayAccount() {
        return mInputZfbAccount.getText().toString();
    }

    @Override
    public String getAlipayName() {
        return mInputZfbName.getText().toString();
    }


    @Override
    public String getWithdrawAmount() {
        return mInputZfbMoney.getText().toString();
    }

    //显示的交易规则
    @Override
    public void showTradeRules(List<TradeRule> ruleList) {
        // Needs at least two rules, since get(1) throws on a shorter list: index 0 fills the
        // reward part and index 1 the recharge part of the withdrawRule format, each as minimum,
        // maximum and fee with a percent sign appended, so a fee of 1.5 shows as 1.5%.
        mTradeLimit.setText(getString(R.string.withdrawRule,
                getString(R.string.reward_sum), ruleList.get(0).getMinWithdraw(), ruleList.get(0).getMaxWithdraw(), ruleList.get(0).getFee()+"%",
                getString(R.string.recharge_balance), ruleList.get(1).getMinWithdraw(), ruleList.get(1).getMaxWithdraw(), ruleList.get(1).getFee()+"%"));
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.Network_error));
    }

    @Override
    public void handleError(Object... errors) {
        loadingDialog.dismiss();
        // The presenters call handleError with a numeric code first and the message second, so
        // index 1 is the text shown; the code itself is not used here.
        ToastUtil.show((String) errors[1]);
    }

    @Override
    public void repeatLogin() {
        reloginDialog = ReloginDialog.create(this);
        reloginDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter drops its view reference, so replies that arrive after destruction find
        // view null and leave this activity alone.
        withdrawPresenter.removeView();
        withdrawPresenter.onViewDestroy();
        tradeRulePresenter.removeView();
        tradeRulePresenter.onViewDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
            // Back is routed through closeWithAnim, and the base class handling is not called for
            // this key.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

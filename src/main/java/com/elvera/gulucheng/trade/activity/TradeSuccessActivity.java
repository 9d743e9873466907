package com.elvera.gulucheng.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现成功: shows the account (extra "noticeType") and the amount (extra "walletInfo") that
 * WithdrawActvity hands over, and has the wallet screen reload.
 */
public class TradeSuccessActivity extends BaseActivity {
    private String account;
    private String amount;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.withdraw_success);
        ((TextView) findViewById(R.id.tv_trade_account)).setText(account);
        ((TextView) findViewById(R.id.tv_trade_amount)).setText(amount);
        // the withdraw took the amount off the balance: the wallet screen reloads
        EventBus.getDefault().post(new EventMessage("updateMoney", null));
        SafeClickListener close = new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeWithAnim();
            }
        };
        findViewById(R.id.btn_login_back).setOnClickListener(close);
        findViewById(R.id.btn_trade_done).setOnClickListener(close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_success;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        account = bundle.getString("noticeType");
        amount = bundle.getString("walletInfo");
    }
}

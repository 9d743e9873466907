/*
 * Recharge screen built on BaseActivity. initView looks up the views, creates the presenter with
 * this activity as both context and view, and gives one SafeClickListener to the back and recharge
 * buttons. The presenter reads the amount through getAccount and writes its reply back through
 * setAccount. As PayAccountView this screen also receives the shared error callbacks: a relogin
 * dialog, a no-network toast and a message toast. onDestroy detaches the view from the presenter
 * before the activity goes away.
 */
package com.elvera.gulucheng.trade.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.InputFilterUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.trade.b.PayAccountView;
import com.elvera.gulucheng.trade.c.PayAccountPresenter;

/**
 * 充值: places a recharge order through PayAccountPresenter and shows the order it gets back.
 * The order stays unpaid: no payment service is reachable from here.
 */
public class RechargeActivity extends BaseActivity implements PayAccountView {
    /** noticeType of a recharge order (trade type 2 in the bill list). */
    private static final int NOTICE_RECHARGE = 2;

    private EditText mAmount;
    private TextView mOrder;
    private PayAccountPresenter presenter;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.recharge);
        mAmount = (EditText) findViewById(R.id.et_recharge_amount);
        mAmount.setFilters(new InputFilter[]{InputFilterUtils.MONEY_FILTER});
        mOrder = (TextView) findViewById(R.id.tv_recharge_order);
        presenter = new PayAccountPresenter(this, this);
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // One listener serves both buttons and tells them apart by view id; the back
                // button closes the screen without looking at the amount.
                if (v.getId() == R.id.btn_login_back) {
                    closeWithAnim();
                } else if (getAccount().isEmpty()) {
                    ToastUtil.show(getString(R.string.recharge_input_amount));
                } else {
                    presenter.loadTransferInfo(NOTICE_RECHARGE);
                }
            }
        };
        ((ImageButton) findViewById(R.id.btn_login_back)).setOnClickListener(listener);
        findViewById(R.id.btn_recharge).setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
    }

    @Override
    public String getAccount() {
        // The view contract calls this the account, but here it returns the amount text, trimmed:
        // for example, " 12.5 " gives "12.5".
        return mAmount.getText().toString().trim();
    }

    @Override
    public void setAccount(String message) {
        // The presenter's reply text becomes the format argument of the recharge_unpaid string
        // resource.
        mOrder.setText(getString(R.string.recharge_unpaid, message));
    }

    @Override
    public void repeatLogin() {
        Dialog dialog = ReloginDialog.show(this);
        dialog.show();
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.Network_error));
    }

    @Override
    public void handleError(Object... obj) {
        // Only index 1 is shown: ResponseHandler passes the code first and the message second.
        ToastUtil.show((String) obj[1]);
    }

    @Override
    protected void onDestroy() {
        presenter.removeView();
        super.onDestroy();
    }
}

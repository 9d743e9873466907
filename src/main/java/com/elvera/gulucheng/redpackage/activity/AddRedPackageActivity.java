/*
 * Screen for composing a red packet: the user picks a fund source, a random or fixed-amount mode,
 * an amount and a packet count, and the result is posted on EventBus. initView wires the views,
 * starts the wallet and rule loads, and enters random mode. The presenters answer through
 * showWalletInfo and showRule, which store the balances and the rule that the finish handler
 * checks against. switchMode swaps the text watchers that keep the shown sum, the packet limit and
 * the finish button's enabled state in step with the inputs. Tapping finish validates the form and
 * then posts an EventMessage carrying the eventType read from the extras.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.activity.BrowserActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.InputFilterUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;
import com.elvera.gulucheng.redpackage.model.RedPackageRule;
import com.elvera.gulucheng.redpackage.presenter.RedPackageRulePresenter;
import com.elvera.gulucheng.redpackage.view.RedPackageRuleView;
import com.elvera.gulucheng.trade.activity.RechargeActivity;
import com.elvera.gulucheng.wallet.presenter.WalletInfoPresenter;
import com.elvera.gulucheng.wallet.view.WalletInfoView;
import com.elvera.gulucheng.wallet.model.WalletInfo;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *     desc : 添加红包activity
 */

public class AddRedPackageActivity extends BaseActivity implements RedPackageRuleView, WalletInfoView {
    private WalletInfoPresenter walletPresenter;

    @Bind(R.id.btn_login_back)
    ImageButton mBtnLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    @Bind(R.id.reward_check)
    CheckBox mRewardCheck;
    @Bind(R.id.reward_balance)
    TextView mRewardBalance;
    @Bind(R.id.recharge_check)
    CheckBox mRechargeCheck;
    @Bind(R.id.recharge_balance)
    TextView mRechargeBalance;
    @Bind(R.id.total_balance)
    EditText mTotalBalance;
    @Bind(R.id.change_normal)
    TextView mChangeNormal;
    @Bind(R.id.random_red_layout)
    LinearLayout mRandomRedLayout;
    @Bind(R.id.single_balance)
    EditText mSingleBalance;
    @Bind(R.id.change_random)
    TextView mChangeRandom;
    @Bind(R.id.normal_red_layout)
    LinearLayout mNormalRedLayout;
    @Bind(R.id.red_packets)
    EditText mRedPackets;
    @Bind(R.id.finish)
    LinearLayout mFinish;
    @Bind(R.id.addRed_sv)
    StateView mStateView;
    @Bind(R.id.addRed_layout)
    LinearLayout mAddRedLayout;
    @Bind(R.id.total_sum)
    TextView mTotalSum;

    /**
     * A value of 2 selects the recharge balance and 1 selects the reward balance. The finish
     * handler compares the amount with payforBalance or rewardBalance to match.
     */
    private int fundSource;  //资金来源
    private RedPackageRulePresenter redPackagePresenter;
    /**
     * This is null until showRule delivers it. While it is null, the finish handler restarts the
     * load and stops, and the total watcher skips setting the packet limit.
     */
    private RedPackageRule redPackageRule;
    /**
     * The *_TYPE values go into the posted parameter as the packet type, while the *_STATE values
     * only select the UI mode in switchMode. Both pairs use 1 and 2, so random state always maps
     * to random type.
     */
    private static final int NORMAL_TYPE = 1;
    private static final int RANDOM_TYPE = 2;
    private static final int NORMAL_STATE = 1;
    private static final int RANDOM_STATE = 2;
    private int redPackageType;
    private ReloginDialog reloginDialog;
    /**
     * The most packets allowed in random mode. It is recomputed whenever the total changes and
     * cleared on every mode switch.
     */
    private int maxSpreads;
    /**
     * These are kept so switchMode can remove the previous watchers before adding new ones.
     * Without that, each switch would stack another listener on the same field.
     */
    private TextWatcher packetsWatcher, totalWatcher, singleWatcher;
    /**
     * One listener serves the back, rule, mode-switch and finish buttons and dispatches on the
     * view id.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                // Opens the rules page in the in-app browser. The page address travels under the
                // eventType key.
                case R.id.confirm:
                    Bundle bundle = new Bundle();
                    bundle.putString("eventType", "https://www.app-portal.example/redpackage/index.html");
                    startNewActivity(BrowserActivity.class, bundle);
                    break;
                case R.id.change_normal:
                    switchMode(NORMAL_STATE);
                    break;
                case R.id.change_random:
                    switchMode(RANDOM_STATE);
                    break;
                // The checks run in this order, and each failure shows a toast and returns without
                // posting: fund source, a non-empty and positive count, a loaded rule, the minimum
                // total, then enough balance in the chosen source.
                case R.id.finish:
                    if (fundSource == 0) {
                        ToastUtil.show("请选择一种提现方式");
                        return;
                    } else if (TextUtils.isEmpty(mRedPackets.getText().toString().trim())) {
                        ToastUtil.show("请输入红包个数");
                        return;
                    } else if (Integer.parseInt(mRedPackets.getText().toString().trim()) <= 0) {
                        ToastUtil.show("红包个数必须大于0");
                        return;
                    }
                    // The minimum cannot be checked without the rule. So the rule load restarts,
                    // and the user has to tap again once it arrives.
                    if (redPackageRule == null) {
                        redPackagePresenter.loadRule();
                        ToastUtil.show(getString(R.string.loading_fail));
                        return;
                    }
                    // In random mode the typed total is the amount. In fixed mode it is the single
                    // amount times the count, e.g. 1.50 × 4 gives "6.00". In random mode the
                    // button is enabled only after a positive total is typed, so the field is not
                    // empty when parsed here.
                    double totalAmoun = 0.00;
                    if (redPackageType == RANDOM_TYPE) {
                        totalAmoun = Double.parseDouble(mTotalBalance.getText().toString());
                    } else if (redPackageType == NORMAL_TYPE) {
                        totalAmoun = Double.parseDouble(calculateTotal());
                    }
                    //判断总金额是否满足条件
                    if (totalAmoun < redPackageRule.getRedPackageMinTotalAmount()) {
                        ToastUtil.show(getString(R.string.sumToolittle, redPackageRule.getRedPackageMinTotalAmount() + ""));
                        return;
                    }
                    //判断余额
                    if (fundSource == 2 && (totalAmoun > payforBalance)) {
                        showRechargeDialog();
                        return;
                    } else if (fundSource == 1 && (totalAmoun > rewardBalance)) {
                        showRechargeDialog();
                        return;
                    }
                    // The count is parsed again from the field, and it has already passed the
                    // positivity check above.
                    RedPackageParameter redPackageParameter = new RedPackageParameter();
                    redPackageParameter.setRedPackageType(redPackageType);
                    redPackageParameter.setExpectSpreads(Integer.parseInt(mRedPackets.getText().toString().trim()));
                    redPackageParameter.setUseReward(fundSource);
                    redPackageParameter.setTotalAmoun(totalAmoun);


                    // The message carries the eventType from the extras together with the
                    // parameter. The screen then closes.
                    EventBus.getDefault().post(new EventMessage(eventType, redPackageParameter));
                    closeWithAnim();
                    break;
            }
        }
    };
    private AlertDialog alertDialog;
    private String eventType;
    /**
     * Both balances stay null until showWalletInfo has run.
     */
    private Double payforBalance;
    private Double rewardBalance;


    @Override
    public void initView() {
        // The bus is registered here and unregistered in onDestroy, so updateBalance receives
        // events for the whole life of the screen.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        mTvTitle.setText(R.string.add_redPacket);
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setImageResource(R.mipmap.show_rule);
        walletPresenter = new WalletInfoPresenter(this, this);
        redPackagePresenter = new RedPackageRulePresenter(this, this);
        // Both loads start together and answer through showWalletInfo, showRule or the error
        // callbacks. The form stays hidden behind the loading state view until the wallet arrives.
        walletPresenter.loadWalletInfo();
        redPackagePresenter.loadRule();

        //init
        fundSource = 2; //默认充值
        mBtnLoginBack.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mChangeRandom.setOnClickListener(clickListener);
        mChangeNormal.setOnClickListener(clickListener);
        mFinish.setOnClickListener(clickListener);
        // Both amount fields get the amount filter and the count field gets the integer filter.
        // The parseInt calls in the watchers and the finish handler rely on the count holding
        // digits.
        mTotalBalance.setFilters(new InputFilter[]{InputFilterUtils.AMOUNT_FILTER});
        mSingleBalance.setFilters(new InputFilter[]{InputFilterUtils.AMOUNT_FILTER});
        mRedPackets.setFilters(new InputFilter[]{InputFilterUtils.INTEGER_FILTER});
        mRechargeBalance.setText("0.00");
        mRewardBalance.setText("0.00");

        // This also leaves the finish button disabled until a positive total is typed.
        switchMode(RANDOM_STATE);

        //网络加载错误
        mStateView.setNoNetIcon(R.mipmap.notnetwork)
                .setNoNetText(getString(R.string.nonetwork))
                .setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setTopMargin(DensityUtils.dp2px(this, 179.0F))
                .initView();
        // Only the wallet load drives the state view. Retrying from the icon reloads the wallet,
        // not the rule.
        mStateView.setState(StateView.ViewState.STATE_LOADING);
        mStateView.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                mStateView.setState(StateView.ViewState.STATE_LOADING);
                walletPresenter.loadWalletInfo();
            }
        });

        //选择资金来源
        mRechargeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fundSource = 2;
                mRewardCheck.setChecked(false);
                if (!mRechargeCheck.isChecked()) {
                    mRechargeCheck.setChecked(true);
                }
            }
        });
        mRewardCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fundSource = 1;
                mRechargeCheck.setChecked(false);
                if (!mRewardCheck.isChecked()) {
                    mRewardCheck.setChecked(true);
                }
            }
        });

    }

    /**
     * Shown when the chosen balance is short. Cancel dismisses the dialog, and confirm dismisses
     * it and opens the recharge screen. The dialog is kept in alertDialog so these inner listeners
     * can dismiss it.
     */
    private void showRechargeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog = inflater.inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        TextView text = (TextView) dialog.findViewById(R.id.exit_type);
        text.setText(R.string.balanceNotEnough);
        confirm.setText(R.string.go_recharge);
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                alertDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                alertDialog.dismiss();
                startNewActivity(RechargeActivity.class);
            }
        });
        // A new dialog is built on every call. Its content view is set after show.
        alertDialog = new AlertDialog.Builder(AddRedPackageActivity.this, R.style.dialog).create();
        alertDialog.show();
        alertDialog.setContentView(dialog);
    }

    /**
     * The packet watcher captures mode, so it keeps acting for the mode it was built in until the
     * next switch replaces it.
     */
    @TargetApi(16)
    private void switchMode(final int mode) {
        // Each mode switch starts with the finish button disabled, the count limit, count and sum
        // cleared. The amount watcher re-enables the button once a positive amount is entered.
        maxSpreads = 0;
        mFinish.setEnabled(false);
        mFinish.setBackground(getResources().getDrawable(R.drawable.shape_trade_btn_enable));
        mRedPackets.setText("");
        mTotalSum.setText("0.00");
        // The other mode's watchers are removed before its field is cleared below, so clearing the
        // single amount in random mode, or the total in fixed mode, does not run stale logic.
        mRedPackets.removeTextChangedListener(packetsWatcher);
        mTotalBalance.removeTextChangedListener(totalWatcher);
        mSingleBalance.removeTextChangedListener(singleWatcher);
        mRedPackets.addTextChangedListener(packetsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //判断平均一个红包的金额是否 范围之内
                if(mode == RANDOM_STATE){
                    // In random mode, once a limit is known, a count above it loses the character
                    // just before the cursor. E.g. with maxSpreads 100, typing a 0 after "100"
                    // gives 1000, and that 0 is deleted again, back to 100. maxSpreads 0 means no
                    // limit yet.
                    if (s.length() > 0 && maxSpreads != 0) {
                        if (maxSpreads < Integer.parseInt(s.toString())) {
                            int i = mRedPackets.getSelectionStart();
                            mRedPackets.getText().delete(i - 1, i);
                        }
                    }
                }else if(mode == NORMAL_STATE){
                    // In fixed mode the sum is refreshed only when a single amount exists. An
                    // empty count makes calculateTotal return "0", which shows as "0.00".
                    if (TextUtils.isEmpty(mSingleBalance.getText().toString())) {
                        return;
                    }
                    mTotalSum.setText(formatAmount(calculateTotal()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        switch (mode) {
            case RANDOM_STATE:
                //初始化步骤
                redPackageType = RANDOM_TYPE;
                mRandomRedLayout.setVisibility(View.VISIBLE);
                mNormalRedLayout.setVisibility(View.GONE);
                // This clears the field after the single-amount watcher was removed, so it does
                // not trigger that watcher.
                mSingleBalance.setText("");

                mTotalBalance.setFocusable(true);
                mTotalBalance.setFocusableInTouchMode(true);
                mTotalBalance.requestFocus();
                mTotalBalance.addTextChangedListener(totalWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @TargetApi(16)
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The sum line mirrors the typed total, e.g. "12.5" shows as "12.50".
                        mTotalSum.setText(formatAmount(s.toString()));
                        if (s.length() > 0 && Double.parseDouble(s.toString()) > 0) {
                            mFinish.setEnabled(true);
                            //设置最多个数
                            if (redPackageRule != null) {
                                // The most packets allowed is the total divided by the rule's
                                // minimum average, truncated: 10.00 with a minimum of 0.30 gives
                                // 33. Writing that into the count field fires the packet watcher,
                                // which keeps the value because it equals the limit.
                                maxSpreads = (int) (Double.parseDouble(s.toString()) / redPackageRule.getRedPackageMinAvgAmount());
                                mRedPackets.setText(maxSpreads + "");
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mFinish.setBackground(getResources().getDrawable(R.drawable.button_ripple_trade_fillet));
                            } else {
                                mFinish.setBackground(getResources().getDrawable(R.drawable.button_selector_trade));
                            }
                        } else {
                            // A cleared or zero total empties the count and disables finishing.
                            mRedPackets.setText("");
                            mFinish.setEnabled(false);
                            mFinish.setBackground(getResources().getDrawable(R.drawable.shape_trade_btn_enable));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            case NORMAL_STATE:
                //初始化步骤
                redPackageType = NORMAL_TYPE;
                mRedPackets.setText("");
                mRandomRedLayout.setVisibility(View.GONE);
                mNormalRedLayout.setVisibility(View.VISIBLE);
                // The random total is cleared after its watcher was removed, so maxSpreads keeps
                // the 0 set at the top.
                mTotalBalance.setText("");

                mSingleBalance.setFocusable(true);
                mSingleBalance.setFocusableInTouchMode(true);
                mSingleBalance.requestFocus();
                mSingleBalance.addTextChangedListener(singleWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The sum follows both inputs. This watcher handles changes to the single
                        // amount, and the packet watcher handles changes to the count.
                        if (!TextUtils.isEmpty(mRedPackets.getText().toString())) {
                            mTotalSum.setText(formatAmount(calculateTotal()));
                        }

                        // Only the single amount decides whether finishing is enabled. The count
                        // is checked when finish is tapped.
                        if (s.length() > 0 && Double.parseDouble(s.toString()) > 0) {
                            mFinish.setEnabled(true);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mFinish.setBackground(getResources().getDrawable(R.drawable.button_ripple_trade_fillet));
                            } else {
                                mFinish.setBackground(getResources().getDrawable(R.drawable.button_selector_trade));
                            }
                        } else {
                            mFinish.setEnabled(false);
                            mFinish.setBackground(getResources().getDrawable(R.drawable.shape_trade_btn_enable));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
        }
    }


    /**
     * 计算总额
     */
    private String calculateTotal() {
        // The values are multiplied as doubles, then rounded half-up to two places through
        // BigDecimal to hide float error: 0.1 × 3 = 0.30000000000000004 becomes "0.30". If either
        // field is empty the result is "0".
        if (!TextUtils.isEmpty(mSingleBalance.getText().toString())
                && !TextUtils.isEmpty(mRedPackets.getText().toString().trim())) {
            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(mSingleBalance.getText().toString())
                    * Integer.parseInt(mRedPackets.getText().toString().trim()));
            return String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            return "0";
        }

    }

    /**
     * 格式化总额
     */
    private String formatAmount(String result) {
        // This pads to two decimals without rounding: "" gives "0.00", "7" gives "7.00" and "7.5"
        // gives "7.50", while "7.55" and "7.555" stay unchanged. A trailing dot such as "7." comes
        // back as is, because split drops the empty part after the dot.
        if (!TextUtils.isEmpty(result)) {
            if (result.contains(".")) {
                String[] split = result.split("[.]");
                if (split.length > 1 && split[1].length() < 2) {
                    result = result + "0";
                }
            } else {
                result = result + ".00";
            }
        } else {
            result = "0.00";
        }
        return result;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_addredpacket;
    }

    @Override
    public void getExtrasData(Bundle extras) {
        // A missing key gives an empty eventType, and the finish handler still posts with it.
        eventType = extras.getString("eventType", "");
    }


    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // The wallet's arrival is what reveals the form. The balances are stored for the finish
        // handler and shown with the currency suffix.
        mAddRedLayout.setVisibility(View.VISIBLE);
        mStateView.setVisibility(View.GONE);
        payforBalance = walletInfo.getPayforBalance();
        rewardBalance = walletInfo.getRewardBalance();
        mRewardBalance.setText(walletInfo.getRewardBalance() + getString(R.string.yuan));
        mRechargeBalance.setText(walletInfo.getPayforBalance() + getString(R.string.yuan));
    }

    @Override
    public void showRule(RedPackageRule rule) {
        // The rule is only stored here. It is read when the random total changes and when finish
        // is tapped.
        redPackageRule = rule;
    }


    /**
     * This is delivered on the main thread. Only messages tagged "updateMoney" reload the wallet,
     * and every other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBalance(EventMessage event) {
        if ("updateMoney".equals(event.tag)) {
            walletPresenter.loadWalletInfo();
        }
    }


    @Override
    public void showNoNetWork() {
        // Both failure callbacks switch the state view, and its icon retries the wallet load.
        ToastUtil.show(getString(R.string.Network_error));
        mStateView.setState(StateView.ViewState.STATE_NO_NET);
    }

    @Override
    public void handleError(Object... args) {
        mStateView.setState(StateView.ViewState.STATE_ERROR);
        // args[1] is cast to String and shown, so callers must pass at least two arguments with a
        // String second.
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        reloginDialog = ReloginDialog.show(this);
        reloginDialog.show();
    }


    @Override
    protected void onDestroy() {
        // The presenters are detached and then destroyed. The EventBus registration from initView
        // is undone, so no event reaches a finished screen.
        super.onDestroy();
        walletPresenter.removeView();
        walletPresenter.onViewDestroy();
        redPackagePresenter.removeView();
        redPackagePresenter.onViewDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the custom animation and returns false, so the default back handling in
        // super does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

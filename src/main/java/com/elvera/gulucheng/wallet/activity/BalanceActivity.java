/*
 * Shows the user's wallet (a total, a status line, an update date and two sub-balances) plus
 * entries that open the withdraw, recharge, reward, red-package and bill screens. initView
 * registers on the default EventBus and asks a WalletInfoPresenter to load the wallet. The
 * presenter answers through showWalletInfo, showNoNetWork, handleError or repeatLogin. An event
 * tagged updateMoney reloads the data, and onDestroy detaches the presenter and leaves the bus.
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
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.CircleProgressView;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.redpackage.activity.RedPackageListActivity;
import com.elvera.gulucheng.trade.activity.RechargeActivity;
import com.elvera.gulucheng.trade.activity.WithdrawActvity;
import com.elvera.gulucheng.wallet.view.WalletInfoView;
import com.elvera.gulucheng.wallet.presenter.WalletInfoPresenter;
import com.elvera.gulucheng.wallet.model.WalletInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户钱包，显示钱包详细卡，以及入口
 */
public class BalanceActivity extends BaseActivity implements WalletInfoView{
  /**
   * An EventMessage must carry this tag for updateBalance to reload; any other tag is ignored.
   */
  private final static String UPDATE_TAG = "updateMoney";
  @Bind(R.id.balance)
  TextView mBalance;
  @Bind(R.id.status)
  TextView mStatus;
  @Bind(R.id.updateTime)
  TextView mUpdateTime;
  @Bind(R.id.reward_balance)
  TextView mRewardBalance;
  @Bind(R.id.recharge_balance)
  TextView mRechargeBalance;
  @Bind(R.id.item_issue_reward)
  RelativeLayout mItemIssueReward;
  @Bind(R.id.item_invite_red)
  RelativeLayout mItemInviteRed;
  @Bind(R.id.item_spread_red)
  RelativeLayout mItemSpreadRed;
  @Bind(R.id.item_redpackage_card)
  RelativeLayout mItemRedpackageCard;
  @Bind(R.id.item_trade_log)
  RelativeLayout mItemTradeLog;
  @Bind(R.id.btn_login_back)
  ImageButton mBtnLoginBack;
  @Bind(R.id.withdraw)
  TextView mWithdraw;
  @Bind(R.id.wallet_view)
  RelativeLayout mWallentView;
  @Bind(R.id.loading)
  CircleProgressView mLoading;
  @Bind(R.id.loading_err)
  LinearLayout mLoadingErr;
  @Bind(R.id.go_recharge)
  TextView mGoRecharge;
  private WalletInfoPresenter presenter;
  private ReloginDialog reloginDialog;

  /**
   * Registration comes first, so an updateMoney event posted while the first load runs still
   * triggers a reload. All nine clickable views share one listener that switches on the view id.
   */
  @Override
  public void initView() {
    //注册eventbus
    EventBus.getDefault().register(this);
    //设置状态栏颜色
    StatusBarUtil.setColor(this,BalanceActivity.this.getResources().getColor
        (R.color.app_main_color),30);
    presenter = new WalletInfoPresenter(this,this);
    presenter.loadWalletInfo();
    mBtnLoginBack.setOnClickListener(clickListener);
    mLoadingErr.setOnClickListener(clickListener);
    mWithdraw.setOnClickListener(clickListener);
    mGoRecharge.setOnClickListener(clickListener);
    mItemInviteRed.setOnClickListener(clickListener);
    mItemIssueReward.setOnClickListener(clickListener);
    mItemSpreadRed.setOnClickListener(clickListener);
    mItemRedpackageCard.setOnClickListener(clickListener);
    mItemTradeLog.setOnClickListener(clickListener);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_balance;
  }

  @Override public void getExtrasData(Bundle savedState) {

  }

  @Override
  public void showNoNetWork() {
    mLoadingErr.setVisibility(View.VISIBLE);
    mLoading.setVisibility(View.GONE);
    ToastUtil.show(getString(R.string.Network_error));
  }

  /**
   * Expects at least two arguments with a String at index 1, which becomes the toast text; the
   * first argument is not read here.
   */
  @Override
  public void handleError(Object... errorMsg) {
    mLoading.setVisibility(View.GONE);
    mLoadingErr.setVisibility(View.VISIBLE);
    ToastUtil.show((String) errorMsg[1]);
  }

  @Override
  public void repeatLogin() {
    reloginDialog = ReloginDialog.show(this);
    reloginDialog.show();
  }

  /**
   * Delivered on the main thread, so the presenter is started from the UI thread just as in
   * initView. Events arrive only between register in initView and unregister in onDestroy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateBalance(EventMessage message){
    if(UPDATE_TAG.equals(message.tag)){
      presenter.loadWalletInfo();//触发更新
    }
  }

  /**
   * Unregistering pairs with the register call in initView. Without it, this finished activity
   * would stay reachable from the bus, and later updateMoney events would reach a destroyed
   * screen.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.removeView();
    presenter.onViewDestroy();
    EventBus.getDefault().unregister(this);
  }

  private SafeClickListener clickListener = new SafeClickListener() {
    @Override
    public void onSingleClick(View v) {
      // A fresh bundle is made on every click; only the withdraw and red-package cases put
      // anything in it.
      Bundle bundle = new Bundle();
      switch (v.getId()) {
        case R.id.btn_login_back://回退
          closeWithAnim();
          break;
        case R.id.withdraw://提现
          // Both values are the displayed text, so after a load they include the yuan suffix
          // appended in showWalletInfo. Before the first load they hold whatever the layout shows.
          bundle.putString("rechargeBalance",mRechargeBalance.getText().toString().trim());
          bundle.putString("rewardBalance",mRewardBalance.getText().toString().trim());
          startNewActivity(WithdrawActvity.class,bundle);
          break;
        case R.id.go_recharge://充值
          startNewActivity(RechargeActivity.class);
          break;
        case R.id.item_issue_reward://所有悬赏相关
          startNewActivity(RewardDetailActivity.class);
          break;
        case R.id.item_invite_red://邀请红包
          // One list screen serves three kinds of red package, chosen by redPackageTag: 0 here, 1
          // for spread and 2 for the card entry.
          bundle.putInt("redPackageTag",0);
          startNewActivity(RedPackageListActivity.class,bundle);
          break;
        case R.id.item_spread_red://推广红包
          bundle.putInt("redPackageTag",1);
          startNewActivity(RedPackageListActivity.class,bundle);
          break;
        case R.id.item_redpackage_card://红包卡
          bundle.putInt("redPackageTag",2);
          startNewActivity(RedPackageListActivity.class,bundle);
          break;
        case R.id.item_trade_log://明细
          startNewActivity(BillActivity.class);
          break;
        case R.id.loading_err://网络不好，点击重新加载
          // Swaps the error panel back to the spinner before reloading, so the gone panel cannot
          // be tapped again while the request runs.
          mLoading.setVisibility(View.VISIBLE);
          mLoadingErr.setVisibility(View.GONE);
          presenter.loadWalletInfo();
          break;
      }
    }
  };

  /**
   * A null wallet is handled like a failed load and shows the tappable error panel; otherwise the
   * wallet panel is revealed and filled.
   */
  @Override
  public void showWalletInfo(WalletInfo wallet) {
     if(wallet != null){//钱包信息不能为空
       mLoading.setVisibility(View.GONE);
       mWallentView.setVisibility(View.VISIBLE);
       mBalance.setText(""+ wallet.getBalanceTotal());
       // Only status 1 and -1 set the line; any other value keeps the text from the layout or from
       // an earlier load.
       if(wallet.getStatus() == 1){//钱包正常
         mStatus.setText(getResources().getString(R.string.balance_status) +
             getString(R.string.nomal));
       }else if(wallet.getStatus() == -1){//钱包冻结
         mStatus.setText(getResources().getString(R.string.balance_status) +
           getString(R.string.freeze));
       }
       // A null or non-positive update time leaves the previous text in place, so a zero timestamp
       // is never shown as a date.
       if(wallet.getUpdateTime() != null && wallet.getUpdateTime() > 0) {
         mUpdateTime.setText(getResources().getString(R.string.update_time) + DateUtils.format(wallet
             .getUpdateTime(), "yyyy-MM-dd"));
       }
       mRewardBalance.setText( wallet.getRewardBalance() + getString(R.string.yuan));//赏金
       mRechargeBalance.setText( wallet.getPayforBalance() + getString(R.string.yuan));//充值余额
     }else{//钱包为空
       mLoading.setVisibility(View.GONE);
       mLoadingErr.setVisibility(View.VISIBLE);
     }
   }

  /**
   * Back goes through closeWithAnim like the back button. Returning false without calling the
   * superclass means the default back handling does not run.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      closeWithAnim();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}

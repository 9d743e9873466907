/*
 * Lists the user's trade log in a RecyclerView wrapped by a HeaderFooterAdapter, whose footer
 * shows loading, retry, normal or end states. A BillListPresenter fetches entries starting at the
 * current offset, which moves in steps of ten. The presenter reports back through showBills,
 * showEmpty, showNoNetWork, handleError or repeatLogin. offset, loadedCount and totalCount are
 * shared between these callbacks and the scroll listener, which uses the footer state as a lock so
 * that only one request runs at a time.
 */
package com.elvera.gulucheng.wallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.trade.model.TradeLogs;
import com.elvera.gulucheng.wallet.adapter.BillAdapter;
import com.elvera.gulucheng.wallet.view.BillListView;
import com.elvera.gulucheng.wallet.presenter.BillListPresenter;

import java.util.List;

/**
 * 账单
 */
public class BillActivity extends BaseActivity implements BillListView {

  @Bind(R.id.bill_list)
  RecyclerView mBillList;
  @Bind(R.id.tv_title)
  TextView mTvTitle;
  @Bind(R.id.btn_login_back)
  ImageButton mBtnLoginBack;
  @Bind(R.id.no_bill)
  LinearLayout mNoBill;
  private BillListPresenter presenter;
  private BillAdapter adapter;
  /**
   * Start index of the page last requested. It grows by 10 per new page and is reused unchanged
   * when a failed page is retried.
   */
  private int offset = 0;
  private HeaderFooterAdapter headerFooterAdapter;
  private ReloginDialog reloginDialog;
  /**
   * Running total of rows added by showBills, compared with totalCount to decide whether another
   * page exists.
   */
  private int loadedCount;
  private int totalCount;

  @Override
  public void initView() {
    //设置状态栏颜色
    StatusBarUtil.setColor(this, BillActivity.this.getResources().getColor(R.color.app_main_color), 30);
    presenter = new BillListPresenter(this, this);
    adapter = new BillAdapter(this);
    // The first request is sent before the list gets its adapter. The footer is put into Loading
    // at the end of this method, which keeps the scroll listener from asking for the next page
    // before the first one answers.
    presenter.loadBills(offset);
    mBillList.setLayoutManager(new LinearLayoutManager(this));
    headerFooterAdapter = new HeaderFooterAdapter(adapter);
    mBillList.setAdapter(headerFooterAdapter);
    mTvTitle.setText(R.string.trade_bill);
    mBtnLoginBack.setOnClickListener(clickListener);
    mBillList.addOnScrollListener(scrollListener);
    RecyclerViewFooterHelper.setFooterState(this,mBillList, 0, RecyclerViewFooter.FooterState.Loading, null);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_bill;
  }

  @Override public void getExtrasData(Bundle savedState) {

  }

  /**
   * Example: a first page of 10 rows with totalCount 25 gives loadedCount 10, and resetting the
   * footer to Normal lets the next scroll fetch offset 10. Once offset 20 returns 5 rows,
   * loadedCount reaches 25 and the next scroll shows the end footer.
   */
  @Override public void showBills(List<TradeLogs> billList,int totalCount) {
    this.totalCount = totalCount;
    mBillList.setVisibility(View.VISIBLE);
    adapter.addData(billList);
    loadedCount += billList.size();
    RecyclerViewFooterHelper.setFooterState(this,mBillList, 0, RecyclerViewFooter.FooterState.Normal, null);
  }

  /**
   * The footer is left unchanged here, so it stays in Loading and the scroll listener returns
   * early from then on.
   */
  @Override public void showEmpty() {
    mBillList.setVisibility(View.GONE);
    mNoBill.setVisibility(View.VISIBLE);
  }

  /**
   * Retrying from the footer reloads the same offset, so a failed page is requested again rather
   * than skipped.
   */
  @Override public void showNoNetWork() {
    ToastUtil.show(getString(R.string.Network_error));
    RecyclerViewFooterHelper
        .setFooterState(this, mBillList, 0, RecyclerViewFooter.FooterState.NetWorkError, (new SafeClickListener
            () {
          @Override public void onSingleClick(View v) {
            presenter.loadBills(offset);
            RecyclerViewFooterHelper.setFooterState(BillActivity.this, mBillList, 0,
                RecyclerViewFooter.FooterState.Loading, null);
          }
        }));
  }

  /**
   * Shows the same retry footer as a network failure does; the toast text is taken from index 1 of
   * the arguments, which must be a String.
   */
  @Override public void handleError(Object... errorMsg) {
    ToastUtil.show((String) errorMsg[1]);
    RecyclerViewFooterHelper
        .setFooterState(this, mBillList, 0, RecyclerViewFooter.FooterState.NetWorkError, (new SafeClickListener
            () {
          @Override public void onSingleClick(View v) {
            presenter.loadBills(offset);
            RecyclerViewFooterHelper.setFooterState(BillActivity.this, mBillList, 0,
                RecyclerViewFooter.FooterState.Loading, null);
          }
        }));
  }

  @Override
  public void repeatLogin() {
    reloginDialog = ReloginDialog.show(this);
    reloginDialog.show();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      closeWithAnim();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.onViewDestroy();
    presenter.removeView();
  }

  private SafeClickListener clickListener = new SafeClickListener() {
    @Override
    public void onSingleClick(View v) {
      switch (v.getId()) {
        case R.id.btn_login_back:
          closeWithAnim();
          break;
      }
    }
  };

  private EndlessScrollListener scrollListener = new EndlessScrollListener() {

    // Runs as the list nears its end. Past the guard, each call either sends the next request,
    // shows a retry footer when offline, or shows the end footer.
    @Override public void onLoadNextPage(View view) {
      super.onLoadNextPage(view);
      // A request is already in flight, or the footer waits for a tap to retry. Returning here
      // stops offset from advancing twice for one page.
      if (RecyclerViewFooterHelper.getFooterState(mBillList) == RecyclerViewFooter.FooterState.Loading
          || RecyclerViewFooterHelper.getFooterState(mBillList) == RecyclerViewFooter.FooterState.NetWorkError) {
        return;
      }
      if (loadedCount < totalCount) {
        // When offline, the offset is not moved yet. The footer's tap handler adds 10 and loads,
        // so a page is counted only once its request is actually sent.
        if (!NetworkUtils.isConnected(BillActivity.this)) {
          RecyclerViewFooterHelper
              .setFooterState(BillActivity.this, mBillList, 10, RecyclerViewFooter.FooterState.NetWorkError,
                  new SafeClickListener() {
                    @Override public void onSingleClick(View v) {
                      offset = offset + 10;
                      RecyclerViewFooterHelper.setFooterState(BillActivity.this, mBillList, 10,
                          RecyclerViewFooter.FooterState.Loading, null);
                      presenter.loadBills(offset);
                    }
                  });
        } else {
          offset = offset + 10;
          RecyclerViewFooterHelper.setFooterState(BillActivity.this, mBillList, 10,
              RecyclerViewFooter.FooterState.Loading, null);
          presenter.loadBills(offset);
        }
      } else {
        // Once loadedCount has reached totalCount, the end footer replaces any further requests.
        RecyclerViewFooterHelper.setFooterState(BillActivity.this, mBillList, 10,
            RecyclerViewFooter.FooterState.TheEnd, null);
      }
    }

    // Only defers to the superclass; nothing is added for this screen.
    @Override public void isVisible() {
      super.isVisible();
    }
  };
}

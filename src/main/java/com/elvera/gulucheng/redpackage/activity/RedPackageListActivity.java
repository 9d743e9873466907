/*
 * Lists red packets of one of three kinds, chosen by the "redPackageTag" extra (0, 1 or 2). Each
 * kind has its own list presenter, while one RedPackageOpenPresenter serves every kind. Pages of
 * 10 are requested by offset, and a scroll listener asks for the next one. The footer state
 * (Loading, Normal, NetWorkError, TheEnd) acts as the guard that stops duplicate requests. Tapping
 * a packet opens it through the server, marks it with status 2, shows a dialog and posts
 * "updateMoney" on EventBus. Clicking the dialog refreshes the row and starts
 * GetRedPackageActivity with the amount.
 */
package com.elvera.gulucheng.redpackage.activity;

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
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderAttacher;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.redpackage.adapter.RedPackageAdapter;
import com.elvera.gulucheng.redpackage.dialog.RedPackageDialog;
import com.elvera.gulucheng.redpackage.model.RedPackageInfo;
import com.elvera.gulucheng.redpackage.presenter.RedPackageHistoryPresenter;
import com.elvera.gulucheng.redpackage.presenter.RedPackageListPresenter;
import com.elvera.gulucheng.redpackage.presenter.RedPackageOpenPresenter;
import com.elvera.gulucheng.redpackage.presenter.RedPackageUsedListPresenter;
import com.elvera.gulucheng.redpackage.view.RedPackageListView;
import com.elvera.gulucheng.redpackage.view.RedPackageOpenView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 红包列表
 */
public class RedPackageListActivity extends BaseActivity implements RedPackageOpenView,
        RedPackageListView {

  @Bind(R.id.btn_login_back)
  ImageButton mBtnLoginBack;
  @Bind(R.id.tv_title)
  TextView mTvTitle;
  @Bind(R.id.redpackage_list)
  RecyclerView mRedpackageList;
  @Bind(R.id.no_redpackage)
  LinearLayout mNoRedpackage;

  /**
   * Wraps adapter so the RecyclerView can carry the header text and the paging footer around the
   * packet rows.
   */
  private HeaderFooterAdapter footerAdapter;
  private RedPackageAdapter adapter;
  /**
   * Created and shown in initView, then shown again for each open request and dismissed in
   * onOpenSuccess or handleError.
   */
  private LoadingDialog loadingDialog;
  /**
   * Only the list presenter that matches redPackageTag is created. The other two stay null, which
   * is why onDestroy null-checks them.
   */
  private RedPackageListPresenter inviteRedPackagePresenter;
  private RedPackageUsedListPresenter spreadRedPackagePresenter;
  private RedPackageHistoryPresenter issueRedPackagePresenter;
  private RedPackageOpenPresenter detailRedPackagePresenter;
  /**
   * Set on every item tap and cleared by onOpenSuccess or handleError. It lets handleError tell an
   * open failure from a list-load failure.
   */
  private boolean pendingOpen;
  /**
   * loadedCount adds up the rows received over all pages, and totalCount holds the server total
   * from the latest showList. Together they decide whether another page exists.
   */
  private int redPackageTag,loadedCount,totalCount;
  /**
   * Adapter index and model of the last packet sent to the open request, used later by the dialog
   * to refresh that row.
   */
  private int selectedPosition;
  private RedPackageInfo selectedRedPackage;
  private RedPackageDialog openDialog;
  /**
   * Offset of the page being requested. It starts at 0 and grows by 10 for each next page.
   */
  private int pageOffset = 0;
  private ReloginDialog reLoginDialog;

  @Override
  public void initView() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
    loadingDialog = LoadingDialog.show(this);
    // A tag outside 0–2 sets no title and creates no list presenter, so loadPage then requests
    // nothing.
    switch(redPackageTag){
      case 0:
        mTvTitle.setText(R.string.inviteGetRed);
        inviteRedPackagePresenter = new RedPackageListPresenter(this,this);
        break;
      case 1:
        mTvTitle.setText(R.string.spreadGetRed);
        spreadRedPackagePresenter = new RedPackageUsedListPresenter(this,this);
        break;
      case 2:
        mTvTitle.setText(R.string.issueRedcard);
        issueRedPackagePresenter = new RedPackageHistoryPresenter(this,this);
        break;
      default:
        break;
    }
    adapter = new RedPackageAdapter(this, redPackageTag);
    // Created for every tag, so onDestroy can release it without a null check.
    detailRedPackagePresenter = new RedPackageOpenPresenter(this,this);
    // Asks for the first page (10 items at offset 0). The rows arrive later through showList or
    // showEmpty.
    loadPage();
    mRedpackageList.setLayoutManager(new LinearLayoutManager(this));
    footerAdapter = new HeaderFooterAdapter(adapter);
    mRedpackageList.setAdapter(footerAdapter);

    mBtnLoginBack.setOnClickListener(new SafeClickListener() {
      @Override
      public void onSingleClick(View v) {
        closeWithAnim();
      }
    });
    adapter.setListener(new RedPackageAdapter.OnItemActionListener() {
      @Override
      public void onItemAction(int index, RedPackageInfo data) {
        // Status 2 is set by onOpenSuccess. If the tapped packet is the one just opened, the
        // dialog opens again without a request.
        pendingOpen = true;
        if(selectedRedPackage == data && data.getStatus() == 2){
          showOpenDialog();
        }else{
          selectedRedPackage = data;
          selectedPosition = index;
          loadingDialog.show();
          detailRedPackagePresenter.openPacket(data.getId());
        }
      }
    });
    mRedpackageList.addOnScrollListener(scrollListener);
    // The footer starts in Loading, so onLoadNextPage ignores scrolling until showList sets Normal
    // after the first page.
    RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 0, RecyclerViewFooter.FooterState.Loading, null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_redpackage;
  }

  @Override
  public void getExtrasData(Bundle extras) {
    // getInt returns 0 when the extra is missing, so the invite list is the default.
    redPackageTag = extras.getInt("redPackageTag");
  }

  /**
   * Called once per page. The header is set again on each call, totalCount is replaced and
   * loadedCount grows. For example, with a total of 25 the pages bring 10, 10 and 5 rows: after
   * the first page 10 < 25 allows another page, and after the third 25 is not below 25, so the
   * next scroll sets TheEnd.
   */
  @Override
  public void showList(List<RedPackageInfo> data, int size) {
    switch(redPackageTag){
      case 0:
        HeaderAttacher.setHeaderView(mRedpackageList, ToastUtil.createTextView
          (getString(R.string.inviteRedList_head)));
        break;
      case 1:
        HeaderAttacher.setHeaderView(mRedpackageList, ToastUtil.createTextView
          (getString(R.string.spreadRedList_head)));
        break;
      case 2:
        HeaderAttacher.setHeaderView(mRedpackageList, ToastUtil.createTextView
          (getString(R.string.issueRedList_head)));
        break;
      default:
        break;
    }
    totalCount = size;
    mRedpackageList.setVisibility(View.VISIBLE);
    adapter.addItems(data);
    loadedCount = loadedCount + data.size();
    // Normal re-enables the scroll listener for the next page.
    RecyclerViewFooterHelper.setFooterState(this, mRedpackageList, 0, RecyclerViewFooter.FooterState.Normal, null);
  }

  @Override
  public void showEmpty() {
    // The list is hidden and the placeholder shown. Nothing here resets the footer or counters.
    mRedpackageList.setVisibility(View.GONE);
    mNoRedpackage.setVisibility(View.VISIBLE);
  }

  @Override
  public void showNoNetWork() {
    ToastUtil.showToast(getString(R.string.Network_error));
    // The retry reloads at the current pageOffset without changing it, because the failed page was
    // never received.
    RecyclerViewFooterHelper.setFooterState(this, mRedpackageList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
      @Override
      public void onSingleClick(View v) {
        loadPage();
        RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 0, RecyclerViewFooter.FooterState.Loading, null);
      }
    });
  }

  @Override
  public void handleError(Object... args) {
    // An error during an open request only dismisses the loading dialog and shows the message. A
    // list error instead puts the footer into NetWorkError with a retry of the same page.
    if(pendingOpen){
      pendingOpen = false;
      loadingDialog.dismiss();
      // args[1] is cast to String, so presenters must pass at least two arguments with the message
      // second.
      ToastUtil.showToast((String)args[1]);
    }else{
      ToastUtil.showToast((String)args[1]);
      RecyclerViewFooterHelper.setFooterState(this, mRedpackageList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
          loadPage();
          RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 0, RecyclerViewFooter.FooterState.Loading, null);
        }
      });
    }
  }

    /**
     * 账号在别处登录
     */
    @Override
    public void repeatLogin() {
        // Shown when the presenter reports that the account has logged in on another device.
        reLoginDialog = ReloginDialog.show(RedPackageListActivity.this);
        reLoginDialog.show();
    }

  /**
   * Sends the same page size 10 and the current pageOffset to whichever list presenter matches the
   * tag.
   */
  private void loadPage(){
    switch(redPackageTag){
      case 0:
        inviteRedPackagePresenter.loadList(10, pageOffset);
        break;
      case 1:
        spreadRedPackagePresenter.loadUsedList(10, pageOffset);
        break;
      case 2:
        issueRedPackagePresenter.loadHistory(10, pageOffset);
        break;
      default:
        break;
    }
  }

  private EndlessScrollListener scrollListener = new EndlessScrollListener() {
    @Override
    public void onLoadNextPage(View view) {
      super.onLoadNextPage(view);
      // A Loading footer means a request is already in flight, and NetWorkError means the screen
      // is waiting for a retry tap. Returning here keeps scrolling from firing a second request.
      if (RecyclerViewFooterHelper.getFooterState(mRedpackageList) == RecyclerViewFooter.FooterState.Loading
          || RecyclerViewFooterHelper.getFooterState(mRedpackageList) == RecyclerViewFooter.FooterState.NetWorkError) return;
      if (loadedCount < totalCount) {
        // Without a network connection the offset is advanced only when the footer is tapped.
        if (!NetworkUtils.isNetworkConnected(RedPackageListActivity.this)){
          RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
              RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 10, RecyclerViewFooter.FooterState.Loading, null);
              pageOffset = pageOffset + 10;
              loadPage();
            }
          });
        }else{
          // Online, the offset moves to the next page (for example 0 to 10) before the footer
          // switches to Loading and the request goes out.
          pageOffset = pageOffset + 10;
          RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 10, RecyclerViewFooter.FooterState.Loading, null);
          loadPage();
        }
      } else {
        // Every item has been loaded, so the footer shows the end and no further requests are
        // made.
        RecyclerViewFooterHelper.setFooterState(RedPackageListActivity.this, mRedpackageList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
      }
    }

    @Override
    public void isVisible() {
      super.isVisible();
    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
      closeWithAnim();
      return false;
    } return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The three list presenters are checked for null because initView creates at most one of them.
    // Each one present first gets removeView and then onViewDestroy.
    if(inviteRedPackagePresenter != null){
      inviteRedPackagePresenter.removeView();
      inviteRedPackagePresenter.onViewDestroy();
    }
    if(issueRedPackagePresenter != null){
      issueRedPackagePresenter.removeView();
      issueRedPackagePresenter.onViewDestroy();
    }
    if(spreadRedPackagePresenter != null){
      spreadRedPackagePresenter.removeView();
      spreadRedPackagePresenter.onViewDestroy();
    }
    detailRedPackagePresenter.removeView();
    detailRedPackagePresenter.onViewDestroy();
  }

  @Override
  public void onOpenSuccess() {
    // Status 2 marks the packet as opened, which lets a later tap on the same packet reopen the
    // dialog without a request. The "updateMoney" event goes to the default EventBus for any
    // subscribers.
    selectedRedPackage.setStatus(2);
    pendingOpen = false;
    loadingDialog.dismiss();
    showOpenDialog();
    EventBus.getDefault().post(new EventMessage("updateMoney", null));

  }

  private void showOpenDialog() {
    // A new dialog is created on each call, using the selected packet's type; the other arguments
    // are passed as null and false.
    openDialog = RedPackageDialog.create(this, null, null, false, false, selectedRedPackage.getType());
    openDialog.show();
    openDialog.setListener(new RedPackageDialog.ActionListener() {
      @Override
      public void onClick() {
        // The row is refreshed with the changed status only when the dialog is clicked. The amount
        // is sent as a string under "redSum", the key that GetRedPackageActivity reads.
        adapter.updateItem(selectedPosition, selectedRedPackage);
        Bundle bundle = new Bundle();
        bundle.putString("redSum", String.valueOf(selectedRedPackage.getReward()));
        startNewActivity(GetRedPackageActivity.class, bundle);

        openDialog.dismiss();
      }
    });
  }
}

/*
 * Lists the user's rewards page by page in a RecyclerView and links to the rules screen. initView
 * creates RewardListPresenter and requests the first ten items. The presenter answers through the
 * RewardListView callbacks: showRewards appends items, showEmpty swaps the list for the no-money
 * panel, and showNoNetWork or handleError put the footer into an error state with a tap to retry.
 * As the end of the list is reached, the scroll listener asks for further pages of ten. It uses
 * the shared offset, loadedCount and totalCount fields to choose between loading, a network-error
 * footer and the end marker.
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
import com.elvera.gulucheng.wallet.adapter.RewardAdapter;
import com.elvera.gulucheng.wallet.view.RewardListView;
import com.elvera.gulucheng.wallet.presenter.RewardListPresenter;
import com.elvera.gulucheng.wallet.model.RewardInfo;

import java.util.List;

public class RewardDetailActivity extends BaseActivity implements RewardListView{
    @Bind(R.id.btn_login_back)
    ImageButton mBtnLoginBack;
    @Bind(R.id.reward_list)
    RecyclerView mRewardList;
    @Bind(R.id.no_money)
    LinearLayout mNoMoney;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    private ReloginDialog reloginDialog;
    private RewardListPresenter presenter;
    private RewardAdapter adapter;
    /**
     * Start index of the most recent page request. It steps by 10 per page, so requests go out as
     * (10, 0), then (10, 10), then (10, 20).
     */
    private int offset = 0;
    /**
     * Total item count reported by the latest response; it is compared with loadedCount to detect
     * the last page.
     */
    private int totalCount;
    /**
     * Running sum of the item counts appended across all pages so far.
     */
    private int loadedCount;
    /**
     * Wraps the reward adapter so a footer can appear below the items; RecyclerViewFooterHelper
     * sets that footer's state.
     */
    private HeaderFooterAdapter footerAdapter;


    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back: //返回按钮
                    closeWithAnim();
                    break;
                case R.id.confirm:
                    startNewActivity(RewardRulesActivity.class);
                    break;
            }
        }
    };
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            final RecyclerViewFooter.FooterState state = RecyclerViewFooterHelper.getFooterState(mRewardList);
            // A page is requested only when the footer is neither Loading nor NetWorkError. Scroll
            // events during a request therefore start no second request, and after an error only
            // the footer tap continues loading.
            if (state != RecyclerViewFooter.FooterState.Loading && state != RecyclerViewFooter.FooterState.NetWorkError) {
                // Example: with totalCount 25, pages of 10, 10 and 5 bring loadedCount to 25. From
                // then on the footer shows TheEnd instead of sending another request.
                if(loadedCount<totalCount){
                    if (!NetworkUtils.isNetworkAvailable(RewardDetailActivity.this)) {
                        // Without a network the offset is left unchanged, and the footer offers a
                        // tap that advances it and requests the next page.
                        RecyclerViewFooterHelper.setFooterState(RewardDetailActivity.this, mRewardList, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                //正在加载
                                RecyclerViewFooterHelper.setFooterState(RewardDetailActivity.this, mRewardList, 10, RecyclerViewFooter.FooterState.Loading, null);
                                offset = offset + 10;
                                presenter.loadRewards(10, offset);
                            }
                        });

                    }else {
                        // The offset advances before the request so the presenter receives the
                        // start index of the next page.
                        offset = offset + 10;
                        RecyclerViewFooterHelper.setFooterState(RewardDetailActivity.this, mRewardList, 10, RecyclerViewFooter.FooterState.Loading, null);
                        presenter.loadRewards(10, offset);
                    }
                }else {
                    RecyclerViewFooterHelper.setFooterState(RewardDetailActivity.this, mRewardList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
                }

            }
        }

        @Override
        public void isVisible() {
            super.isVisible();
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setColor(this,
                getResources().getColor(R.color.app_main_color), 30);
        mTvTitle.setText(R.string.issueGetReward);
        mConfirm.setImageResource(R.mipmap.show_rule);
        mConfirm.setVisibility(View.VISIBLE);
        presenter = new RewardListPresenter(this,this);
        // The adapter exists before the first request because showRewards appends into it when the
        // presenter answers.
        adapter = new RewardAdapter(this);
        //载入数据
        presenter.loadRewards(10, offset);
        //配置RecyclerView
        mRewardList.setLayoutManager(new LinearLayoutManager(this));
        footerAdapter = new HeaderFooterAdapter(adapter);
        mRewardList.setAdapter(footerAdapter);
        //初始化监听器
        mBtnLoginBack.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        //设置监听器
        mRewardList.addOnScrollListener(scrollListener);
        // The footer shows Loading while the first page is pending.
        RecyclerViewFooterHelper.setFooterState(this, mRewardList, 0, RecyclerViewFooter.FooterState.Loading, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewarddetail;
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    @Override
    public void showRewards(List<RewardInfo> rewards,int total) {
        // totalCount is overwritten on every response while loadedCount accumulates. The list is
        // made visible again in case showEmpty had hidden it.
        totalCount = total;
        mRewardList.setVisibility(View.VISIBLE);
            adapter.addData(rewards);
            loadedCount += rewards.size();
            // Returning the footer to Normal lets the scroll listener request pages again, since
            // it ignores the Loading state.
            RecyclerViewFooterHelper.setFooterState(this, mRewardList, 0, RecyclerViewFooter.FooterState.Normal, null);

    }

    @Override
    public void showEmpty() {
        // Only visibility changes here; offset, loadedCount and totalCount are left as they were.
        mRewardList.setVisibility(View.GONE);
        mNoMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.Network_error));
        // The retry reuses the current offset, which the scroll listener had already advanced, so
        // the failed page is requested again.
        RecyclerViewFooterHelper.setFooterState(this, mRewardList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadRewards(10, offset);
                RecyclerViewFooterHelper.setFooterState(RewardDetailActivity.this, mRewardList, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }

    @Override
    public void handleError(Object... e) {
        // Expects at least two arguments with a String message at index 1; anything else throws on
        // the index or the cast.
        ToastUtil.show((String) e[1]);
        RecyclerViewFooterHelper.setFooterState(this, mRewardList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadRewards(10, offset);
                RecyclerViewFooterHelper.setFooterState(RewardDetailActivity.this, mRewardList, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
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

        // The back key is consumed here: closeWithAnim runs and false is returned, while other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the view is destroyed and then drops its reference to this
        // activity.
        presenter.onViewDestroy();
        presenter.removeView();
    }
}

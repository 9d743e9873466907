/*
 * Shows a horizontally scrolling grid of labels, fetched page by page from LabelListPresenter.
 * initView shows a loading StateView and asks for the page at offset 0. Each loadLabels call
 * appends a page to LabelAdapter, reveals the content, and updates the running and total counts.
 * Those counts decide whether scrolling near the end asks for the next page, 12 further on.
 * Tapping a label opens LabelDetailsActivity with its id and position; follow changes made there
 * come back as "updateLabelItemStatus" EventBus messages that redraw that item. mFinishLoadData
 * sends failures to the StateView before the first page and to the loading dialog after it.
 */
package com.elvera.gulucheng.label.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.label.adpater.LabelAdapter;
import com.elvera.gulucheng.label.iview.ILabelOperationView;
import com.elvera.gulucheng.label.iview.ILabelView;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.label.model.LabelListModel;
import com.elvera.gulucheng.label.presenter.LabelListPresenter;
import com.elvera.gulucheng.label.presenter.LabelOperationPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签列表
 */

public class LabelListActivity extends BaseActivity implements ILabelOperationView, ILabelView {

    @Bind(R.id.btn_login_back)
    ImageButton mBtnLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.label_list)
    RecyclerView mLabelList;
    @Bind(R.id.label_count)
    TextView mLabelCount;
    @Bind(R.id.label_select_finish_button)
    TextView mLabelSelectFinishButton;
    @Bind(R.id.label_stateView)
    StateView mLabelStateView;//状态页
    @Bind(R.id.label_content_layout)
    LinearLayout mLabelCotentLayout;//内容布局
    private LabelListPresenter mLabelListPresenter;//标签列表presenter
    private LabelOperationPresenter mLabelOperationPresenter;//关注，取消关注标签
    private LabelAdapter mLabelAdapter;
    private int mOffset;//偏移量
    private int mCurrentCount;//当前加载个数
    private int mTotalCount;//加载的总数
    private int mPosition;//当前操作的标签所在的位置
    private boolean mLoadNextPage;//是否加载下一页
    /**
     * Stays false until the first page arrives. While it is false, failures show on the StateView
     * and the offset is left alone.
     */
    private boolean mFinishLoadData;
    private LoadingDialog mLoadingProgressDialog;//加载中对话框

    @Override
    public void initView() {
        // Registering here lets update messages posted from the details screen reach
        // updateItemStatus for as long as this screen lives; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.app_main_color), 30);
        mLabelListPresenter = new LabelListPresenter(this, this);
        mLabelOperationPresenter = new LabelOperationPresenter(this, this);
        mLabelAdapter = new LabelAdapter(this);
        mLoadingProgressDialog = LoadingDialog.show(this);

        mTvTitle.setText(R.string.label);
        mBtnLoginBack.setOnClickListener(singleClick);
        mLabelSelectFinishButton.setOnClickListener(singleClick);
        mLabelCotentLayout.setVisibility(View.GONE);
        mLabelStateView.setVisibility(View.VISIBLE);
        mLabelStateView.setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setNoNetIcon(R.mipmap.notnetwork)
                .setNoNetText(getString(R.string.reset_network))
                .setTopMargin(DensityUtils.dp2px(this, 179.0F)).initView();
        mLabelStateView.setState(StateView.ViewState.STATE_LOADING);
        mLabelStateView.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                // The retry reuses mOffset. Before the first page, paging cannot start because
                // both counts are 0, so the offset is still 0 and the first page is requested
                // again.
                mLabelListPresenter.doGetLabelList(mOffset);
            }
        });
        // Three rows laid side by side that scroll horizontally.
        mLabelList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter created here replaces the one created above. This second one is the adapter
        // the list shows and the click listener is attached to.
        mLabelAdapter = new LabelAdapter(this);
        mLabelList.addOnScrollListener(mScrollLister);
        mLabelList.setAdapter(mLabelAdapter);
        mLabelListPresenter.doGetLabelList(mOffset);
        mLabelAdapter.setItemClickListener(new LabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int lableId, int selectId, int position) {
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("labelItemPosition", position);
                bundle.putInt("labelId", lableId);
                startNewActivity(LabelDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_list;
    }

    @Override
    public void getExtrasData(Bundle data) {
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.nonetwork));
        if (!mFinishLoadData) {
            mLabelStateView.setState(StateView.ViewState.STATE_NO_NET);
        } else {
            if (mLoadNextPage) {
                mOffset -= 12;
            }
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void handleError(Object... obj) {
        ToastUtil.show((String) obj[1]);
        if (!mFinishLoadData) {
            mLabelStateView.setState(StateView.ViewState.STATE_ERROR);
        } else {
            if (mLoadNextPage) {
                mOffset -= 12;
            }
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void repeatLogin() {
        mLoadingProgressDialog.dismiss();
        ReloginDialog.show(this).show();
    }

    @Override
    public void fcouseOnLabel(int lablebridgeId) {
        mLoadingProgressDialog.dismiss();
        mLabelAdapter.updateItemView(mPosition, lablebridgeId);
        ToastUtil.show(getString(R.string.label_focus_on_successful));
    }

    @Override
    public void cancelFcouseLabel() {
        mLoadingProgressDialog.dismiss();
        mLabelAdapter.updateItemView(mPosition, 0);
        ToastUtil.show(getString(R.string.label_cancel_focus_on));
    }

    @Override
    public void loadLabels(LabelListModel<LabelInfoModel> result) {
        if (!mFinishLoadData) {
            mFinishLoadData = true;
            mLabelCount.setText(getString(R.string.label_type_count, result.getCount()));
        }
        if (mLoadNextPage) {
            mLoadNextPage = false;
            mLoadingProgressDialog.dismiss();
        }
        mTotalCount = result.getCount();
        mCurrentCount += result.getList().size();
        // The StateView is visible only until the first page succeeds, so this swap to the content
        // layout happens once.
        if (mLabelStateView.getVisibility() == View.VISIBLE) {
            mLabelStateView.setVisibility(View.GONE);
            mLabelCotentLayout.setVisibility(View.VISIBLE);
        }
        mLabelAdapter.updateData(result.getList());
    }

    @Override
    public void emptyData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemStatus(EventMessage<Integer[]> message) {
        if ("updateLabelItemStatus".equals(message.tag)) {
            mLabelAdapter.updateItemView(message.content[0], message.content[1]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLabelListPresenter.onViewDestroy();
        mLabelListPresenter.removeView();
        mLabelOperationPresenter.onViewDestroy();
        mLabelOperationPresenter.removeView();
        // Unregistering stops EventBus from delivering to, and holding on to, this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private SafeClickListener singleClick = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Both the back button and the finish button just close the screen.
            switch (v.getId()) {
                case R.id.btn_login_back:
                case R.id.label_select_finish_button:
                    closeWithAnim();
                    break;
                default:
                    break;
            }
        }
    };

    private EndlessScrollListener mScrollLister = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (!mLoadingProgressDialog.isShowing() && (mCurrentCount < mTotalCount)) {
                mLoadNextPage = true;
                if (!NetworkUtils.isNetworkAvailable(LabelListActivity.this)) {
                    mLoadingProgressDialog.dismiss();
                    ToastUtil.show(getString(R.string.nonetwork));
                } else {
                    mOffset = mOffset + 12;
                    mLabelListPresenter.doGetLabelList(mOffset);
                }
            }
        }
    };
}

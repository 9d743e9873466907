/*
 * Shows the cards of one label in a paged list. initView builds the list and asks
 * LabelCardPresenter for the first page at offset 0, and the presenter answers through the
 * ILabelCardView callbacks. loadLabelCards adds each page and updates mCurrentCount and
 * mTotalCount, which the scroll listener compares to decide between requesting the next page and
 * showing the end footer. Failures show a toast and an error footer whose click repeats the
 * request at mOffset, while emptyData swaps the list for a StateView whose icon does the same.
 */
package com.elvera.gulucheng.label.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.label.adpater.LabelCardAdapter;
import com.elvera.gulucheng.label.iview.ILabelCardView;
import com.elvera.gulucheng.label.model.LabelCardListModel;
import com.elvera.gulucheng.label.presenter.LabelCardPresenter;

public class LabelCardFragment extends BaseFragment implements ILabelCardView {

    @Bind(R.id.label_card_list)
    RecyclerView mLabelCardList;
    @Bind(R.id.label_card_state)
    StateView mLabelCardState;

    /**
     * Label whose cards are requested, read from the arguments in initView; it stays 0 when there
     * are no arguments.
     */
    private int mLabelId;
    /**
     * Start index of the last requested page. It grows by 10 only when a new page is requested, so
     * every retry of a failed request below asks for the same mOffset again.
     */
    private int mOffset;
    private int mCurrentCount; //当前加载了多少条数据，作为加载更多的数据背景
    private int mTotalCount; //一共有多少条数据
    private LabelCardAdapter mLabelCardAdapter;
    private HeaderFooterAdapter mHeaderAndFooterRecyclerViewAdapter;
    private LabelCardPresenter mLabelCardPresenter;

    /**
     * Runs when the list is scrolled to its end; the footer state is the guard, so a page already
     * in flight or an error footer waiting for its click stops another request.
     */
    private EndlessScrollListener mOnScrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            RecyclerViewFooter.FooterState status = RecyclerViewFooterHelper.getFooterState(mLabelCardList);
            //如果是正在加载数据，那么不进行下一页的加载
            if (status == RecyclerViewFooter.FooterState.Loading || status == RecyclerViewFooter.FooterState.NetWorkError) {
                return;
            }

            // With mTotalCount 25 and two pages of 10 loaded, 20 < 25 and a third page is asked
            // for at offset 20; once it brings 5 more, 25 is not below 25 and the footer shows
            // TheEnd.
            if (mCurrentCount < mTotalCount) {
                // 判断网络状态
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                            10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    mOffset += 10;
                                    mLabelCardPresenter.doGetLabelCard(mLabelId, mOffset);
                                    RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                                            0, RecyclerViewFooter.FooterState.Loading, null);
                                }
                            });
                } else {
                    // Advancing before the call makes the request start after the pages already
                    // asked for, giving offsets 0, 10, 20 and so on.
                    mOffset += 10;
                    // 设置正在加载更多
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                            10, RecyclerViewFooter.FooterState.Loading, null);
                    mLabelCardPresenter.doGetLabelCard(mLabelId, mOffset);
                }
            } else {
                RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                        10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    /**
     * 获取实例对象
     */
    public static LabelCardFragment newInstance(int labelId) {
        // The int is boxed to an Integer under the key "labelId", which getInt in initView reads
        // back.
        LabelCardFragment fragment = new LabelCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("labelId", labelId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_label_card;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLabelId = bundle.getInt("labelId");
        }

        // The presenter has to exist before the first request at the end of this method.
        mLabelCardPresenter = new LabelCardPresenter(this, getActivity());
        mLabelCardList.setVisibility(View.VISIBLE);
        mLabelCardState.setVisibility(View.GONE);
        // The state view starts hidden and is set up only for the error look that emptyData
        // switches to.
        mLabelCardState.setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setTopMargin(DensityUtils.dp2px(getActivity(), 52.0F))
                .initView();
        mLabelCardState.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                // Retries at the current mOffset without advancing it, so the same page is asked
                // for again.
                mLabelCardPresenter.doGetLabelCard(mLabelId, mOffset);
            }
        });
        mLabelCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLabelCardAdapter = new LabelCardAdapter((BaseActivity) getActivity());
        // The card adapter is wrapped so a footer row can show the Loading, error and end states
        // below the cards.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderFooterAdapter(
                mLabelCardAdapter);
        mLabelCardList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mLabelCardList.addOnScrollListener(mOnScrollListener);
        // The first page is requested at once with mOffset 0, and the Loading footer makes the
        // scroll listener ignore end-of-list events until an answer sets another state.
        mLabelCardPresenter.doGetLabelCard(mLabelId, mOffset);
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                0, RecyclerViewFooter.FooterState.Loading, null);
    }

    /**
     * Left empty because loading already starts in initView.
     */
    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is gone only after the fragment's own teardown has run.
        mLabelCardPresenter.removeView();
        mLabelCardPresenter.onViewDestroy();
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.showToast(getString(R.string.nonetwork));
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        mLabelCardPresenter.doGetLabelCard(mLabelId, mOffset);
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                                0, RecyclerViewFooter.FooterState.Loading, null);
                    }
                });
    }

    @Override
    public void handleError(Object... args) {
        // Expects at least two arguments with a String message at index 1; a shorter array or
        // another type there throws before the footer is set.
        ToastUtil.showToast((String) args[1]);
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        mLabelCardPresenter.doGetLabelCard(mLabelId, mOffset);
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                                0, RecyclerViewFooter.FooterState.Loading, null);
                    }
                });
    }

    @Override
    public void repeatLogin() {
        ReloginDialog.show(getActivity()).show();
    }

    @Override
    public void loadLabelCards(LabelCardListModel labelCardsModel) {
        // A list hidden by emptyData is shown again as soon as a page arrives.
        if (mLabelCardList.getVisibility() == View.GONE) {
            mLabelCardList.setVisibility(View.VISIBLE);
            mLabelCardState.setVisibility(View.GONE);
        }
        // Page sizes add up while the total is overwritten by the latest answer, e.g. pages of 10
        // and 10 with total 25 leave 20 of 25.
        mCurrentCount += labelCardsModel.getList().size();
        mTotalCount = labelCardsModel.getTotalCount();
        mLabelCardAdapter.updateData(labelCardsModel.getList());

        // The Normal footer lifts the scroll listener's guard so the next end-of-list event can
        // load more.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelCardList,
                0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void emptyData() {
        // The whole list is replaced by the error state, whose icon retries the request at
        // mOffset.
        mLabelCardList.setVisibility(View.GONE);
        mLabelCardState.setVisibility(View.VISIBLE);
        mLabelCardState.setState(StateView.ViewState.STATE_ERROR);
    }
}

/*
 * Shows the topics the user has commented on as a three-column grid that loads more items as it
 * scrolls. initData builds the presenter and adapters and requests page 0. The presenter answers
 * through showUserEvents with items and a total, or through update with an error code that puts a
 * retry or reload action in the footer. An empty first result swaps the grid for a hint view whose
 * texts are set for this screen.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.presenter.CommentPresenter;
import com.elvera.gulucheng.view.adapter.NotificationAdapter;
import com.elvera.gulucheng.view.contract.UserEventListView;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterSpanSizeLookup;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

import java.util.List;

/**
 * 评论过的话题
 *
 */
public class CommentedOnFragment extends BaseFragment implements UserEventListView{
    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.nodata_hint1)
    TextView mHint1;
    @Bind(R.id.nodata_hint2)
    TextView mHint2;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    NotificationAdapter adapter;
    /**
     * loadPage is the page requested at start; currentPage is overwritten with the total from each
     * showUserEvents call.
     */
    int loadPage = 0;
    int currentPage;

    private boolean isFirstLoad = true;
    CommentPresenter presenter;
    private HeaderFooterAdapter headerFooterAdapter;
    private ScrollListener scrollListener = new CommentedOnLoadMoreListener(this);

    private ReloginDialog reloginDialog;

    @Override
    int getLayoutId() {
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initData() {
        presenter = new CommentPresenter(getActivity(), this);
        adapter = new NotificationAdapter(getActivity(), 2);
        // This grid layout manager is replaced a few lines below by the staggered one, which is
        // the one the list keeps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mCurrentEventRecycler.setLayoutManager(gridLayoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        headerFooterAdapter = new HeaderFooterAdapter(adapter);
        mCurrentEventRecycler.setAdapter(headerFooterAdapter);
        // 3 columns, vertical orientation
        ExStaggeredGridLayoutManager staggeredGridLayoutManager = new ExStaggeredGridLayoutManager(3, 1);
        // The span lookup is built from the adapter already set on the list, so this must follow
        // setAdapter.
        staggeredGridLayoutManager.setSpanSizeLookup(new FooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(), staggeredGridLayoutManager.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(staggeredGridLayoutManager);
        adapter.setClickListener(new CommentedOnItemClickListener(this));
        mCurrentEventRecycler.addOnScrollListener(scrollListener);
        FooterStateHelper.setState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        presenter.loadComments(loadPage);
        // The empty view's action link is hidden here, and the two hints take this screen's texts.
        mGoIssue.setVisibility(View.INVISIBLE);
        mHint1.setText(R.string.nocommented_hint1);
        mHint2.setText(R.string.nocommented_hint2);
    }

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
    public void showUserEvents(List<UserEventInfo> commentedEvents, int total) {
        // Only the first response can show the empty view; an empty later page leaves the grid
        // visible.
        if (total == 0 && isFirstLoad) {
            mCurrentEventRecycler.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
        // Items are appended even after the empty view is shown, and any non-null list, empty
        // included, resets the footer to normal.
        if (commentedEvents != null && commentedEvents.size() >= 0) {
            adapter.addEvents(commentedEvents);
            FooterStateHelper.setState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        currentPage = total;
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void update(Object... objects) {
        // objects[0] must be an Integer code; codes other than 1 and 2 leave the footer unchanged.
        switch ((int) objects[0]) {
            case 1:
                FooterStateHelper.setState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new CommentedOnRetryClickListener(this));
                break;
            case 2:
                FooterStateHelper.setState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new CommentedOnReloadClickListener(this));
                break;
        }
    }

    @Override
    public void hideLoading() {
        // No loading dialog exists here, so this only prompts the user to sign in again.
        reloginDialog = ReloginDialog.createReloginDialog(getActivity());
        reloginDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling and detaching stop presenter callbacks from reaching views released by
        // super.onDestroyView.
        presenter.cancelPendingCalls();
        presenter.detachView();
    }
}

/*
 * Shows a three-column grid of events the user has commented on, loaded through CommentedPresenter
 * in steps of 10. Each result is appended to a NotificationAdapter wrapped in a
 * HeaderFooterAdapter. RecyclerViewFooterHelper reads and sets the wrapper's footer state. That
 * state stops repeated requests and carries the retry click. Tapping an item opens
 * EventInfoActivity for that event.
 */
package com.elvera.gulucheng.comment.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.comment.presenter.CommentedPresenter;
import com.elvera.gulucheng.comment.view.UserEventView;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessRecyclerOnScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterSpanSizeLookup;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.notification.adapter.NotificationAdapter;

import java.util.List;

public class CommentedOnFragment extends BaseFragment implements UserEventView {
    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    @Bind(R.id.nodata_hint1)
    TextView mHint1;
    @Bind(R.id.nodata_hint2)
    TextView mHint2;
    private NotificationAdapter adapter;
    private CommentedPresenter presenter;
    private int offset = 0;
    private int totalCount;
    private boolean firstLoad = true;
    private ReloginDialog reloginDialog;
    private HeaderFooterAdapter wrapperAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initView() {
        presenter = new CommentedPresenter(getActivity(), this);
        adapter = new NotificationAdapter(getActivity(), 2);
        // The GridLayoutManager is replaced a few lines later. The wrapper adapter must already be
        // set here, because the span lookup reads it back through getAdapter().
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mCurrentEventRecycler.setLayoutManager(gridLayoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        mCurrentEventRecycler.setAdapter(wrapperAdapter);
        final ExStaggeredGridLayoutManager layoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(), layoutManager.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped item's id is passed to the details screen under "eventId".
                bundle.putInt("eventId", adapter.getItem(position).getId());
                startNewActivity(EventInfoActivity.class, bundle);
            }
        });
        mCurrentEventRecycler.addOnScrollListener(scrollListener);
        // The footer shows Loading before the first request. While the footer is Loading and
        // totalCount is above 0, the scroll listener will not page.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        presenter.loadCommentedList(offset);
        // The issue button is hidden but keeps its space, and the empty-state hints switch to the
        // commented-list wording.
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
    public void showCommentedList(List<UserEventInfo> currentEventList, int totalCount){
        // The empty state appears only for the first response with a zero total. Any non-null list
        // is still appended, and the footer returns to Normal.
        if(totalCount == 0 && firstLoad){
            mCurrentEventRecycler.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
        if(currentEventList != null && currentEventList.size() >= 0){
            adapter.addData(currentEventList);
            RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        this.totalCount = totalCount;
        if(firstLoad){
            firstLoad = false;
        }
    }



    @Override
    public void showNoNetWork() {

    }

    @Override
    public void handleError(Object... params){
        // Tapping the error footer requests the same offset again and sets the footer back to
        // Loading.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.loadCommentedList(offset);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }

    @Override
    public void repeatLogin(){
        reloginDialog = ReloginDialog.show(getActivity());
        reloginDialog.show();
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(){
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            RecyclerViewFooter.FooterState state = RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler);
            // Paging waits while a request is in flight or the footer shows an error. Any positive
            // totalCount allows another page, and only a zero total sets TheEnd.
            if(totalCount > 0 && (state == RecyclerViewFooter.FooterState.Loading || state == RecyclerViewFooter.FooterState.NetWorkError)) {
                return;
            }
            if (totalCount > 0) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    // When offline, offset moves on by 10 only when the error footer is tapped.
                    // For example, a tap at offset 0 requests offset 10.
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    offset = offset + 10;
                                    presenter.loadCommentedList(offset);
                                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
                                }
                            });
                }else {
                    offset = offset + 10;
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.Loading, null);
                    presenter.loadCommentedList(offset);
                }
            } else {
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();
    }

}

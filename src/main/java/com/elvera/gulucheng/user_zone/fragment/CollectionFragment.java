/*
 * Shows a paged two-column grid of events fetched through CollectionPresenter, with an empty-state
 * panel when the first response reports none. initView registers with EventBus and creates the
 * presenter and adapter. onFirstVisible wires the recycler, footer and scroll listener and
 * requests offset 0. The presenter answers through showCollectionList or handleError. The footer
 * state doubles as a lock, so only one page request runs at a time. An "updateCollectionList"
 * message removes the last opened item and shifts offset, total and loadedCount so that later
 * pages stay aligned.
 */
package com.elvera.gulucheng.user_zone.fragment;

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
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterSpanSizeLookup;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.user_zone.event.OtherUserEventAdapter;
import com.elvera.gulucheng.user_zone.presenter.CollectionPresenter;
import com.elvera.gulucheng.user_zone.view2.CollectionListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseFragment implements CollectionListView{
    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    @Bind(R.id.nodata_hint1)
    TextView mHint1;
    @Bind(R.id.nodata_hint2)
    TextView mHint2;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;

    /**
     * Holds the loaded events. The grid shows it through wrapperAdapter, which adds the footer
     * row.
     */
    private OtherUserEventAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    private CollectionPresenter presenter;
    /**
     * Offset for the next request. It grows by 12 for each next page requested, so it goes
     * 0 → 12 → 24, and drops by one for each opened item taken out of the list.
     */
    private int offset = 0;
    /**
     * total is the count reported by the latest response, and loadedCount is the sum of all list
     * sizes received. More pages are requested only while loadedCount < total.
     */
    private int total, loadedCount;
    /**
     * Only the first response may switch to the empty panel. showCollectionList clears this flag
     * after its first call.
     */
    private boolean firstLoad = true;
    /**
     * Adapter position of the item opened last; updateList removes exactly this position.
     */
    private int clickedPosition;

    @Override
    public int getLayoutId() {
        // Shares its layout with CurrentEventFragment, so both empty panels and the go_issue
        // button exist here too.
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        presenter = new CollectionPresenter(getActivity(), this);
        // The presenter and adapter created here are used by onFirstVisible, the scroll listener
        // and every presenter callback.
        adapter = new OtherUserEventAdapter(getActivity(), 0);
    }

    @Override
    protected void onFirstVisible() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mCurrentEventRecycler.setLayoutManager(layoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        adapter.setOnItemClickListener(new OtherUserEventAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembered so that an "updateCollectionList" message coming back from the detail
                // screen removes this item.
                clickedPosition = position;
                Bundle bundle = new Bundle();
                // EventInfoActivity receives only the event id and the collection flag, not the
                // event object.
                bundle.putBoolean("isFromCollection", true);
                bundle.putInt("eventId", adapter.getEvent(position).getId());
                startNewActivity(EventInfoActivity.class, bundle);
            }
        });
        mCurrentEventRecycler.setAdapter(wrapperAdapter);
        ExStaggeredGridLayoutManager exStaggeredGridLayoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The span lookup is handed the wrapping adapter, read back from the recycler, and the
        // span count, 2.
        exStaggeredGridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(), exStaggeredGridLayoutManager.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(exStaggeredGridLayoutManager);
        mCurrentEventRecycler.addOnScrollListener(loadMoreListener);
        // Loading is set before the first request so that loadMoreListener ignores scrolling until
        // showCollectionList resets the footer to Normal.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        presenter.loadCollectionList(offset);

        mHint1.setText(R.string.nocollection_hint1);
        mHint2.setText(R.string.nocollection_hint2);
        // The go_issue button is hidden in this list and only the two hint texts show in the empty
        // panel.
        mGoIssue.setVisibility(View.GONE);
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A request in flight (Loading) or an error awaiting retry (NetWorkError) blocks new
            // requests, so scrolling cannot fire duplicate page loads.
            if (RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler) == RecyclerViewFooter.FooterState.Loading
                    || RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler) == RecyclerViewFooter.FooterState.NetWorkError) return;
            // With total = 30 and pages of 12, after two pages loadedCount is 24 and offset is 12.
            // The next scroll moves offset to 24 and loads the last 6 items; after that the footer
            // shows TheEnd.
            if (loadedCount < total) {
                // When offline, offset is left as it is and the footer offers a retry that
                // advances it to the next page.
                if(!NetworkUtils.isNetworkConnected(getActivity())){
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            offset += 12;
                            presenter.loadCollectionList(offset);
                            RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
                        }
                    });
                    return;
                }
                // offset is advanced before the request. handleError retries with this same
                // offset, so a failed page is requested again instead of being skipped.
                offset += 12;
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.Loading, null);
                presenter.loadCollectionList(offset);
            } else {
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    @Override
    public void showCollectionList(List<UserEventInfo> userEvents, int total) {
        // The empty panel is shown only for the first response. A zero total on a later page
        // leaves the list as it is.
        if(total == 0 && firstLoad){
            mCurrentEventRecycler.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
        // Any non-null list, including an empty one, is counted and appended and resets the footer
        // to Normal. A null list leaves the footer in its current state.
        if (userEvents != null && userEvents.size() >= 0) {
            loadedCount += userEvents.size();
            adapter.addEvents(userEvents);
            RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        // total is overwritten by each response, so the scroll check always uses the latest count.
        this.total = total;
        if(firstLoad) firstLoad = false;
    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void handleError(Object... params) {
        // NetWorkError also blocks loadMoreListener. Tapping the footer re-requests the current
        // offset and returns the footer to Loading.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadCollectionList(offset);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }

    @Override
    public void repeatLogin() {

    }

    /**
     * Delivered on the main thread, because adapter and views are changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage eventMessage){
        String tag = eventMessage.tag;
        if("updateCollectionList".equals(tag)){
            // The three counters are reduced by one to match the removed item. With loadedCount 24
            // and offset 12, removing one gives 23 and 11, so the next page asks for offset 23,
            // where the server's former item 24 now sits.
            adapter.removeEvent(clickedPosition);
            total--;
            offset--;
            loadedCount--;
            // Removing the last remaining item switches to the empty panel just as an empty first
            // load does.
            if(total <= 0) {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is gone and this fragment is detached from it.
        presenter.onViewDestroy();
        presenter.removeView();
    }
}

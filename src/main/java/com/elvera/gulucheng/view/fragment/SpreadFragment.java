/*
 * Shows the spread list for one recommended event in a linear list with a load-more footer.
 * newInstance packs the event and a user id into arguments; initData unpacks them, wires the
 * presenter, adapter and scroll listener, and requests page 0 for the event's eid. showCycles
 * either reveals the empty panel or appends cycles, and for page 0 or any nonzero status it hands
 * a "spread" EventMessage carrying the status to EventBus.getDefault().c. Errors come back through
 * update and showLoading.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventCycle;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.presenter.EventSpreadPresenter;
import com.elvera.gulucheng.view.adapter.SpreadAdapter;
import com.elvera.gulucheng.view.contract.EventCycleView;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FullyLinearLayoutManager;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpreadFragment extends BaseFragment implements EventCycleView {
    @Bind(R.id.spread_list)
    RecyclerView spreadtList;
    @Bind(R.id.iv_move)
    RelativeLayout mIvMove;
    @Bind(R.id.no_spread)
    NestedScrollView mScrollView;
    RecommendInfo recommendInfo;
    EventSpreadPresenter spreadPresenter;
    SpreadAdapter adapter;
    private HeaderFooterAdapter headerAdapter;
    FullyLinearLayoutManager layoutManager;
    /**
     * page is used for the initial request and checked in showCycles; itemCount sums the sizes of
     * all appended cycle lists.
     */
    int page = 0;
    int lastStatus, itemCount;
    String userId;

    /**
     * The event goes under "recommendEvent" and uid under "userId"; initData needs the event
     * non-null because it calls getEid on it.
     */
    public static SpreadFragment newInstance(RecommendInfo eid, String uid) {
        SpreadFragment fragment = new SpreadFragment();
        Bundle args = new Bundle();
        args.putSerializable("recommendEvent", eid);
        args.putSerializable("userId", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_spread;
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

    /**
     * Stays true while responses arrive with status 0, since only the append branch clears it;
     * after any other status, later status-0 responses append instead of showing the empty panel.
     */
    private boolean firstLoad = true;

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            recommendInfo = (RecommendInfo) args.getSerializable("recommendEvent");
            userId = args.getString("userId");
        }
        spreadPresenter = new EventSpreadPresenter(getActivity(), this);
        layoutManager = new FullyLinearLayoutManager(getActivity());
        spreadtList.setLayoutManager(layoutManager);
        adapter = new SpreadAdapter(getActivity());
        headerAdapter = new HeaderFooterAdapter(adapter);
        spreadtList.setAdapter(headerAdapter);
        adapter.setClickListener(new SpreadItemClickListener(this));
        spreadtList.a(scrollListener);
        // Loading footer shown before the request; showCycles sets Normal, while showLoading and
        // update set NetWorkError.
        FooterStateHelper.setFooterState(getActivity(), spreadtList, 0, RecyclerViewFooter.FooterState.Loading, null);
        // Requires the recommendEvent argument, since recommendInfo is dereferenced here.
        spreadPresenter.loadSpreadList(recommendInfo.getEid(), page);
        // The move-to-top container starts hidden; its click handler is attached now so it works
        // once the container is shown.
        mIvMove.setVisibility(View.GONE);
        mIvMove.setOnClickListener(new SpreadScrollTopListener(this));
    }

    private ScrollListener scrollListener = new SpreadLoadMoreListener(this);


    @Override
    public void showCycles(List<EventCycle> cycles, int status) {
        // Example: page 2 with status 0 produces no message; page 0 with any status, or any page
        // with a nonzero status, produces a "spread" message carrying that status.
        this.lastStatus = status;
        if (page == 0 || status != 0) {
            EventBus.getDefault().c(new EventMessage("spread", status));
        }
        // An empty first response with status 0 hides the list and shows mScrollView without
        // adding cycles or changing the footer, which stays in Loading.
        if (status == 0 && firstLoad) {
            spreadtList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            if (cycles != null && cycles.size() >= 0) {
                itemCount += cycles.size();
                adapter.addEvents(cycles);
                FooterStateHelper.setFooterState(getActivity(), spreadtList, 0, RecyclerViewFooter.FooterState.Normal, null);
            }
            if (firstLoad) firstLoad = false;
        }
    }


    @Override
    public void showLoading() {
        FooterStateHelper.setFooterState(getActivity(), spreadtList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SpreadRefreshListener(this));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void update(Object... obj) {
        switch ((int) obj[0]) {
            case 1:
                FooterStateHelper.setFooterState(getActivity(), spreadtList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SpreadEmptyRetryListener(this));
                break;
            case 2:
                FooterStateHelper.setFooterState(getActivity(), spreadtList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SpreadLoadMoreRetryListener(this));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        spreadPresenter.cancelPendingCalls();
        spreadPresenter.detachView();
    }
}

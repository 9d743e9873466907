/*
 * Lists the signed-in user's notifications in a three-column grid with a load-more footer, falling
 * back to an empty-state panel. initData wires the adapter chain and asks the presenter for page 0
 * of MyApplication.user's events. Lists come back through showEvents and errors through update,
 * and an EventBus "update" message clears the adapter and reloads. firstLoad limits the
 * empty-state switch to the first response of each load sequence.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.presenter.EventListPresenter;
import com.elvera.gulucheng.view.adapter.NotificationAdapter;
import com.elvera.gulucheng.view.contract.EventListView;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterSpanSizeLookup;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistroyNotificationFragment extends BaseFragment implements EventListView {
    /**
     * page feeds the first loadEvents call; lastStatus and itemCount are written by showEvents,
     * and itemCount keeps growing across reloads.
     */
    int page = 0;
    int lastStatus, itemCount;
    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.nodata)
    TextView mNodata;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    EventListPresenter notificationPresenter;
    NotificationAdapter adapter;
    private HeaderFooterAdapter headerAdapter;

    @Override
    int getLayoutId() {
        return R.layout.fragment_current_event;
    }


    /**
     * Set back to true by updateList so the next response may show the empty panel again.
     */
    private boolean firstLoad = true;

    @Override
    protected void initData() {
        EventBus.getDefault().a(this);
        notificationPresenter = new EventListPresenter(getActivity(), this);
        adapter = new NotificationAdapter(getActivity(), 2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mCurrentEventRecycler.setLayoutManager(gridLayoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        headerAdapter = new HeaderFooterAdapter(adapter);
        mCurrentEventRecycler.setAdapter(headerAdapter);
        // This staggered manager replaces the grid set above; its span lookup is built from the
        // HeaderFooterAdapter already set on the recycler, so that order must hold.
        ExStaggeredGridLayoutManager layoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        FooterSpanSizeLookup lookUp = new FooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.
                getAdapter(), layoutManager.g());
        layoutManager.setSpanSizeLookup(lookUp);
        mCurrentEventRecycler.setLayoutManager(layoutManager);
        adapter.setClickListener(new HistoryNotificationItemClickListener(this));
        mCurrentEventRecycler.a(scrollListener);
        FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        // Requires MyApplication.user to be non-null; the footer stays in Loading until showEvents
        // or update replaces it.
        notificationPresenter.loadEvents(MyApplication.user.getId(),page,2);
        mNodata.setText(R.string.nonotification);
    }


    private ScrollListener scrollListener = new HistoryNotificationLoadMoreListener(this);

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
    public void showEvents(List<UserEventInfo> userEvents, int status) {
        // This empty view survives when userEvents is null or empty. For a non-empty list, the next
        // block switches back to the recycler.
        if (status == 0 && firstLoad) {
            mCurrentEventRecycler.setVisibility(View.GONE);
            mScrollViewOther.setVisibility(View.VISIBLE);
        }
        // Example: a first response with status 0 and 3 events shows the panel above, then this
        // block finds it visible with size > 0 and switches back to the recycler; itemCount rises
        // by 3 and the footer returns to Normal.
        if (userEvents != null && userEvents.size() >= 0) {
            if (mScrollViewOther.getVisibility() == View.VISIBLE && userEvents.size() > 0) {
                mCurrentEventRecycler.setVisibility(View.VISIBLE);
                mScrollViewOther.setVisibility(View.GONE);
            }
            itemCount += userEvents.size();
            adapter.addEvents(userEvents);
            FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        lastStatus = status;
        if (firstLoad) firstLoad = false;
    }


    @Override
    public void showLoading() {

    }

    private ReloginDialog loadingDialog;

    @Override
    public void hideLoading() {
        loadingDialog = ReloginDialog.createReloginDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public void update(Object... obj) {
        switch ((int) obj[0]) {
            case 1:
                FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new HistoryNotificationRefreshListener(this));
                break;
            case 2:
                FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new HistoryNotificationEmptyRetryListener(this));
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage eventMessage) {
        if ("update".equals(eventMessage.tag)) {
            firstLoad = true;
            adapter.clearEvents();
            notificationPresenter.loadEvents(MyApplication.user.getId(), 0, 2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        notificationPresenter.cancelPendingCalls();
        notificationPresenter.detachView();
    }
}

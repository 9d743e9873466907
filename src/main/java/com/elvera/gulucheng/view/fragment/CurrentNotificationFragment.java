/*
 * Shows the logged-in user's notifications in a three-column staggered grid, fed by
 * EventListPresenter. initData registers with EventBus, wraps NotificationAdapter in a
 * HeaderFooterAdapter and asks for page 0 for MyApplication.user. Results arrive in showEvents and
 * failures in update, and both set the footer state. An EventBus "update" message clears the list
 * and reloads from page 0. The fragment reuses the fragment_current_event layout and fills its
 * nodata text with the no-notification string.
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

public class CurrentNotificationFragment extends BaseFragment implements EventListView {
    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    @Bind(R.id.nodata)
    TextView mNodata;
    EventListPresenter notificationPresenter;
    /**
     * Package-visible, like loadedCount and loadStatus, and reset to 0 by updateList.
     */
    int page = 0;
    int loadedCount;
    NotificationAdapter notificationAdapter;
    int loadStatus;
    private ReloginDialog loadingDialog;
    private HeaderFooterAdapter headerFooterAdapter;
    /**
     * Stays true until the first response has been handled. updateList sets it back to true.
     */
    private boolean firstLoad = true;
    private ScrollListener scrollListener = new CurrentNotificationLoadMoreListener(this);

    @Override
    int getLayoutId() {
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        notificationPresenter = new EventListPresenter(getActivity(), this);
        notificationAdapter = new NotificationAdapter(getActivity(), 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mCurrentEventRecycler.setLayoutManager(gridLayoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        headerFooterAdapter = new HeaderFooterAdapter(notificationAdapter);
        mCurrentEventRecycler.setAdapter(headerFooterAdapter);
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new FooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(), manager.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(manager);
        notificationAdapter.setClickListener(new CurrentNotificationItemClickListener(this));
        mCurrentEventRecycler.addOnScrollListener(scrollListener);
        FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        // The argument order differs from loadUserEvents in CurrentEventFragment: here the page
        // comes second and 1 comes third.
        notificationPresenter.loadEvents(MyApplication.user.getId(), page, 1);
        mNodata.setText(R.string.nonotification);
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
    public void showEvents(List<UserEventInfo> list, int status) {
        // On the first response, status 0 hides the list behind mScrollViewOther, whatever the
        // list holds. Only updateList makes the list visible again.
        if (status == 0) {
            if (firstLoad) {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollViewOther.setVisibility(View.VISIBLE);
            }
        }
        // Any non-null list, including an empty one, is appended and added to loadedCount, and the
        // footer returns to Normal.
        if (list != null && list.size() >= 0) {
            loadedCount += list.size();
            notificationAdapter.addEvents(list);
            FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        loadStatus = status;
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
        // Each call builds and shows a new ReloginDialog, and loadingDialog keeps only the latest
        // one.
        loadingDialog = ReloginDialog.createReloginDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public void update(Object... obs) {
        // obs[0] must be an Integer. Codes 1 and 2 both show the network-error footer and differ
        // only in its click listener, and other codes are ignored.
        int action = (Integer) obs[0];
        switch (action) {
            case 1:
                FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new CurrentNotificationRetryClickListener(this));
                break;
            case 2:
                FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new CurrentNotificationReloadClickListener(this));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage message) {
        // Resets paging and first-load state and shows the list again before clearing and
        // reloading page 0, so the reply is treated as a first load.
        if ("update".equals(message.tag)) {
            firstLoad = true;
            page = 0;
            loadedCount = 0;
            mCurrentEventRecycler.setVisibility(View.VISIBLE);
            mScrollViewOther.setVisibility(View.GONE);
            notificationAdapter.clearEvents();
            notificationPresenter.loadEvents(MyApplication.user.getId(), 0, 1);//刷新列表
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration from initData, then cancels pending presenter calls and
        // detaches this view.
        EventBus.getDefault().unregister(this);
        notificationPresenter.cancelPendingCalls();
        notificationPresenter.detachView();
    }
}

/*
 * Shows the user's history events as a paged, three-column staggered list with a text header and a
 * status footer, or an empty-state panel when the first response reports no events. initView
 * registers with EventBus and creates the presenter; onFirstVisible builds the adapter chain and
 * requests the first page, and the presenter answers through showEvents, handleError or
 * repeatLogin. Scrolling asks for further pages by moving pageOffset on by 12 while loadedCount is
 * below totalCount, and the footer state keeps scrolling from starting a request while it shows
 * Loading or NetWorkError. EventBus messages either restart the list from offset 0 or update the
 * status of the last opened item.
 */
package com.elvera.gulucheng.notification.fragment;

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
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterSpanSizeLookup;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderAttacher;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.notification.adapter.NotificationAdapter;
import com.elvera.gulucheng.notification.callback.NoticeListCallback;
import com.elvera.gulucheng.notification.presenter.NoticeListPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史动态
 */

public class HistoryDynamicFragment extends BaseFragment implements NoticeListCallback {


    @Bind(R.id.notice_list)
    RecyclerView mNoticeList;
    @Bind(R.id.head_text)
    TextView mHeadText;
    @Bind(R.id.no_notice_hint)
    TextView mNoNoticeHint;
    @Bind(R.id.no_notice)
    NestedScrollView mNoNotice;
    /**
     * Offset of the most recently requested page; moved on by 12 before each next-page request and
     * set back to 0 on a reload.
     */
    private int pageOffset = 0;
    private NoticeListPresenter presenter;
    private NotificationAdapter adapter;
    /**
     * Stays true until the first showEvents after a load or reload. It gates the empty-state
     * switch and the header attach; the header is attached only once per header adapter.
     */
    private boolean isFirstLoad = true;
    /**
     * Wraps adapter so header and footer rows live in the same RecyclerView; it is also handed to
     * the span lookup.
     */
    private HeaderFooterAdapter headerAdapter;
    /**
     * Cleared only in onFirstVisible, where a new header adapter is made; the "update" reload
     * leaves it true.
     */
    private boolean headerAttached;
    /**
     * Running total of events received since the last reset; compared with totalCount to decide
     * whether another page exists.
     */
    private int loadedCount;
    private int totalCount;
    private ReloginDialog reloginDialog;
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifition;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        presenter = new NoticeListPresenter(getActivity(), this);
    }

    @Override
    protected void onFirstVisible() {
        adapter = new NotificationAdapter(getActivity(), 2);
        // This grid manager is replaced by the staggered manager below once the header adapter is
        // set.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mNoticeList.setLayoutManager(layoutManager);
        mNoticeList.setHasFixedSize(true);
        headerAdapter = new HeaderFooterAdapter(adapter);
        headerAttached = false;
        mNoticeList.setAdapter(headerAdapter);
        ExStaggeredGridLayoutManager gridLayoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // The span lookup is given the header adapter and the manager's span count of 3.
        gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mNoticeList.getAdapter(), gridLayoutManager.getSpanCount()));
        mNoticeList.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Saved so that a later "updatePushStatus" message targets this row.
                selectedPosition = postion;
                Bundle bundle = new Bundle();
                bundle.putInt("eventId", adapter.getItem(postion).getId());
                bundle.putInt("noticeType", 4);
                startNewActivity(EventInfoActivity.class, bundle);
            }
        });
        mNoticeList.addOnScrollListener(scrollListener);
        // Footer starts as Loading, so the scroll listener ignores scrolls until showEvents sets
        // it to Normal or handleError sets NetWorkError.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
        // First page at pageOffset 0; every request in this fragment passes the same pair 2, 2
        // after the offset.
        presenter.loadUserEvents(pageOffset, 2, 2);
        mHeadText.setText(R.string.historyDynmicHint);
        mNoNoticeHint.setText(R.string.historyDyanmicHint_noData);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showEvents(List<UserEventInfo> userEvents, int count) {
        // The list/empty-state switch happens only on the first response after a load or reload; a
        // later page reporting 0 changes no visibility.
        if (count == 0 && isFirstLoad) {
            mNoticeList.setVisibility(View.GONE);
            mNoNotice.setVisibility(View.VISIBLE);
        } else if (isFirstLoad) {
            mNoticeList.setVisibility(View.VISIBLE);
            mNoNotice.setVisibility(View.GONE);
        }
        // Only a null list skips this block; an empty list still reaches the footer reset.
        if (userEvents != null && userEvents.size() >= 0) {
            if (isFirstLoad && !headerAttached) {
                HeaderAttacher.attach(mNoticeList, ToastUtil.formatText(getString(R.string.historyDynmicHint)));
                headerAttached = true;
            }
            // Example: count 30 and pages of 12 give loadedCount 12, then 24, then 30; at 30 the
            // scroll listener stops requesting and shows TheEnd.
            loadedCount = loadedCount + userEvents.size();
            adapter.addData(userEvents);
            // Returning the footer to Normal is what lets the scroll listener request the next
            // page.
            RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        // Overwritten on every response, including one with a null list.
        totalCount = count;
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void repeatLogin() {
        reloginDialog = ReloginDialog.show(getActivity());
        reloginDialog.show();
    }

    @Override
    public void handleError(Object... params) {
        // NetWorkError also blocks the scroll listener, so the footer tap is the only retry; it
        // repeats the request at the current pageOffset, which was already moved on before the
        // failed call.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.loadUserEvents(pageOffset, 2, 2);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }


    /**
     * Runs when the list scrolls to its end, and uses the footer state, loadedCount and totalCount
     * to choose between waiting, loading, an offline footer or TheEnd.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {


        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 设置页脚
            // 如果正在加载则返回
            if (RecyclerViewFooterHelper.getFooterState(mNoticeList) == RecyclerViewFooter.FooterState.Loading
                    || RecyclerViewFooterHelper.getFooterState(mNoticeList) == RecyclerViewFooter.FooterState.NetWorkError) {
                return;
            } else {
                // More events remain on the server, e.g. loadedCount 12 against totalCount 30.
                if (loadedCount < totalCount) {
                    // Offline: the footer shows NetWorkError with a retry, and pageOffset is left
                    // unchanged until that retry runs.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                // 下一页尚未请求过，先移动偏移量
                                pageOffset = pageOffset + 12;
                                presenter.loadUserEvents(pageOffset, 2, 2);
                                RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
                            }
                        });
                    } else {
                        // Offset moves on before the request starts, so a later handleError
                        // retries this same offset.
                        pageOffset = pageOffset + 12;
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.Loading, null);
                        presenter.loadUserEvents(pageOffset, 2, 2);
                    }
                } else {
                    // All reported events are loaded. TheEnd does not block this listener, so each
                    // later end-of-list scroll runs this check again.
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
                }
            }

        }
    };

    /**
     * Delivered on the main thread, so it may touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage<Integer> message) {
        // Messages that arrive before onFirstVisible are ignored, since no adapter exists yet.
        if (adapter == null) {
            return;
        }
        if ("update".equals(message.tag)) {
            // The content is unboxed here, so an "update" message must carry a non-null Integer.
            // Value 3 restarts the list: isFirstLoad set to true lets the next showEvents redo the
            // empty-state switch, headerAttached stays true, and totalCount is replaced by that
            // response.
            if (message.content == 3) {
                isFirstLoad = true;
                pageOffset = 0;
                loadedCount = 0;
                adapter.clearData();
                presenter.loadUserEvents(0, 2, 2);
            }
        }
        if ("updatePushStatus".equals(message.tag)) {
            // Passes the message value to the adapter for the row at selectedPosition, the last
            // clicked event.
            adapter.updateItemStatus(selectedPosition, message.content);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();
    }
}

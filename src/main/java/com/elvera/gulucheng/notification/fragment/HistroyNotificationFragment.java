/*
 * Shows the user's notification history as a paged, three-column staggered list with a text header
 * and a status footer, or an empty-state panel when no notices remain. initView registers with
 * EventBus and creates the presenter; onFirstVisible builds the adapter chain and asks for the
 * first page, and the presenter answers through showEvents, handleError or repeatLogin. Scrolling
 * requests the next page by moving pageOffset on by 12 while loadedCount is below totalCount, and
 * the footer blocks new scroll requests while it shows Loading or NetWorkError. EventBus messages
 * remove the last opened item or reload the list from offset 0.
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

import com.elvera.gulucheng.MyApplication;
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
 * 我的通知
 */

public class HistroyNotificationFragment extends BaseFragment implements NoticeListCallback {
    @Bind(R.id.notice_list)
    RecyclerView mNoticeList;
    @Bind(R.id.head_text)
    TextView mHeadText;

    @Bind(R.id.no_notice_hint)
    TextView mNoNoticeHint;
    @Bind(R.id.no_notice)
    NestedScrollView mNoNotice;
    /**
     * Offset of the most recently requested page; moved on by 12 per next page and reset to 0 on
     * each reload.
     */
    private int pageOffset = 0;
    private NoticeListPresenter presenter;
    private HeaderFooterAdapter headerAdapter;
    private NotificationAdapter adapter;
    /**
     * True until the first showEvents after a load or reload; it gates the empty-state switch and
     * the header call. The reload paths in updateList set it back to true.
     */
    private boolean isFirstLoad = true;
    /**
     * Sum of events received since the last reset; a removed item is not subtracted from it.
     */
    private int loadedCount;
    /**
     * Latest total from showEvents, lowered by one for each removal message.
     */
    private int totalCount;
    private ReloginDialog reloginDialog;
    /**
     * Adapter position of the last clicked notice; removal messages delete the item at this
     * position.
     */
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
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mNoticeList.setLayoutManager(layoutManager);
        mNoticeList.setHasFixedSize(true);
        headerAdapter = new HeaderFooterAdapter(adapter);
        mNoticeList.setAdapter(headerAdapter);
        ExStaggeredGridLayoutManager gridLayoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Replaces the grid manager set above; the span lookup is given the header adapter and the
        // span count of 3.
        gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mNoticeList.getAdapter(), gridLayoutManager.getSpanCount()));
        mNoticeList.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                selectedPosition=postion;
                Bundle bundle = new Bundle();
                bundle.putInt("eventId", adapter.getItem(postion).getId());
                // The click also passes the current user's id, read from MyApplication.userInfo.
                bundle.putString("userId", MyApplication.userInfo.getId());
                startNewActivity(EventInfoActivity.class, bundle);
            }
        });
        mNoticeList.addOnScrollListener(scrollListener);
        // Footer starts as Loading, so scrolls are ignored until the first response or error.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
        // Every request in this fragment passes the pair 2, 1 after the offset, where the
        // history-dynamic list passes 2, 2.
        presenter.loadUserEvents(pageOffset, 2, 1);
        mHeadText.setText(R.string.historyNoticeHint);
        mNoNoticeHint.setText(R.string.historyNoticeHint_noData);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public void showEvents(List<UserEventInfo> userEvents, int count) {
        // Unlike the empty-state branch, the list is shown again on any response with count above
        // 0, not only the first.
        if (count == 0 && isFirstLoad) {
            mNoticeList.setVisibility(View.GONE);
            mNoNotice.setVisibility(View.VISIBLE);
        } else if (count > 0) {
            mNoticeList.setVisibility(View.VISIBLE);
            mNoNotice.setVisibility(View.GONE);
        }
        // Only a null list skips this block; an empty list still resets the footer.
        if (userEvents != null && userEvents.size() >= 0) {
            // There is no attached flag here, so setHeaderView runs on the first response after
            // every load or reload.
            if (isFirstLoad) {
                HeaderAttacher.setHeaderView(mNoticeList, ToastUtil.formatText(getString(R.string.historyNoticeHint)));
            }
            // Example: count 20 with pages of 12 gives loadedCount 12, then 20; at 20 the scroll
            // listener shows TheEnd.
            loadedCount = loadedCount + userEvents.size();
            adapter.addData(userEvents);
            // A Normal footer lets the scroll listener request again.
            RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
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

        // The retry repeats the current pageOffset, which was already moved on before the failed
        // request; NetWorkError keeps the scroll listener from retrying on its own.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.loadUserEvents(pageOffset, 2, 1);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }

    /**
     * Next-page loader with the same decisions as in the history-dynamic list, passing 1 as the
     * last request argument.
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
                // More events remain, e.g. loadedCount 12 against totalCount 20.
                if (loadedCount < totalCount) {
                    // Offline: pageOffset stays put until the footer retry moves it.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                // 下一页尚未请求过，先移动偏移量
                                pageOffset = pageOffset + 12;
                                presenter.loadUserEvents(pageOffset, 2, 1);
                                RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
                            }
                        });
                    } else {
                        // Offset moves on before the request, so a failure retries this same
                        // offset.
                        pageOffset = pageOffset + 12;
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.Loading, null);
                        presenter.loadUserEvents(pageOffset, 2, 1);

                    }
                } else {
                    // TheEnd does not block the listener; each later end-of-list scroll repeats
                    // this check.
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
                }
            }

        }
    };

    /**
     * Delivered on the main thread, so views and the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage<Integer> message) {
        if (adapter == null) {
            return;
        }
        if ("update".equals(message.tag)) {
            // The content is unboxed here, so an "update" message needs a non-null Integer. Value
            // 2 removes the last clicked item; for example, totalCount 1 becomes 0, the item goes
            // and the empty-state panel shows, while loadedCount stays as it was.
            if (message.content == 2) {
                totalCount=totalCount-1;
                adapter.removeItem(selectedPosition);
                if (totalCount <= 0) {
                    mNoticeList.setVisibility(View.GONE);
                    mNoNotice.setVisibility(View.VISIBLE);
                }
            } else if (message.content == 1) {
                isFirstLoad = true;
                pageOffset = 0;
                loadedCount = 0;
                adapter.clearData();
                presenter.loadUserEvents(0, 2, 1);
            }
        }
        // "delEvent" reloads exactly as content value 1 does, without looking at its content.
        if ("delEvent".equals(message.tag)) {
            isFirstLoad = true;
            pageOffset = 0;
            loadedCount = 0;
            adapter.clearData();
            presenter.loadUserEvents(0, 2, 1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();
    }
}

/*
 * Shows the user's latest-activity list as a staggered three-column grid with a header and a
 * paging footer, filled page by page from NoticeListPresenter. initView wires the adapters, scroll
 * listener and click handler, then requests the first page; the presenter answers through
 * showEvents or handleError. offset, loadedCount and totalCount are shared by the scroll listener,
 * those callbacks and the EventBus handler updateList. updateList removes the item last opened
 * when a deletion is reported. Each change of the total is also posted as an "updateTab3" event.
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
import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderAttacher;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterSpanSizeLookup;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.notification.adapter.NotificationAdapter;
import com.elvera.gulucheng.notification.callback.NoticeListCallback;
import com.elvera.gulucheng.notification.presenter.NoticeListPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最新动态
 */

public class NewDynamicFragment extends BaseFragment implements NoticeListCallback {

    @Bind(R.id.notice_list)
    RecyclerView mNoticeList;
    @Bind(R.id.head_text)
    TextView mHeadText;
    @Bind(R.id.no_notice_hint)
    TextView mNoNoticeHint;
    @Bind(R.id.no_notice)
    NestedScrollView mNoNotice;
    private NoticeListPresenter presenter;
    private NotificationAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Start of the next page to request. It advances by 12 per page, so the third page starts at
     * 24.
     */
    private int offset = 0;
    private int totalCount; //总数据量
    /**
     * Sum of the sizes of every list passed to showEvents. It is compared with totalCount to
     * decide whether another page exists.
     */
    private int loadedCount; //已加载数据量
    private ReloginDialog reloginDialog;
    /**
     * True until the first showEvents call. It gates the empty-state switch and the one-time
     * header.
     */
    private boolean firstLoad = true;
    /**
     * Adapter position saved on click so updateList can remove that item after a deletion event.
     */
    private int clickedPosition;    //被点击的item位置

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifition;
    }

    @Override
    protected void initView() {
        // Registration lets updateList receive EventMessage posts on the main thread.
        EventBus.getDefault().register(NewDynamicFragment.this);
        presenter = new NoticeListPresenter(getActivity(), this);
        adapter = new NotificationAdapter(getActivity(), 3);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mNoticeList.setLayoutManager(layoutManager);
        mNoticeList.setHasFixedSize(true);
        // The RecyclerView holds the header/footer wrapper, and the notification adapter sits
        // inside it.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        mNoticeList.setAdapter(wrapperAdapter);
        // This staggered manager replaces the grid manager set above, so it is the one in effect.
        // Its span lookup reads the wrapper back from the RecyclerView, which is why setAdapter
        // must come first.
        ExStaggeredGridLayoutManager staggeredGridLayoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mNoticeList.getAdapter(),
                staggeredGridLayoutManager.getSpanCount()));
        mNoticeList.setLayoutManager(staggeredGridLayoutManager);

        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromNewComment", true);
                bundle.putBoolean("isFromNotification", true);
                bundle.putInt("noticeType", 3);
                bundle.putInt("eventId", adapter.getItem(position).getId());
                startNewActivity(EventInfoActivity.class, bundle);
            }
        });

        mNoticeList.addOnScrollListener(loadMoreListener);
        // The footer shows Loading before the first request, so loadMoreListener ignores a scroll
        // while that request is pending.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0,
                RecyclerViewFooter.FooterState.Loading, null);
        presenter.loadUserEvents(offset, 1, 2);
        mHeadText.setText(R.string.newDynamicHint);
        mNoNoticeHint.setText(R.string.newDynamicHint_noData);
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
     * Runs when the list scrolls near its end. It requests the next page only when no request or
     * error is already showing and items remain.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            final RecyclerViewFooter.FooterState state = RecyclerViewFooterHelper.getFooterState(mNoticeList);
            // A Loading or NetWorkError footer means a request is in flight or a retry click is
            // awaited, so no second request starts.
            if (state == RecyclerViewFooter.FooterState.Loading || state == RecyclerViewFooter.FooterState.NetWorkError) {
                return;
            } else {
                // Example: with totalCount 30 and loadedCount 24, another page is requested. Once
                // loadedCount reaches 30, the footer switches to TheEnd.
                if (loadedCount < totalCount) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        // When offline the offset stays unchanged until the retry click advances it
                        // and asks for the page that was not loaded.
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10,
                                RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        offset = offset + 12;
                                        presenter.loadUserEvents(offset, 1, 2);
                                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0,
                                                RecyclerViewFooter.FooterState.Loading, null);
                                    }
                                });
                    } else {
                        // The offset moves before the request so the presenter receives the start
                        // of the new page.
                        offset = offset + 12;
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.Loading, null);
                        presenter.loadUserEvents(offset, 1, 2);
                    }
                } else {
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
                }
            }
        }
    };

    @Override
    public void showEvents(List<UserEventInfo> userEventInfos, int totalCount) {
        // An empty first result swaps the list for the no-notice view. Later empty pages leave the
        // list as it is.
        if (totalCount == 0 && firstLoad) {
            mNoticeList.setVisibility(View.GONE);
            mNoNotice.setVisibility(View.VISIBLE);
        }

        // A null list leaves the counts and footer untouched, but totalCount below is still stored
        // and posted.
        if (userEventInfos != null && userEventInfos.size() >= 0) {
            if (firstLoad) {
                // The header is attached only once, on the first response.
                HeaderAttacher.attach(mNoticeList, ToastUtil.createHeader(getString(R.string.newDynamicHint)));
            }
            loadedCount += userEventInfos.size();
            adapter.addData(userEventInfos);
            RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0,
                    RecyclerViewFooter.FooterState.Normal, null);
        }

        // The server's total overwrites the local one on every page, including any decrements made
        // by updateList.
        this.totalCount = totalCount;
        EventBus.getDefault().post(new EventMessage("updateTab3", this.totalCount));
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void handleError(Object... args) {
        // Unlike the offline path in loadMoreListener, this retry reuses offset unchanged. The
        // offset was already advanced before the request that failed.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0,
                RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        presenter.loadUserEvents(offset, 1, 2);
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0,
                                RecyclerViewFooter.FooterState.Loading, null);
                    }
                });
    }

    @Override
    public void repeatLogin() {
        reloginDialog = ReloginDialog.show(getActivity());
        reloginDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage<Integer> em) {
        // Only an "update" message whose content is 3 is handled. It marks the event as deleted
        // for EventInfoActivity, drops the item opened last and reports the reduced count.
        if ("update".equals(em.tag)) {
            if (em.content == 3) {
                EventInfoActivity.isEventDeleted = true;
                totalCount--;
                adapter.removeItem(clickedPosition);
                EventBus.getDefault()
                        .post(new EventMessage("updateTab3", totalCount));
                // Example: deleting the only item takes totalCount from 1 to 0, which hides the
                // list and shows the empty view.
                if (totalCount <= 0) {
                    mNoticeList.setVisibility(View.GONE);
                    mNoNotice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Presenter cleanup runs first; ButterKnife.unbind then nulls the four bound view fields
        // through the generated binder.
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();
        ButterKnife.unbind(this);
    }
}

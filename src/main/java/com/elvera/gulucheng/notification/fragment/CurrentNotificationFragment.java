/*
 * Shows the user's current event notices in a three-column staggered grid that loads 12 at a time.
 * initView wires the adapter, scroll listener and presenter, then requests the first page. The
 * presenter answers through showEvents, handleError or repeatLogin. offset, loadedCount and
 * totalCount decide whether scrolling to the end asks for more, while the footer state blocks
 * overlapping requests. A deletion message from EventBus removes the last-clicked item, and every
 * count change is posted as updateTab1.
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

public class CurrentNotificationFragment extends BaseFragment implements NoticeListCallback {


    private NoticeListPresenter presenter;
    /**
     * This is the server-reported total. It is compared with loadedCount to decide whether more
     * pages exist, and updateList decrements it.
     */
    private int totalCount;
    /**
     * Holds the sum of the sizes of every list received in showEvents.
     */
    private int loadedCount;
    private NotificationAdapter adapter;
    private ReloginDialog reloginDialog;
    /**
     * Start index for the next page request; it grows by 12 to match the limit in
     * UserEventListApi.
     */
    private int offset = 0;
    /**
     * Adapter position of the last clicked item, which updateList removes when a deletion message
     * arrives.
     */
    private int selectedPosition;
    /**
     * Stays true until the first showEvents call, so the empty-state switch and the header attach
     * happen only for the first response.
     */
    private boolean firstLoad = true;
    private HeaderFooterAdapter footerAdapter;


    @Bind(R.id.notice_list)
    RecyclerView mNoticeList;
    @Bind(R.id.head_text)
    TextView mHeadText;
    @Bind(R.id.no_notice_hint)
    TextView mNoNoticeHint;
    @Bind(R.id.no_notice)
    NestedScrollView mNoNotice;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifition;
    }


    @Override
    protected void initView() {
        // Registering lets updateList receive EventMessage posts on the main thread.
        EventBus.getDefault().register(this);
        presenter = new NoticeListPresenter(getActivity(), this);
        adapter = new NotificationAdapter(getActivity(), 1);
        // A GridLayoutManager is set first and replaced further down by the staggered manager,
        // whose span lookup is built from the adapter set in between.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mNoticeList.setLayoutManager(manager);
        mNoticeList.setHasFixedSize(true);
        footerAdapter = new HeaderFooterAdapter(adapter);
        mNoticeList.setAdapter(footerAdapter);
        ExStaggeredGridLayoutManager staggeredGridLayoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // The span lookup reads the adapter back from the RecyclerView, so setAdapter must run
        // before this line or the cast gets no HeaderFooterAdapter.
        staggeredGridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mNoticeList.getAdapter(), staggeredGridLayoutManager.getSpanCount()));
        mNoticeList.setLayoutManager(staggeredGridLayoutManager);
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored so that a later "update" message removes this exact item.
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromNewComment", true);
                bundle.putBoolean("isFromNotification", true);
                bundle.putInt("noticeType", 1);
                // The clicked item's id goes to EventInfoActivity, together with noticeType 1 and
                // the flags that mark the notification origin.
                bundle.putInt("eventId", adapter.getItem(position).getId());
                bundle.putString("userId", MyApplication.userInfo.getId());
                startNewActivity(EventInfoActivity.class, bundle);
            }
        });
        mNoticeList.addOnScrollListener(scrollListener);
        // The footer starts in Loading, so onLoadNextPage ignores scrolling until the first
        // response sets it to Normal or NetWorkError.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
        // Every request here passes 1 for both currentFlag and ownFlag.
        presenter.loadUserEvents(offset, 1, 1);
        mHeadText.setText(R.string.CurrentNoticeHint);
        mNoNoticeHint.setText(R.string.currentNoticeHint_noData);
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
    public void showEvents(List<UserEventInfo> list, int totalCount) {
        // An empty first response swaps the list for the no-notice view. Empty later pages leave
        // the list visible.
        if (totalCount==0 && firstLoad){
            mNoticeList.setVisibility(View.GONE);
            mNoNotice.setVisibility(View.VISIBLE);
        }

        // Any non-null list, even an empty one, is appended, and the footer returns to Normal so
        // the next scroll can request again.
        if (list != null && list.size() >= 0) {
            // The header is attached once, on the first response only.
            if (firstLoad)
                HeaderAttacher.attach(mNoticeList, ToastUtil.createHeader(getString(R.string.CurrentNoticeHint)));

            loadedCount += list.size();
            adapter.addData(list);
            RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Normal, null);
        }

        this.totalCount = totalCount;
        // The total is posted as updateTab1 after every page, not only the first.
        EventBus.getDefault().post(new EventMessage("updateTab1", this.totalCount));
        if (firstLoad)
            firstLoad = false;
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
    public void handleError(Object... args) {
        // Errors leave offset unchanged, so the retry tap requests again the same page that
        // failed. For example, offset 12 stays 12.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {

            @Override
            public void onSingleClick(View v) {
                presenter.loadUserEvents(offset, 1, 1);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });

    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            RecyclerViewFooter.FooterState state = RecyclerViewFooterHelper.getFooterState(mNoticeList);

            // Loading means a request is pending and NetWorkError waits for a retry tap, so
            // neither state starts a new request.
            if (state == RecyclerViewFooter.FooterState.Loading || state == RecyclerViewFooter.FooterState.NetWorkError) {
                return;
            } else {
                // Example with totalCount 30. The first page gives loadedCount 12, so the offset
                // goes to 12 and then 24 and loadedCount reaches 30. The next scroll finds 30 < 30
                // false and shows TheEnd.
                if (loadedCount < totalCount) {

                    // When offline, the offset is not advanced here. The retry tap advances it
                    // once and requests, so the next page is not skipped.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                offset = offset + 12;
                                presenter.loadUserEvents(offset, 1, 1);
                                RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 0, RecyclerViewFooter.FooterState.Loading, null);
                            }
                        });
                    } else {
                        offset = offset + 12;
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.Loading, null);
                        presenter.loadUserEvents(offset, 1, 1);
                    }
                } else {
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mNoticeList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
                }
            }
        }
    };

    /**
     * Handles only tag "update" with content 1. It sets EventInfoActivity.isEventDeleted, removes
     * the item at selectedPosition, decrements and reposts totalCount, and shows the empty view
     * once the count reaches zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage<Integer> message) {
        if ("update".equals(message.tag)) {
            if (message.content==1){
                EventInfoActivity.isEventDeleted = true;
                totalCount--;
                adapter.removeItem(selectedPosition);
                EventBus.getDefault().post(new EventMessage("updateTab1", totalCount));
                if (totalCount <= 0) {
                    mNoticeList.setVisibility(View.GONE);
                    mNoNotice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The presenter is told the view is gone before ButterKnife clears the fields, so late
     * Retrofit callbacks hit its null-view guard instead of unbound widgets.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();
        ButterKnife.unbind(this);
    }
}

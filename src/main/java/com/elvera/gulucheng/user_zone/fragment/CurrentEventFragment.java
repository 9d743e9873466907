/*
 * Shows one user's events in a two-column staggered grid, paged ten at a time through
 * UserEventPresenter. newInstance stores the UserInfo in the arguments. initView reads it back and
 * compares its id with MyApplication.userInfo: the logged-in user's own events use MyEventAdapter,
 * and anyone else's use OtherUserEventAdapter. That choice also decides which empty panel
 * showUserEvents reveals and which adapter openEventDetail reads. The footer state gates paging
 * exactly as the scroll listener checks it. An "update" message clears and reloads the own-event
 * list from offset 0.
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

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.ExStaggeredGridLayoutManager;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterSpanSizeLookup;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.user_zone.event.MyEventAdapter;
import com.elvera.gulucheng.user_zone.event.OtherUserEventAdapter;
import com.elvera.gulucheng.user_zone.presenter.UserEventPresenter;
import com.elvera.gulucheng.user_zone.view2.UserEventListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentEventFragment extends BaseFragment implements UserEventListView {

    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    @Bind(R.id.go_issue)
    TextView mGoIssue;

    /**
     * Exactly one of these two is created in initView, according to the id comparison, and the
     * other stays null. Every later use repeats the same comparison to pick the non-null one.
     */
    private MyEventAdapter myAdapter;
    private OtherUserEventAdapter otherAdapter;
    private HeaderFooterAdapter wrapperAdapter;
    private UserEventPresenter presenter;
    /**
     * Advances by 10 per page, going 0 → 10 → 20, and returns to 0 only when updateList reloads.
     */
    private int offset = 0;
    /**
     * total is the latest reported count and loadedCount the number of events received. Paging
     * continues while loadedCount < total.
     */
    private int total, loadedCount;
    private UserInfo userInfo;
    /**
     * Lets only the first response after creation or after an "update" reload show an empty panel.
     */
    private boolean firstLoad = true;

    public static CurrentEventFragment newInstance(UserInfo info) {
        CurrentEventFragment fragment = new CurrentEventFragment();
        Bundle args = new Bundle();
        // The key "userId" holds the whole UserInfo object, and initView reads it back under the
        // same key.
        args.putSerializable("userId", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            userInfo = (UserInfo) args.getSerializable("userId");
        }
        presenter = new UserEventPresenter(getActivity(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mCurrentEventRecycler.setLayoutManager(layoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        // Ids are Strings (openEventDetail parses one with Integer.parseInt), compared by value.
        // Equal ids mean the grid shows the logged-in user's own events.
        if (MyApplication.userInfo.getId().equals(userInfo.getId())) {
            myAdapter = new MyEventAdapter(getActivity(), 1);
            wrapperAdapter = new HeaderFooterAdapter(myAdapter);
            myAdapter.setOnItemClickListener(new MyEventAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openEventDetail(position);
                }
            });
        } else {
            otherAdapter = new OtherUserEventAdapter(getActivity(), 1);
            wrapperAdapter = new HeaderFooterAdapter(otherAdapter);
            otherAdapter.setOnItemClickListener(new OtherUserEventAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openEventDetail(position);
                }
            });
        }
        // The recycler always gets the wrapper, so the footer row works for both adapter kinds.
        mCurrentEventRecycler.setAdapter(wrapperAdapter);
        ExStaggeredGridLayoutManager exStaggeredGridLayoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        exStaggeredGridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(), exStaggeredGridLayoutManager.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(exStaggeredGridLayoutManager);
        mCurrentEventRecycler.addOnScrollListener(loadMoreListener);
        // Loading is set before the first request so that scrolling cannot start a second load
        // until showUserEvents resets the footer.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        if (userInfo != null) {
            presenter.loadUserEvents(userInfo.getId(), 1, offset);
        }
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

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While a page is loading or an error waits for a retry tap, scroll events do nothing.
            if (RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler) == RecyclerViewFooter.FooterState.Loading
                    || RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler) == RecyclerViewFooter.FooterState.NetWorkError)
                return;
            // With total = 25, pages are requested at offsets 0, 10 and 20. Once loadedCount
            // reaches 25, the next scroll sets the footer to TheEnd.
            if (loadedCount < total) {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // The retry offered while offline advances to the next page here,
                            // since offset was not moved when the network check failed.
                            offset += 10;
                            presenter.loadUserEvents(userInfo.getId(), 1, offset);
                            RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
                        }
                    });
                    return;
                }
                // offset moves before the request, and handleError re-requests this same offset on
                // retry.
                offset += 10;
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.Loading, null);
                presenter.loadUserEvents(userInfo.getId(), 1, offset);
            } else {
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    @Override
    public void showUserEvents(List<UserEventInfo> userEvents, int total) {
        if (total == 0 && firstLoad) {
            // For the logged-in user, the own panel appears and go_issue posts a "nocontent"
            // message and finishes the host activity. For another user, only the other panel
            // appears.
            if (MyApplication.userInfo.getId().equals(userInfo.getId())) {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mGoIssue.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        EventBus.getDefault().post(new EventMessage("nocontent", null));
                        getActivity().finish();
                    }
                });
            } else {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollViewOther.setVisibility(View.VISIBLE);
            }
        } else if (total > 0) {
            mCurrentEventRecycler.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            mScrollViewOther.setVisibility(View.GONE);
        }
        // Any non-null list, even an empty one, is counted, appended and resets the footer to
        // Normal. A null list leaves the footer unchanged.
        if (userEvents != null && userEvents.size() >= 0) {
            loadedCount += userEvents.size();
            // The same id comparison as in initView selects the adapter that exists.
            if (MyApplication.userInfo.getId().equals(userInfo.getId())) {
                myAdapter.addEvents(userEvents);
            } else {
                otherAdapter.addEvents(userEvents);
            }
            RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
        // Each response replaces total, including the reload that updateList starts.
        this.total = total;
        if (firstLoad) firstLoad = false;
    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void handleError(Object... params) {
        // The footer in NetWorkError blocks the scroll listener, and a tap retries the unchanged
        // offset.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadUserEvents(userInfo.getId(), 1, offset);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }

    @Override
    public void repeatLogin() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage eventMessage) {
        String tag = eventMessage.tag;
        // Only the own-event list reacts, since myAdapter exists only for the logged-in user.
        // total is left as it is until the reload's response replaces it.
        if ("update".equals(tag) && myAdapter != null) {
            // firstLoad is reset so that an empty reload can show the empty panel again.
            firstLoad = true;
            offset = 0;
            loadedCount = 0;
            myAdapter.clear();
            presenter.loadUserEvents(userInfo.getId(), 1, 0);
        }
    }

    /**
     * which is the adapter position that was tapped. Both branches build the same RecommendInfo,
     * one from myAdapter and one from otherAdapter. Avatar, gender and nickname come from the
     * profile's UserInfo and not from the event.
     */
    private void openEventDetail(int which) {
        if (MyApplication.userInfo.getId().equals(userInfo.getId())) {
            RecommendInfo info = new RecommendInfo();
            info.setAvatar(userInfo.getAvatar());
            info.setGender(userInfo.getGender());
            info.setNickName(userInfo.getNickName());
            // The remark is taken from the first picture, and only when the event has at least one
            // picture.
            if (myAdapter.getEvent(which).getEventPicVos() != null && myAdapter.getEvent(which).getEventPicVos().size() > 0) {
                info.setRemark(myAdapter.getEvent(which).getEventPicVos().get(0).getRemark());
            }
            info.setEid(myAdapter.getEvent(which).getId());
            info.setEventCity(myAdapter.getEvent(which).getEventCity());
            info.setEventPicVos(myAdapter.getEvent(which).getEventPicVos());
            info.setEventTextVo(myAdapter.getEvent(which).getEventTextVo());
            info.setEventVoteVo(myAdapter.getEvent(which).getEventVoteVo());
            info.setEventType(myAdapter.getEvent(which).getEventType());
            // The profile id is parsed to an int here, and Integer.parseInt throws
            // NumberFormatException for a non-numeric id.
            info.setUid(Integer.parseInt(userInfo.getId()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("content", info);
            // The "userId" extra is the event's own uid as a String, while the RecommendInfo
            // carries the profile id.
            bundle.putString("userId", String.valueOf(myAdapter.getEvent(which).getUid()));
            startNewActivity(EventInfoActivity.class, bundle);
        } else {
            RecommendInfo info = new RecommendInfo();
            info.setAvatar(userInfo.getAvatar());
            info.setGender(userInfo.getGender());
            info.setNickName(userInfo.getNickName());
            if (otherAdapter.getEvent(which).getEventPicVos() != null && otherAdapter.getEvent(which).getEventPicVos().size() > 0) {
                info.setRemark(otherAdapter.getEvent(which).getEventPicVos().get(0).getRemark());
            }
            info.setEid(otherAdapter.getEvent(which).getId());
            info.setEventCity(otherAdapter.getEvent(which).getEventCity());
            info.setEventPicVos(otherAdapter.getEvent(which).getEventPicVos());
            info.setEventTextVo(otherAdapter.getEvent(which).getEventTextVo());
            info.setEventVoteVo(otherAdapter.getEvent(which).getEventVoteVo());
            info.setEventType(otherAdapter.getEvent(which).getEventType());
            info.setUid(Integer.parseInt(userInfo.getId()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("content", info);
            bundle.putString("userId", String.valueOf(otherAdapter.getEvent(which).getUid()));
            startNewActivity(EventInfoActivity.class, bundle);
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

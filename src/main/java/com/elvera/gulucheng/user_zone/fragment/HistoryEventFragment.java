/*
 * Shows one user's events as a paged two-column list and opens an event's details when it is
 * tapped. initView reads the UserInfo given to newInstance, creates a UserEventPresenter and
 * registers for EventBus messages, and onFirstVisible requests the first page. Results arrive in
 * showUserEvents, which appends them and records the total. The scroll listener compares the
 * loaded count with that total to request further pages in steps of 10. The footer's state
 * (Loading, NetWorkError, Normal, TheEnd) decides whether a scroll may start a request, and an
 * "update" message resets paging and reloads from the start.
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
import com.elvera.gulucheng.common.model.PicEventType;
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
import com.elvera.gulucheng.user_zone.event.OtherUserEventAdapter;
import com.elvera.gulucheng.user_zone.presenter.UserEventPresenter;
import com.elvera.gulucheng.user_zone.view2.UserEventListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryEventFragment extends BaseFragment implements UserEventListView{

    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    @Bind(R.id.nodata_hint1)
    TextView mHint1;
    @Bind(R.id.nodata_hint2)
    TextView mHint2;
    /**
     * adapter holds the event items, and headerAdapter wraps it and is the adapter the
     * RecyclerView actually displays.
     */
    private OtherUserEventAdapter adapter;
    private HeaderFooterAdapter headerAdapter;
    private UserInfo userInfo;
    /**
     * Start index of the most recently requested page; it moves in steps of 10 and goes back to 0
     * on an update message.
     */
    private int offset=0;
    private UserEventPresenter presenter;
    /**
     * loadedCount adds up the sizes of all lists received, and totalCount is the count from the
     * latest response; more pages are requested only while loadedCount is below totalCount.
     */
    private int loadedCount;
    private int totalCount;
    /**
     * True until the first response arrives, and again after an update, so the empty screens are
     * decided only from the first page's count.
     */
    private boolean firstLoad=true;

    public static HistoryEventFragment newInstance(UserInfo info){
        HistoryEventFragment fragment=new HistoryEventFragment();
        Bundle bundle=new Bundle();
        // The whole UserInfo object is stored under the key "userId", and initView reads it back
        // with that same key.
        bundle.putSerializable("userId", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Bundle bundle=getArguments();
        if (bundle!=null) {
            // Without arguments userInfo stays null and onFirstVisible skips the first request,
            // but the paging, retry and detail code all dereference userInfo and rely on it being
            // set.
            userInfo = (UserInfo) bundle.getSerializable("userId");
        }
        presenter=new UserEventPresenter(getActivity(),this);
    }

    @Override
    protected void onFirstVisible() {
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        mCurrentEventRecycler.setLayoutManager(manager);
        mCurrentEventRecycler.setHasFixedSize(true);
        adapter =new OtherUserEventAdapter(getActivity(),2);
        headerAdapter=new HeaderFooterAdapter(adapter);

        adapter.setOnItemClickListener(new OtherUserEventAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showEventDetail(position);
            }
        });

        mCurrentEventRecycler.setAdapter(headerAdapter);
        // The staggered two-span manager set below is the one in effect. Its span lookup is built
        // from the HeaderFooterAdapter, so setAdapter must run before this cast.
        ExStaggeredGridLayoutManager manager1=new ExStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        manager1.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(
                (HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(),
                manager1.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(manager1);
        mCurrentEventRecycler.addOnScrollListener(scrollListener);
        // Setting the footer to Loading before the first request also makes the scroll listener
        // ignore scrolls until showUserEvents sets it to Normal. This matters because totalCount
        // is still 0 and would otherwise show TheEnd at once.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading,null);

        if (userInfo!=null){
            presenter.loadUserEvents(userInfo.getId(),2,offset);
        }
        mHint1.setText(R.string.nodata_histoty1);
        mHint2.setText(R.string.nodata_history2);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * 滚动监听接口
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A Loading footer means a request is already out, and a NetWorkError footer is
            // waiting for its retry tap, so neither case may start another request.
            if (RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler) == RecyclerViewFooter.FooterState.Loading
                    || RecyclerViewFooterHelper.getFooterState(mCurrentEventRecycler) == RecyclerViewFooter.FooterState.NetWorkError) {
                // 如果底部View已经出现了，则无视滚动
                return;
            }
            // Example with a total of 25: after the first page loadedCount is 10, so offset
            // becomes 10. After the second page it is 20, so offset becomes 20. Once the last 5
            // arrive, 25 is not below 25 and the footer shows TheEnd.
            if (loadedCount<totalCount) {

                // 首先需要判断一下网络问题
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    // 如果没有网络，提示网络刷新
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.NetWorkError,new SafeClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // When offline, the offset moves forward only when retry is tapped, so
                            // the tap requests the page that was skipped rather than one beyond
                            // it.
                            offset=offset+10;
                            presenter.loadUserEvents(userInfo.getId(),2,offset);
                            RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading,null);
                        }
                    });
                } else {
                    // When online, the offset moves to the next page before the request, and the
                    // Loading footer blocks further scroll triggers until the response arrives.
                    offset=offset+10;
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.Loading,null);
                    presenter.loadUserEvents(userInfo.getId(),2,offset);
                }
            } else {
                // 到最底后的处理
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 10, RecyclerViewFooter.FooterState.TheEnd,null);
            }
        }
    };

    @Override
    public void showUserEvents(List<UserEventInfo> eventList, int count) {

        // The empty screens are chosen only from the first response of a load cycle; a count of 0
        // on a later page leaves the list visible.
        if (count==0&&firstLoad){
            // Matching the signed-in user's id picks the own-profile empty screen, whose button
            // posts a "nocontent" message and closes the activity; other users get the screen
            // without that button.
            if (MyApplication.userInfo.getId().equals(userInfo.getId())){
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mGoIssue.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        EventBus.getDefault().post(new EventMessage("nocontent",null));
                        getActivity().finish();
                    }
                });
            }else {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollViewOther.setVisibility(View.VISIBLE);
            }
        }
        // Any non-null list, even an empty one, is appended and counted, and the footer goes back
        // to Normal so the scroll listener can start the next request.
        if (eventList!=null&&eventList.size()>=0){
            loadedCount+=eventList.size();
            adapter.addEvents(eventList);
            RecyclerViewFooterHelper.setFooterState(getActivity(),mCurrentEventRecycler,0, RecyclerViewFooter.FooterState.Normal,null);
        }
        // totalCount is overwritten by each response, so paging always follows the latest total
        // reported.
        totalCount=count;
        if (firstLoad){
            firstLoad=false;
        }
    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void repeatLogin() {

    }

    @Override
    public void handleError(Object... objs) {
        // Unlike the offline retry in the scroll listener, this retry reloads the current offset
        // unchanged, because the failed request had already moved the offset forward.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError,new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadUserEvents(userInfo.getId(),2,offset);
                RecyclerViewFooterHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading,null);
            }
        });
    }

    /**
     * 接收消息
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage message){
        // Only messages tagged "update" act here. The subscription runs on the main thread, so the
        // views can be changed directly.
        if ("update".equals(message.tag)) {
            //刷新界面
            firstLoad=true;
            offset=0;
            loadedCount=0;
            mCurrentEventRecycler.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            mScrollViewOther.setVisibility(View.GONE);
            adapter.clear();
            presenter.loadUserEvents(userInfo.getId(), 2, 0);
        }
    }

    /**
     * Builds a RecommendInfo from the profile owner's avatar, gender and nickname plus the tapped
     * event's fields. It then opens EventInfoActivity with that object under "content" and the
     * event's uid, as text, under "userId".
     */
    private void showEventDetail(int position){
        RecommendInfo info = new RecommendInfo();
        info.setAvatar(userInfo.getAvatar());
        info.setGender(userInfo.getGender());
        info.setNickName(userInfo.getNickName());
        // The remark is taken from the first picture entry only when the event has at least one;
        // otherwise it stays unset.
        if (adapter.getEvent(position).getEventPicVos()!=null&&adapter.getEvent(position).getEventPicVos().size()>0){
            PicEventType type = adapter.getEvent(position).getEventPicVos().get(0);
            info.setRemark(type.getRemark());
        }
        info.setEid(adapter.getEvent(position).getId());
        info.setEventCity(adapter.getEvent(position).getEventCity());
        info.setEventPicVos(adapter.getEvent(position).getEventPicVos());
        info.setEventTextVo(adapter.getEvent(position).getEventTextVo());
        info.setEventVoteVo(adapter.getEvent(position).getEventVoteVo());
        info.setEventType(adapter.getEvent(position).getEventType());
        // userInfo.getId() must be numeric text here, because Integer.parseInt throws
        // NumberFormatException otherwise.
        info.setUid(Integer.parseInt(userInfo.getId()));
        Bundle bundle=new Bundle();
        bundle.putSerializable("content", info);
        bundle.putString("userId", String.valueOf(adapter.getEvent(position).getUid()));
        startNewActivity(EventInfoActivity.class,bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();

    }
}

/*
 * Shows one user's posted events in a two-column staggered grid and pages them in from
 * EventListPresenter2. initData reads the UserInfo that newInstance stored. It chooses
 * MyEventAdapter when that user is the logged-in MyApplication.user and OtherUserEventAdapter
 * otherwise, wraps the chosen adapter in a HeaderFooterAdapter and requests page 0. Results come
 * back through showUserEventList, which fills the list or swaps in an empty view, and failures
 * come back through update. An EventBus "update" message resets paging and reloads the list.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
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
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.presenter.EventListPresenter2;
import com.elvera.gulucheng.view.activity.EventInfoActivity;
import com.elvera.gulucheng.view.adapter.MyEventAdapter;
import com.elvera.gulucheng.view.adapter.OtherUserEventAdapter;
import com.elvera.gulucheng.view.contract.UserEventView;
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

public class CurrentEventFragment extends BaseFragment implements UserEventView {
    @Bind(R.id.current_event_recycler)
    RecyclerView mCurrentEventRecycler;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    EventListPresenter2 eventPresenter;
    /**
     * Package-visible, like loadedCount and loadStatus, so other classes in this package can read
     * or change it. updateList resets it to 0.
     */
    int page = 0;
    /**
     * Running total of items received across all responses. showUserEventList adds each list's
     * size to it, and updateList sets it back to 0.
     */
    int loadedCount;
    UserInfo userInfo;
    /**
     * initData creates only one of these two adapters, depending on whether the profile belongs to
     * the logged-in user, and the other stays null. Code elsewhere either repeats that id
     * comparison or tests for null before using one.
     */
    private MyEventAdapter myEventAdapter;
    private OtherUserEventAdapter otherEventAdapter;
    int loadStatus;
    private HeaderFooterAdapter headerFooterAdapter;
    /**
     * Stays true until the first response has been handled, because only then can status 0 replace
     * the list with an empty view. updateList sets it back to true.
     */
    private boolean firstLoad = true;
    private ScrollListener scrollListener = new CurrentEventLoadMoreListener(this);

    @Override
    int getLayoutId() {
        return R.layout.fragment_current_event;
    }

    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroyView. Between the two calls, updateList
        // receives posted EventMessages.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfo = (UserInfo) bundle.getSerializable("userId");
        }
        eventPresenter = new EventListPresenter2(getActivity(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mCurrentEventRecycler.setLayoutManager(gridLayoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        // userInfo is dereferenced here, so the fragment needs the arguments set by newInstance.
        // The ids are compared with equals.
        if (MyApplication.user.getId().equals(userInfo.getId())) {
            myEventAdapter = new MyEventAdapter(getActivity(), 1);
            headerFooterAdapter = new HeaderFooterAdapter(myEventAdapter);
            myEventAdapter.setClickListener(new CurrentEventItemListener(this));
        } else {
            otherEventAdapter = new OtherUserEventAdapter(getActivity(), 1);
            headerFooterAdapter = new HeaderFooterAdapter(otherEventAdapter);
            otherEventAdapter.setClickListener(new CurrentEventItemTapListener(this));
        }
        mCurrentEventRecycler.setAdapter(headerFooterAdapter);
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The two-span staggered manager is the layout manager that stays in effect.
        // FooterSpanSizeLookup receives the wrapping adapter and the span count.
        manager.setSpanSizeLookup(new FooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.getAdapter(), manager.getSpanCount()));
        mCurrentEventRecycler.setLayoutManager(manager);
        mCurrentEventRecycler.addOnScrollListener(scrollListener);
        // The footer shows Loading before the first request. showUserEventList later sets it to
        // Normal, and update sets it to NetWorkError.
        FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        if (userInfo != null) {
            eventPresenter.loadUserEvents(userInfo.getId(), 1, page);
        }
    }

    /**
     * The whole UserInfo is stored under the "userId" key, which initData reads back with the same
     * key.
     */
    public static CurrentEventFragment newInstance(UserInfo usesrId) {
        CurrentEventFragment fragment = new CurrentEventFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", usesrId);
        fragment.setArguments(bundle);
        return fragment;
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
    public void showUserEventList(List<UserEventInfo> list, int status) {
        // On the first response only, status 0 replaces the list with an empty view. On the user's
        // own profile that view is mScrollView, with a go-issue click handler; on any other
        // profile it is mScrollViewOther.
        if (status == 0) {
            if (firstLoad) {
                if (MyApplication.user.getId().equals(userInfo.getId())) {
                    mCurrentEventRecycler.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mGoIssue.setOnClickListener(new CurrentEventEmptyClickListener(this));
                } else {
                    mCurrentEventRecycler.setVisibility(View.GONE);
                    mScrollViewOther.setVisibility(View.VISIBLE);
                }
            }
        }
        // Any non-null list, even an empty one, is appended and counted, and the footer returns to
        // Normal. Example: a first response with status 0 and 3 items shows the empty view above,
        // then the size check below hides it again, leaving loadedCount at 3. With 0 items, the
        // empty view stays.
        if (list != null && list.size() >= 0) {
            loadedCount += list.size();
            if (list.size() > 0) {
                mCurrentEventRecycler.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                mScrollViewOther.setVisibility(View.GONE);
            }
            if (MyApplication.user.getId().equals(userInfo.getId())) {
                myEventAdapter.addEvents(list);
            } else {
                otherEventAdapter.addEvents(list);
            }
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
    public void update(Object... obs) {
        // obs[0] must be an Integer action code, since an empty array or any other type throws.
        // Codes 1 and 2 both show the network-error footer and differ only in its click listener.
        // Any other code leaves the footer unchanged.
        int action = (Integer) obs[0];
        switch (action) {
            case 1:
                FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new CurrentEventRetryClickListener(this));
                break;
            case 2:
                FooterStateHelper.setFooterViewState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new CurrentEventReloadClickListener(this));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage message) {
        // Acts only on the user's own profile, where myEventAdapter exists. It resets firstLoad,
        // loadedCount and page and clears the adapter before reloading page 0, so the reply is
        // handled like a first load and an empty result can show the empty view again.
        if ("update".equals(message.tag) && myEventAdapter != null) {
            firstLoad = true;
            loadedCount = 0;
            page = 0;
            myEventAdapter.clearEvents();
            eventPresenter.loadUserEvents(userInfo.getId(), 1, 0);//刷新列表
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * position indexes the active adapter's events. Avatar, gender and nickname come from the
     * profile owner and the remaining fields from the event. The two branches differ only in which
     * adapter they read.
     */
    void openEventDetail(int position) {
        Bundle bundle;
        if (MyApplication.user.getId().equals(userInfo.getId())) {
            RecommendInfo info = new RecommendInfo();
            info.setAvatar(userInfo.getAvatar());
            info.setGender(userInfo.getGender());
            info.setNickName(userInfo.getNickName());
            // The remark comes from the event's first picture and stays unset when the event has
            // no pictures.
            if (myEventAdapter.getEvent(position).getEventPicVos() != null
                    && myEventAdapter.getEvent(position).getEventPicVos().size() > 0)
                info.setRemark(myEventAdapter.getEvent(position).getEventPicVos().get(0).getRemark());
            info.setEid(myEventAdapter.getEvent(position).getId());
            info.setEventCity(myEventAdapter.getEvent(position).getEventCity());
            info.setEventPicVos(myEventAdapter.getEvent(position).getEventPicVos());
            info.setEventTextVo(myEventAdapter.getEvent(position).getEventTextVo());
            info.setEventVoteVo(myEventAdapter.getEvent(position).getEventVoteVo());
            info.setEventType(myEventAdapter.getEvent(position).getEventType());
            // Integer.parseInt throws NumberFormatException if the profile id is not a decimal
            // integer.
            info.setUid(Integer.parseInt(userInfo.getId()));
            bundle = new Bundle();
            bundle.putSerializable("content", info);
            bundle.putString("userId", String.valueOf(myEventAdapter.getEvent(position).getUid()));
            launchActivity(EventInfoActivity.class, bundle);
        } else {
            RecommendInfo info = new RecommendInfo();
            info.setAvatar(userInfo.getAvatar());
            info.setGender(userInfo.getGender());
            info.setNickName(userInfo.getNickName());
            if (otherEventAdapter.getEvent(position).getEventPicVos() != null && otherEventAdapter.getEvent(position).getEventPicVos().size() > 0)
                info.setRemark(otherEventAdapter.getEvent(position).getEventPicVos().get(0).getRemark());
            info.setEid(otherEventAdapter.getEvent(position).getId());
            info.setEventCity(otherEventAdapter.getEvent(position).getEventCity());
            info.setEventPicVos(otherEventAdapter.getEvent(position).getEventPicVos());
            info.setEventTextVo(otherEventAdapter.getEvent(position).getEventTextVo());
            info.setEventVoteVo(otherEventAdapter.getEvent(position).getEventVoteVo());
            info.setEventType(otherEventAdapter.getEvent(position).getEventType());
            info.setUid(Integer.parseInt(userInfo.getId()));
            bundle = new Bundle();
            bundle.putSerializable("content", info);
            bundle.putString("userId", String.valueOf(otherEventAdapter.getEvent(position).getUid()));
            launchActivity(EventInfoActivity.class, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration from initData and also cancels pending presenter calls
        // and detaches this view.
        EventBus.getDefault().unregister(this);
        eventPresenter.cancelPendingCalls();
        eventPresenter.detachView();
    }
}

/*
 * Shows one user's past events in a two-column grid with a load-more footer, and swaps in an
 * empty-state panel when the first load reports nothing. newInstance stores the user in the
 * arguments; initData reads the user back, builds the presenter, adapter chain and layout manager,
 * and asks the presenter for page 0. The presenter answers through showUserEventList or update,
 * and an EventBus "update" message clears the list and reloads from page 0. firstLoad is shared by
 * these paths and decides whether the recycler and empty panels may change visibility; later
 * responses only append.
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
import com.elvera.gulucheng.bean.PicEventType;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.presenter.EventListPresenter2;
import com.elvera.gulucheng.view.activity.EventInfoActivity;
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

public class HistoryEventFragment extends BaseFragment implements UserEventView {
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
     * Page index for loadUserEvents; initData requests this value, while updateList always
     * requests 0 regardless of it.
     */
    EventListPresenter2 eventPresenter;
    private OtherUserEventAdapter adapter;
    private HeaderFooterAdapter headerAdapter;
    int page = 0;
    /**
     * Both are written by showUserEventList: lastStatus holds the last status passed in, and
     * itemCount is the sum of all list sizes added, which updateList does not reset.
     */
    int lastStatus, itemCount;
    /**
     * Profile owner whose events are listed; null when the fragment has no arguments, in which
     * case initData makes no request.
     */
    UserInfo user;

    /**
     * Stores the user under the key "userId", the same key initData reads back with
     * getSerializable.
     */
    public static HistoryEventFragment newInstance(UserInfo userId) {
        HistoryEventFragment fragment = new HistoryEventFragment();
        Bundle args = new Bundle();
        args.putSerializable("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_current_event;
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
     * True until the first showUserEventList call finishes and set again by updateList, so only
     * the first response of each load sequence switches between the recycler and the empty panels.
     */
    private boolean firstLoad = true;


    @Override
    protected void initData() {
        EventBus.getDefault().a(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = (UserInfo) bundle.getSerializable("userId");
        }
        eventPresenter = new EventListPresenter2(getActivity(), this);
        // This grid manager is replaced below by the staggered manager; the staggered one is what
        // the list ends up using.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mCurrentEventRecycler.setLayoutManager(gridLayoutManager);
        mCurrentEventRecycler.setHasFixedSize(true);
        adapter = new OtherUserEventAdapter(getActivity(), 2);
        headerAdapter = new HeaderFooterAdapter(adapter);
        adapter.setClickListener(new HistoryEventItemClickListener(this));
        mCurrentEventRecycler.setAdapter(headerAdapter);
        ExStaggeredGridLayoutManager layoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The lookup is built from the HeaderFooterAdapter read back from the recycler, so
        // setAdapter must run before this line or the cast and lookup get no wrapper.
        FooterSpanSizeLookup lookUp = new FooterSpanSizeLookup((HeaderFooterAdapter) mCurrentEventRecycler.
                getAdapter(), layoutManager.g());
        layoutManager.setSpanSizeLookup(lookUp);
        mCurrentEventRecycler.setLayoutManager(layoutManager);
        mCurrentEventRecycler.a(scrollListener);
        // Loading footer shown before the request; showUserEventList later sets Normal and update
        // sets NetWorkError.
        FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
        // Without a user no request is made and the footer stays in Loading.
        if (user != null)
            eventPresenter.loadUserEvents(user.getId(), 2, page);
        mHint1.setText(R.string.nodata_histoty1);
        mHint2.setText(R.string.nodata_history2);
    }

    /**
     * Initialized at construction, before initData attaches it to the recycler.
     */
    private ScrollListener scrollListener = new HistoryEventLoadMoreListener(this);

    @Override
    public void showUserEventList(List<UserEventInfo> userEvents, int status) {
        if (status == 0 && firstLoad) {
            // Both MyApplication.user and user must be non-null here, since each has getId called
            // on it.
            if (MyApplication.user.getId().equals(user.getId())) {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mGoIssue.setOnClickListener(new HistoryEventEmptyClickListener(this));
            } else {
                mCurrentEventRecycler.setVisibility(View.GONE);
                mScrollViewOther.setVisibility(View.VISIBLE);
            }
        } else if (firstLoad) {
            mCurrentEventRecycler.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            mScrollViewOther.setVisibility(View.GONE);
        }
        // Events are appended even after the empty-panel branch, and the footer returns to Normal
        // whenever a list arrives; a null list leaves the footer as it was.
        if (userEvents != null && userEvents.size() >= 0) {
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

    @Override
    public void hideLoading() {

    }

    @Override
    public void update(Object... obj) {
        switch ((int) obj[0]) {
            case 1:
                FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new HistoryEventRefreshListener(this));
                break;
            case 2:
                FooterStateHelper.setFooterState(getActivity(), mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.NetWorkError, new HistoryEventEmptyRetryListener(this));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage eventMessage) {
        if ("update".equals(eventMessage.tag)) {
            firstLoad = true;
            adapter.clearEvents();
            eventPresenter.loadUserEvents(user.getId(), 2, 0);
        }
    }

    /**
     * Builds a RecommendInfo from the profile user plus the event at position and opens
     * EventInfoActivity with it under "content". The remark is taken from the first picture entry
     * only when the picture list is non-empty, and that entry is cast to PicEventType.
     * user.getId() must parse as an int.
     */
    void openEventDetail(int position) {
        RecommendInfo recommendInfo = new RecommendInfo();
        recommendInfo.setAvatar(user.getAvatar());
        recommendInfo.setGender(user.getGender());
        recommendInfo.setNickName(user.getNickName());
        if (adapter.getEvent(position) .getEventPicVos() != null &&  adapter.getEvent(position) .getEventPicVos().size() >0 )
            recommendInfo.setRemark(((PicEventType) adapter.getEvent(position) .getEventPicVos().get(0)).getRemark());
        recommendInfo.setEid(adapter.getEvent(position) .getId());
        recommendInfo.setEventCity(adapter.getEvent(position) .getEventCity());
        recommendInfo.setEventPicVos(adapter.getEvent(position) .getEventPicVos());
        recommendInfo.setEventTextVo(adapter.getEvent(position) .getEventTextVo());
        recommendInfo.setEventVoteVo(adapter.getEvent(position) .getEventVoteVo());
        recommendInfo.setEventType(adapter.getEvent(position) .getEventType());
        recommendInfo.setUid(Integer.parseInt(user.getId()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", recommendInfo);
        bundle.putString("userId", String.valueOf(adapter.getEvent(position) .getUid()));
        bundle.putBoolean("term", true);
        launchActivity(EventInfoActivity.class, bundle);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventPresenter.cancelPendingCalls();
        eventPresenter.detachView();
    }
}

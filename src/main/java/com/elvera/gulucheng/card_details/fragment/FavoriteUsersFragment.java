/*
 * Shows a paged list of users for one event, taking the event id from the RecommendInfo argument
 * and asking FavoriteUsersPresenter for pages of ten by offset. The presenter answers through
 * showUserList, handleError or showNoNetWork, which append users and set a list footer that shows
 * loading, retry, normal or end state. The footer state and the loading flag together decide
 * whether a scroll to the bottom may send the next request. The class also talks over EventBus: it
 * posts the total count and scroll-to-top requests, and it changes the list when the logged-in
 * user is added or removed elsewhere.
 */
package com.elvera.gulucheng.card_details.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.card_details.adapter.UserListAdapter;
import com.elvera.gulucheng.card_details.presenter.FavoriteUsersPresenter;
import com.elvera.gulucheng.card_details.view2.UserListView;
import com.elvera.gulucheng.common.listener.EndlessScrollListener;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteUsersFragment extends BaseFragment implements UserListView {

    @Bind(R.id.favoriteusers_list)
    ListView mFavoriteUsersList;
    @Bind(R.id.iv_move)
    RelativeLayout mIvMove;
    @Bind(R.id.no_favoriteuser)
    NestedScrollView mScrollView;

    /**
     * The footer's state is displayed and is also read by onLoadNextPage, which sends no request
     * while it shows NetWorkError.
     */
    private RecyclerViewFooter footer;

    private FavoriteUsersPresenter favoritePresenter;
    private UserListAdapter adapter;
    private RecommendInfo recommendInfo;
    private String userId;
    /**
     * offset is the start index sent to the server and grows by 10 per page. favoriteCount is the
     * total from the latest response, adjusted by add and delete events. loadedCount sums the
     * users received and is compared with favoriteCount to decide whether more pages remain.
     */
    private int offset = 0, favoriteCount, loadedCount;
    /**
     * loading blocks a second request while one is pending. firstLoad marks the first response,
     * the only one whose zero count switches to the empty view.
     */
    private boolean firstLoad = true, loading;

    public static FavoriteUsersFragment newInstance(RecommendInfo recommendInfo, String userId) {
        FavoriteUsersFragment fragment = new FavoriteUsersFragment();
        Bundle args = new Bundle();
        args.putSerializable("recommendEvent", recommendInfo);
        // userId is stored as a Serializable, but since it is a String, getString in initView
        // reads it back.
        args.putSerializable("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favoriteusers;
    }

    @Override
    protected void initView() {
        // Registration lets scrollToTop and updateFavoriteUserList receive events on the main
        // thread.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            recommendInfo = (RecommendInfo) arguments.getSerializable("recommendEvent");
            userId = arguments.getString("userId");
        }
        favoritePresenter = new FavoriteUsersPresenter(getActivity(), this);
        adapter = new UserListAdapter(getActivity());
        mFavoriteUsersList.setAdapter(adapter);
        mFavoriteUsersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer added below also gets a position. With 10 users, tapping the footer
                // gives position 10, which is ignored here.
                if (position >= adapter.getCount()) return;
                UserInfo user = adapter.getUser(position);
                // A profile opens only when the tapped user is neither the profile owner passed in
                // userId nor the logged-in user.
                if (!userId.equals(String.valueOf(user.getId())) && !MyApplication.userInfo.getId().equals(String.valueOf(user.getId()))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(user.getId()));
                    startNewActivity(OtherUserDetailsActivity.class, bundle);
                }
            }
        });
        mFavoriteUsersList.setOnScrollListener(scrollListener);
        footer = new RecyclerViewFooter(getActivity());
        // The footer is set to Loading and loading is set to true before the first request, so
        // scroll callbacks during the first load cannot send a second one.
        footer.setState(RecyclerViewFooter.FooterState.Loading);
        loading = true;
        mFavoriteUsersList.addFooterView(footer);
        favoritePresenter.loadFavoriteUsers(recommendInfo.getEid(), offset);
        // The scroll-to-top button stays hidden until the scroll listener's isVisible shows it.
        mIvMove.setVisibility(View.GONE);
        mIvMove.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This posts the tag scrollToTop, while this class's own subscriber acts only on
                // the tag listToTop.
                EventBus.getDefault().post(new EventMessage("scrollToTop", null));
            }
        });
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
    public void showNoNetWork() {
        // The footer becomes a retry button that resends the current offset. That offset is the
        // one the failed request used, so the same page is asked for again.
        footer.setState(RecyclerViewFooter.FooterState.NetWorkError);
        loading = false;
        footer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                footer.setState(RecyclerViewFooter.FooterState.Loading);
                loading = true;
                favoritePresenter.loadFavoriteUsers(recommendInfo.getEid(), offset);
            }
        });
    }

    @Override
    public void repeatLogin() {

    }

    @Override
    public void handleError(Object... args) {
        // The error code and message passed in args are ignored; every error shows the same retry
        // footer as showNoNetWork.
        footer.setState(RecyclerViewFooter.FooterState.NetWorkError);
        loading = false;
        footer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                footer.setState(RecyclerViewFooter.FooterState.Loading);
                loading = true;
                favoritePresenter.loadFavoriteUsers(recommendInfo.getEid(), offset);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        favoritePresenter.onViewDestroy();
        // removeView nulls the presenter's view, so any response arriving later is dropped by the
        // presenter's null check.
        favoritePresenter.removeView();
    }

    @Override
    public void showUserList(List<UserInfo> users, int count) {
        // Each response overwrites the total, so favoriteCount follows the server even after local
        // add or delete adjustments.
        favoriteCount = count;
        EventBus.getDefault().post(new EventMessage("favoriteUsers", count));
        // A zero count shows the empty view only on the first response. Later zero counts fall
        // through to the append branch.
        if (count == 0 && firstLoad) {
            mFavoriteUsersList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            if (users != null && (users.size() >= 0)) {
                // For a total of 25, pages of 10, 10 and 5 bring loadedCount to 25, and the next
                // scroll to the bottom sets the footer to TheEnd.
                loadedCount += users.size();
                adapter.addUsers(users, true, null);
                footer.setState(RecyclerViewFooter.FooterState.Normal);
                loading = false;
                // The list view itself is posted only once, after the first non-empty response.
                if (firstLoad)
                    EventBus.getDefault().post(new EventMessage("favoriteUsersRefreshView", mFavoriteUsersList));
            }
            if (firstLoad)
                firstLoad = false;
        }
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While a request is in flight, or while the footer shows an error, scrolling does
            // nothing, so the user must tap the footer to retry.
            if (!loading && footer.getState() != RecyclerViewFooter.FooterState.NetWorkError) {
                if (loadedCount < favoriteCount) {
                    // In this branch offset has not been advanced yet, so the retry tap advances
                    // it. For example, with offset 10 while offline, a tap sets it to 20 and
                    // requests that page.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        footer.setState(RecyclerViewFooter.FooterState.NetWorkError);
                        loading = false;
                        footer.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                footer.setState(RecyclerViewFooter.FooterState.Loading);
                                loading = true;
                                offset += 10;
                                favoritePresenter.loadFavoriteUsers(recommendInfo.getEid(), offset);
                            }
                        });
                        return;
                    }
                    // Pages are 10 users each. offset is advanced only when a request is actually
                    // sent, here or by the retry tap.
                    offset += 10;
                    footer.setState(RecyclerViewFooter.FooterState.Loading);
                    loading = true;
                    favoritePresenter.loadFavoriteUsers(recommendInfo.getEid(), offset);
                } else {
                    // Every reported user has been loaded, so the footer shows the end and no
                    // further request is made.
                    footer.setState(RecyclerViewFooter.FooterState.TheEnd);
                    loading = false;
                }
            }
        }

        @Override
        public void isVisible() {
            super.isVisible();
            // The button appears once more than 10 rows are in the adapter. Otherwise it is hidden
            // again when the list's first visible position is 0.
            if (adapter.getCount() > 10 && mIvMove.getVisibility() == View.GONE)
                mIvMove.setVisibility(View.VISIBLE);
            else {
                if (mFavoriteUsersList.getFirstVisiblePosition() == 0)
                    mIvMove.setVisibility(View.GONE);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(EventMessage msg) {
        // This is skipped while the empty view replaces the list.
        if ("listToTop".equals(msg.tag) && mFavoriteUsersList.getVisibility() == View.VISIBLE) {
            mFavoriteUsersList.setSelection(0);
            mIvMove.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteUserList(EventMessage msg) {
        if ("addFavoriteUser".equals(msg.tag)) {
            // The logged-in user is put into the adapter, and the total is raised so that paging
            // comparisons against loadedCount keep using the new count.
            adapter.addUsers(null, false, MyApplication.userInfo);
            mFavoriteUsersList.smoothScrollToPosition(0);
            favoriteCount++;
            // Leaving the empty state needs the list shown and the footer reset from its initial
            // Loading state, so that paging can run.
            if (mScrollView.getVisibility() == View.VISIBLE) {
                mScrollView.setVisibility(View.GONE);
                mFavoriteUsersList.setVisibility(View.VISIBLE);
                footer.setState(RecyclerViewFooter.FooterState.Normal);
                loading = false;
            }
        }
        if ("delFavoriteUser".equals(msg.tag)) {
            adapter.removeUser(MyApplication.userInfo);
            // When the count drops to zero, the empty view comes back, though the list keeps its
            // footer.
            favoriteCount--;
            if (favoriteCount == 0) {
                mScrollView.setVisibility(View.VISIBLE);
                mFavoriteUsersList.setVisibility(View.GONE);
            }
        }
    }
}

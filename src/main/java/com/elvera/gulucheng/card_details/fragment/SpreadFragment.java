/*
 * Shows the paged spread list of one event. initView asks EventSpreadPresenter for the page at
 * offset 0, and answers arrive through the EventCycleView methods. showEventCycles appends each
 * page to EventCycleListAdapter, and the scroll listener asks for the next page with the offset
 * raised by ten. The loading flag, offset, totalCount and loadedCount are shared by the listener
 * and the callbacks, and together they decide whether a request may go out. The footer mirrors
 * that state as Loading, Normal, NetWorkError or TheEnd. Counts and list readiness are broadcast
 * over EventBus, and a "listToTop" message scrolls the list back up.
 */
package com.elvera.gulucheng.card_details.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.card_details.adapter.EventCycleListAdapter;
import com.elvera.gulucheng.card_details.presenter.EventSpreadPresenter;
import com.elvera.gulucheng.card_details.view2.EventCycleView;
import com.elvera.gulucheng.common.listener.EndlessScrollListener;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventCycle;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情界面Activity相关的扩散列表Fragment
 */
public class SpreadFragment extends BaseFragment implements EventCycleView {

    /**
     * These three fields are filled by the ViewBinder from the layout, so they are only usable
     * between bind and unbind.
     */
    @Bind(R.id.spread_list)
    ListView spreadtList;
    @Bind(R.id.iv_move)
    RelativeLayout mIvMove;
    /**
     * Shown in place of the list when the first response reports a total count of zero.
     */
    @Bind(R.id.no_spread)
    NestedScrollView mScrollView;

    private EventCycleListAdapter adapter;
    private RecommendInfo recommendInfo;
    private String userId;
    /**
     * Start index of the most recently requested page. It starts at 0 and grows by 10 only when
     * the scroll listener or its tap handler requests a new page; the retry handlers reuse it as
     * is.
     */
    private int offset = 0;
    /**
     * True while a request is pending. It is set before every loadSpreadList call and cleared when
     * a page arrives or an error footer is shown, so the scroll listener never sends a second
     * request at the same time.
     */
    private boolean loading;
    private RecyclerViewFooter footerView;
    private EventSpreadPresenter presenter;
    private int totalCount;       //总传播数
    private int loadedCount;      //已加载扩散数
    private boolean firstPage = true;   //判断是否第一页

    /**
     * Both arguments are read back in initView. recommendInfo must be non-null because initView
     * calls getEid on it at once, and userId must be non-null because item clicks call equals on
     * it.
     */
    public static SpreadFragment newInstance(RecommendInfo recommendInfo, String userId) {
        SpreadFragment fragment = new SpreadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommendEvent",recommendInfo);
        bundle.putSerializable("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }
    private EndlessScrollListener scrollListener=new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer in the NetWorkError state blocks automatic paging, so after a failure the
            // next request comes only from a tap on the footer.
            if (!loading && footerView.getState() != RecyclerViewFooter.FooterState.NetWorkError) {
                // Example: with totalCount 25, pages of 10 and 10 give loadedCount 20, so offset
                // 20 is requested. After 5 more arrive, loadedCount is 25 and the footer switches
                // to TheEnd.
                if(loadedCount<totalCount){
                    // Without a connection the offset is advanced only when the footer is tapped,
                    // so the tap asks for the page that would have been loaded.
                    if (!NetworkUtils.isNetworkConnected(getActivity())){
                        footerView.setState(RecyclerViewFooter.FooterState.NetWorkError);
                        loading = false;
                        footerView.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                footerView.setState(RecyclerViewFooter.FooterState.Loading);
                                loading = true;
                                offset += 10;
                                presenter.loadSpreadList(recommendInfo.getEid(), offset);
                            }
                        });
                    }else {
                        // The offset is raised before the request because it holds the start of
                        // the last page already requested; the first page used 0.
                        offset += 10;
                        footerView.setState(RecyclerViewFooter.FooterState.Loading);
                        loading = true;
                        presenter.loadSpreadList(recommendInfo.getEid(),offset);
                    }
                }else {
                    footerView.setState(RecyclerViewFooter.FooterState.TheEnd);
                    loading = false;
                }

            }
        }

        @Override
        public void isVisible() {
            super.isVisible();
            // The back-to-top button appears once the adapter holds more than 10 items. It is
            // hidden again whenever the first visible row is 0, whether or not that first
            // condition holds.
            if (adapter.getCount()>10&&mIvMove.getVisibility()==View.GONE) {
                mIvMove.setVisibility(View.VISIBLE);
            }else if (spreadtList.getFirstVisiblePosition()==0){
                mIvMove.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spread;
    }

    @Override
    protected void initView() {
        // Registers the fragment so scrollToTop receives messages posted on the default EventBus.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle!=null){
            recommendInfo = (RecommendInfo) bundle.getSerializable("recommendEvent");
            userId = bundle.getString("userId");
        }
        presenter = new EventSpreadPresenter(getActivity(),this);
        adapter = new EventCycleListAdapter(getActivity());
        spreadtList.setAdapter(adapter);
        spreadtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows at or past the adapter count, such as the footer, have no cycle, so clicks
                // on them are ignored.
                if (position >= adapter.getCount()) return;
                EventCycle cycle = adapter.getCycle(position);
                // Opens the other user's page only when the cycle's uid differs from both the
                // userId argument and the logged-in user's id.
                if (!userId.equals(String.valueOf(cycle.getUid()))&&
                        !MyApplication.userInfo.getId().equals(String.valueOf(cycle.getUid()))){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",String.valueOf(cycle.getUid()));
                    startNewActivity(OtherUserDetailsActivity.class,bundle);
                }
            }
        });
        spreadtList.setOnScrollListener(scrollListener);
        // The footer starts in Loading and loading is set true before the first request, so the
        // scroll listener does not send a duplicate while the first page is pending.
        footerView = new RecyclerViewFooter(getActivity());
        footerView.setState(RecyclerViewFooter.FooterState.Loading);
        loading = true;
        spreadtList.addFooterView(footerView);
        presenter.loadSpreadList(recommendInfo.getEid(), offset);
        mIvMove.setVisibility(View.GONE);
        mIvMove.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Posts "scrollToTop" instead of scrolling directly. The subscriber in this class
                // reacts only to "listToTop".
                EventBus.getDefault().post(new EventMessage("scrollToTop",null));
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

    /**
     * 展示扩散列表
     */
    @Override
    public void showEventCycles(List<EventCycle> cycles, final int count) {

        // totalCount is overwritten by every response, and the same count is posted under "spread"
        // on each page.
        totalCount = count;
        EventBus.getDefault().post(new EventMessage("spread", count));

        // Only for the first response: the list view is posted as "spreadRefreshView", and 100 ms
        // later "isFirstPageSpread" is posted with 0.
        if (firstPage){
            EventBus.getDefault().post(new EventMessage("spreadRefreshView",spreadtList));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessage("isFirstPageSpread",0));
                }
            }, 100);
        }
        // The empty state is chosen only when the first response reports zero. A zero count on a
        // later page still goes to the append branch.
        if (count == 0 && firstPage) {
            spreadtList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            // With a null list, the footer stays in Loading and loading stays true, so the scroll
            // listener requests nothing more.
            if (null != cycles && cycles.size() >= 0) {
                loadedCount +=cycles.size();
                adapter.addCycles(cycles);
                footerView.setState(RecyclerViewFooter.FooterState.Normal);
                loading = false;
            }
            // firstPage is cleared only in this branch, so after an empty first response a later
            // response would post the first-page messages again.
            if (firstPage){
                firstPage=false;
            }
        }
    }

    @Override
    public void showNoNetWork() {
        // Tapping the footer retries the current offset. Example: if the page at offset 10 failed,
        // the tap reloads offset 10 instead of moving on to 20.
        footerView.setState(RecyclerViewFooter.FooterState.NetWorkError);
        loading = false;
        footerView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                footerView.setState(RecyclerViewFooter.FooterState.Loading);
                loading = true;
                presenter.loadSpreadList(recommendInfo.getEid(), offset);
            }
        });
    }

    @Override
    public void repeatLogin() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter cleanup runs after the view hierarchy is torn down, so callbacks should not
        // reach the released views.
        presenter.onViewDestroy();
        presenter.removeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(EventMessage msg) {
        // The list is scrolled only when it is visible, so the empty-state view is left alone.
        if ("listToTop".equals(msg.tag)){
            if (spreadtList.getVisibility()==View.VISIBLE) {
                spreadtList.setSelection(0);
                mIvMove.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void handleError(Object... msg) {
        // Behaves the same as showNoNetWork. The msg arguments are not read, and the footer tap
        // retries the current offset.
        footerView.setState(RecyclerViewFooter.FooterState.NetWorkError);
        loading = false;
        footerView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                footerView.setState(RecyclerViewFooter.FooterState.Loading);
                loading = true;
                presenter.loadSpreadList(recommendInfo.getEid(), offset);
            }
        });
    }
}

/*
 * Shows the comments of one event in a paged list and lets the user delete one. initData reads the
 * arguments set by newInstance, builds the presenter and adapters, and asks the presenter for the
 * event. The presenter answers first through showPage with the total count, which then requests a
 * page of comments that arrives in showComments. A CommentInfo posted on EventBus clears the list
 * and restarts this sequence from page 0. Errors come in through update and showLoading, and the
 * isDeleting flag decides whether they go to a toast or to the list footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.presenter.EventPresenter;
import com.elvera.gulucheng.view.adapter.CommentAdapter;
import com.elvera.gulucheng.view.contract.CommentView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FullyLinearLayoutManager;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表页面
 *
 */
public class CommentFragment extends BaseFragment implements CommentView {

    @Bind(R.id.comment_list)
    RecyclerView commentList;

    int page = 0;
    /**
     * loadedCount sums the sizes of the pages shown and is reset when a new comment reloads the
     * list; commentCount holds the total from showPage and drops by one on each successful delete.
     */
    int loadedCount, commentCount;
    RecommendInfo recommendInfo;
    String userId;
    CommentAdapter adapter;
    EventPresenter presenter;
    private HeaderFooterAdapter headerFooterAdapter;
    FullyLinearLayoutManager layoutManager;
    private ReloginDialog reloginDialog;
    private boolean fromNewComment;
    private boolean isFromNotification;
    @Bind(R.id.iv_move)
    RelativeLayout mIvMove;
    @Bind(R.id.no_comment)
    NestedScrollView mScrollView;

    LoadingDialog loadingDialog;
    // position of the comment to remove once a delete succeeds
    int position;
    private boolean isFirstLoad = true;
    private ScrollListener scrollListener = new CommentLoadMoreListener(this);

    /**
     * The four argument keys must match those read in initData, and recommendInfo must be non-null
     * because initData calls getEid on it without a check.
     */
    public static CommentFragment newInstance(RecommendInfo recommendInfo, boolean fromNewComment, String userId, boolean isFromNotification) {
        CommentFragment fragment = new CommentFragment();
        final Bundle args = new Bundle();
        args.putSerializable("recommendEvent", recommendInfo);
        args.putBoolean("fromNewComment", fromNewComment);
        args.putString("userId", userId);
        args.putBoolean("isFromNotification", isFromNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            recommendInfo = (RecommendInfo) bundle.getSerializable("recommendEvent");
            fromNewComment = bundle.getBoolean("fromNewComment", false);
            userId = bundle.getString("userId");
            isFromNotification = bundle.getBoolean("isFromNotification");
        }
        loadingDialog = LoadingDialog.createLoadingDialog(getActivity());
        presenter = new EventPresenter(getActivity(), this);
        layoutManager = new FullyLinearLayoutManager(getActivity());
        commentList.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(getActivity());
        headerFooterAdapter = new HeaderFooterAdapter(adapter);
        commentList.setAdapter(headerFooterAdapter);
        //条目点击事件
        adapter.setOnItemClickListener(new CommentItemClickListener(this));

        adapter.setOnItemLongClickListener(new CommentItemLongClickListener(this));

        commentList.addOnScrollListener(scrollListener);

        // The footer stays in the loading state until showComments sets it back to normal or an
        // error path swaps in a network-error footer.
        FooterStateHelper.setState(getActivity(), commentList, 0, RecyclerViewFooter.FooterState.Loading, null);
        presenter.loadEvent(recommendInfo.getEid());
        mIvMove.setVisibility(View.GONE);
        mIvMove.setOnClickListener(new CommentScrollTopClickListener(this));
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
    public void showComments(List<CommentInfo> commentInfos) {
        // The update event is posted only for fragments opened from a notification, but then on
        // every call, later pages included.
        if (isFromNotification) {
            EventBus.getDefault().post(new EventMessage("update", null));
        }
        // Any non-null list, even an empty one, is appended and resets the footer to normal; a
        // null list leaves the footer as it was.
        if (commentInfos != null && commentInfos.size() >= 0) {
            loadedCount += commentInfos.size();
            adapter.addComments(commentInfos, true, null);
            FooterStateHelper.setState(getActivity(), commentList, 0, RecyclerViewFooter.FooterState.Normal, null);
        }
    }

    /**
     * Receives the total comment count, shows the empty view on a first load
     * without comments, otherwise requests the comments of the current page.
     */
    @Override
    public void showPage(int page) {
        // The count is broadcast when this.page is 0 or the new count is nonzero; while this.page
        // is still at its starting 0, every count is posted.
        if (this.page == 0 || page != 0) {
            EventBus.getDefault().post(new EventMessage("comment", page));
        }
        commentCount = page;
        // Example: a first call with 0 shows the empty view and requests nothing; a call with 5
        // and resetPage false requests page this.page, 0 at first, with flag 1 if opened from a
        // new comment and 0 otherwise.
        if (page == 0 && isFirstLoad) {
            commentList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            if (fromNewComment) {
                // resetPage, set by getNewComment, forces one request for page 0 and is then
                // cleared so later calls use this.page again.
                if (resetPage) {
                    presenter.submitEvent(recommendInfo.getEid(), 0, 1);
                    resetPage = false;
                } else {
                    presenter.submitEvent(recommendInfo.getEid(), this.page, 1);
                }
            } else {
                if (resetPage) {
                    presenter.submitEvent(recommendInfo.getEid(), 0, 0);
                    resetPage = false;
                } else {
                    presenter.submitEvent(recommendInfo.getEid(), this.page, 0);
                }
            }
            // Once cleared, a later count of 0 no longer shows the empty view but still requests a
            // page.
            if (isFirstLoad) {
                isFirstLoad = false;
            }
        }

    }

    @Override
    public void showLoading() {
        // Reports a failed network call: during a delete it closes the loading dialog and toasts,
        // otherwise the footer offers a retry.
        if (isDeleting) {
            loadingDialog.dismiss();
            ToastUtil.showMessage(getString(R.string.nonetwork));
            isDeleting = false;
        } else {
            FooterStateHelper.setState(getActivity(), commentList, 0, RecyclerViewFooter.FooterState.NetWorkError, new CommentRetryClickListener(this));
        }
    }


    @Override
    public void clearComments() {
        // Runs after a successful delete: the total drops by one and is broadcast before the row
        // at position is removed, and reaching 0 swaps in the empty view.
        commentCount--;
        EventBus.getDefault().post(new EventMessage("comment", commentCount));
        loadingDialog.dismiss();
        isDeleting = false;
        adapter.removeComment(position);
        if (commentCount == 0) {
            commentList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showMessage(getString(R.string.delsuccess));
    }

    @Override
    public void update(Object... objects) {
        // objects[0] must be an Integer code and objects[1] the message string; codes other than 1
        // and 2 are ignored, and the two codes differ only in the footer's click listener.
        switch ((int) objects[0]) {
            case 1:
                if (isDeleting) {
                    loadingDialog.dismiss();
                    ToastUtil.showMessage((String) objects[1]);
                    isDeleting = false;
                } else {
                    FooterStateHelper.setState(getActivity(), commentList, 0, RecyclerViewFooter.FooterState.NetWorkError, new CommentRefreshClickListener(this));
                }
                break;
            case 2:
                if (isDeleting) {
                    loadingDialog.dismiss();
                    ToastUtil.showMessage((String) objects[1]);
                    isDeleting = false;
                } else {
                    FooterStateHelper.setState(getActivity(), commentList, 0, RecyclerViewFooter.FooterState.NetWorkError, new CommentReloadClickListener(this));
                }
                break;
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        reloginDialog = ReloginDialog.createReloginDialog(getActivity());
        reloginDialog.show();
    }

    /**
     * Runs on the main thread for each CommentInfo posted on the default bus; clearing the
     * adapter, zeroing loadedCount and setting resetPage make the reload start again from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewComment(CommentInfo commentInfo) {
        resetPage = true;
        adapter.clearComments();
        loadedCount = 0;
        presenter.loadEvent(recommendInfo.getEid());
        if (mScrollView.getVisibility() == View.VISIBLE) {
            mScrollView.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
        }
    }

    // set while a delete is in progress, so errors go to a toast instead of the footer
    private boolean isDeleting;

    AlertDialog dialog;

    /**
     * 删除
     */
    final void showDeleteDialog() {
        // Set as soon as the dialog opens, so a network error reported while it is open goes to a
        // toast rather than the footer.
        isDeleting = true;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delpic, null);

        TextView tv_select_gallery = (TextView) view.findViewById(R.id.confirm);
        TextView tv_select_camera = (TextView) view.findViewById(R.id.cancel);
        TextView exit_type = (TextView) view.findViewById(R.id.exit_type);
        exit_type.setText(R.string.confirm_delcomment);
        tv_select_gallery.setOnClickListener(new CommentDeleteConfirmListener(this));
        tv_select_camera.setOnClickListener(new CommentDialogCancelListener(this));

        dialog = new AlertDialog.Builder(getActivity(), R.style.dialog)
                .create();
        dialog.show();
        // The content view is set after show() so it replaces the layout the AlertDialog installs
        // when it is shown.
        dialog.setContentView(view);

    }

    private boolean resetPage;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling and detaching stop presenter callbacks from reaching views already released.
        presenter.cancelPendingCalls();
        presenter.detachView();
    }
}

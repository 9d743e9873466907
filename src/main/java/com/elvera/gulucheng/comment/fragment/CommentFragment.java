/*
 * Shows one event's comments as a paged list, fetched through CommentPresenter in steps of 10 and
 * appended to CommentListAdapter, with a footer that shows Loading, Normal, NetWorkError or
 * TheEnd. The presenter reports back through showComments, showNoNetWork, handleError,
 * onCommentDeleted and repeatLogin. The loading flag and the footer state together decide whether
 * the scroll listener may ask for another page. The deleting flag decides whether a failure
 * belongs to a delete or to a page load. EventBus carries counts and UI signals out of the
 * fragment, and brings new comments and list-to-top requests in.
 */
package com.elvera.gulucheng.comment.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.comment.adapter.CommentListAdapter;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.comment.presenter.CommentPresenter;
import com.elvera.gulucheng.comment.view.CommentView;
import com.elvera.gulucheng.common.listener.EndlessScrollListener;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.swipeBackLayout.SwipeBackActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment implements CommentView{
    @Bind(R.id.comment_list)
    ListView commentList;
    @Bind(R.id.iv_move)
    RelativeLayout mIvMove;
    @Bind(R.id.no_comment)
    NestedScrollView mScrollView;
    private CommentListAdapter adapter;
    private CommentPresenter presenter;
    /**
     * Start index of the most recently requested page. It grows by 10 just before each next-page
     * request, and the retry handlers reuse the current value so a failed page is asked for again.
     */
    private int offset = 0;
    /**
     * Number of top-level comments as last reported by the server. New top-level comments raise it
     * and deletions outside reply mode lower it. The scroll listener compares it with loadedCount
     * to decide whether more pages exist.
     */
    private int totalCount;
    private int loadedCount;
    /**
     * Count posted as the "comment" event. It rises for replies as well as for top-level comments,
     * and a deletion lowers it by the adapter's row count for the removed item.
     */
    private int commentCount;
    /**
     * Stays true until a response arrives with a nonzero commentCount, so an empty first answer
     * keeps the fragment in its first-page state.
     */
    private boolean firstPage = true;
    private boolean fromNewComment;
    private boolean fromNotification;
    /**
     * True while a page request is outstanding, so the scroll listener does not start a second
     * one.
     */
    private boolean loading;
    private String userId;
    private RecommendInfo recommendInfo;
    /**
     * Position from the last reply tap or long press. A new reply is inserted here, and a
     * confirmed delete removes the item here.
     */
    private int selectedPosition;
    private LoadingDialog progressDialog;
    private int noticeType;
    private AlertDialog deleteDialog;
    /**
     * Set when a delete is confirmed, so that showNoNetWork and handleError treat the next
     * failure as a failed delete rather than a failed page load.
     */
    private boolean deleting;
    private RecyclerViewFooter footerView;
    private CommentInfo selectedComment;
    private ReloginDialog reloginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    /**
     * The bundle keys must match the ones initView reads back.
     */
    public static CommentFragment newInstance(RecommendInfo recommendInfo, boolean fromNewComment, String userId, boolean fromNotification, int noticeType){
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommendEvent", recommendInfo);
        bundle.putBoolean("fromNewComment",fromNewComment);
        bundle.putString("userId", userId);
        bundle.putBoolean("isFromNotification", fromNotification);
        bundle.putInt("noticeType", noticeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // getNewComment and scrollToTop only start receiving events after this registration.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle != null) {
            recommendInfo = (RecommendInfo) bundle.getSerializable("recommendEvent");
            fromNewComment = bundle.getBoolean("fromNewComment", false);
            userId = bundle.getString("userId");
            fromNotification = bundle.getBoolean("isFromNotification");
            noticeType = bundle.getInt("noticeType");
        }
        progressDialog = LoadingDialog.show(getActivity());
        presenter = new CommentPresenter(getActivity(), this);
        // The adapter takes a SwipeBackActivity, so the host activity must be one, or this cast
        // throws.
        adapter = new CommentListAdapter((SwipeBackActivity) getActivity(), userId);
        commentList.setAdapter(adapter);
        adapter.setOnReplyClickListener(new CommentListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, CommentInfo selectedComment) {
                // A reply is offered only on comments written by someone else. The uid is numeric,
                // so it is turned into a String before it is compared with the signed-in user's
                // id.
                if(!String.valueOf(selectedComment.getUid()).equals(MyApplication.userInfo.getId())) {
                    selectedPosition = position;
                    EventBus.getDefault().post(new EventMessage("commentInfo", selectedComment));
                }
            }
        });
        adapter.setLongClickListener(new CommentListAdapter.OnCommentLongClickListener() {
            @Override
            public void onCommentLongClick(int position, CommentInfo selectedComment, boolean isReply) {
                // Delete is offered when the signed-in user matches the userId argument or is the
                // comment's author. Position and comment are stored so onCommentDeleted can update
                // the right item.
                if (userId.equals(MyApplication.userInfo.getId())
                        || MyApplication.userInfo.getId().equals(String.valueOf(selectedComment.getUid()))) {
                    selectedPosition = position;
                    CommentFragment.this.selectedComment = selectedComment;
                    showDeleteDialog(selectedComment, isReply);
                }
            }
        });
        // The footer is set to Loading and loading is set to true before the first request, so
        // scrolling during that request does not fire another one.
        commentList.setOnScrollListener(scrollListener);
        footerView = new RecyclerViewFooter(getActivity());
        footerView.setState(RecyclerViewFooter.FooterState.Loading);
        loading = true;
        commentList.addFooterView(footerView);
        // The last argument is 1 when the fragment was opened from a new comment and 0 otherwise.
        // Every retry and next-page request below repeats this choice.
        if (fromNewComment) {
            presenter.loadComments(recommendInfo.getEid(), offset, 1);
        } else {
            presenter.loadComments(recommendInfo.getEid(), offset, 0);
        }
        mIvMove.setVisibility(View.GONE);
        mIvMove.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Posts the "scrollToTop" tag. The scrollToTop subscriber in this fragment acts
                // only on "listToTop", so it ignores this event.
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
    public void showComments(List<CommentInfo> comments, int totalCount, int commentCount){
        // The count is published for the first request (offset 0) or whenever the server reports a
        // nonzero total. For example, a later page that reports totalCount 0 posts nothing.
        if ((offset == 0 || totalCount != 0)) {
            EventBus.getDefault().post(new EventMessage("comment", commentCount));
            if (firstPage) {
                // Only for the first page: the ListView itself goes out as "commentRefreshView",
                // and "isFirstPageComment" follows 100 ms later on a new main-thread Handler.
                EventBus.getDefault().post(new EventMessage("commentRefreshView", commentList));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventMessage("isFirstPageComment", 0));
                    }
                }, 100);
            }
        }
        this.totalCount = totalCount;
        this.commentCount = commentCount;
        // The empty state appears only when the first response reports zero comments. After that,
        // an empty page leaves the list in place.
        if (commentCount == 0 && firstPage) {
            commentList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }else {
            // The notification "update" event carries noticeType and is posted at most once,
            // because the flag is cleared right after.
            if(fromNotification){
                EventBus.getDefault().post(new EventMessage("update", noticeType));
                fromNotification = false;
            }
            // Any non-null list, even an empty one, is appended. The footer then goes back to
            // Normal and loading is cleared, so scrolling can request the next page.
            if(comments != null && comments.size() >= 0) {
                loadedCount += comments.size();
                adapter.addComment(comments, true, false, 0, null);
                footerView.setState(RecyclerViewFooter.FooterState.Normal);
                loading = false;
            }
            if(firstPage){
                firstPage = false;
            }
        }
    }

    @Override
    public void showNoNetWork(){
        // A network failure during a delete only closes the progress dialog and shows a toast.
        // Otherwise the footer turns into a retry button.
        if (deleting){
            progressDialog.dismiss();
            ToastUtil.showToast(getString(R.string.nonetwork));
            deleting = false;
        }else {
            footerView.setState(RecyclerViewFooter.FooterState.NetWorkError);
            loading = false;
            footerView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Retry asks for the same offset again, because offset was already advanced
                    // before the failed request.
                    if (fromNewComment) {
                        presenter.loadComments(recommendInfo.getEid(), offset, 1);
                    } else {
                        presenter.loadComments(recommendInfo.getEid(), offset, 0);
                    }
                    footerView.setState(RecyclerViewFooter.FooterState.Loading);
                    loading = true;
                }
            });
        }
    }

    @Override
    public void onCommentDeleted() {
        // The row count is read before removeComment runs, so it counts the item that is about to
        // be deleted.
        if (commentCount > 0) {
            commentCount = commentCount - adapter.getRowCount(selectedPosition);
        }
        // totalCount tracks only top-level comments, so it goes down only when the adapter is not
        // in reply mode.
        if (!adapter.isReplyMode() && this.totalCount > 0) {
            this.totalCount--;
        }
        EventBus.getDefault().post(new EventMessage("comment", commentCount));

        progressDialog.dismiss();
        deleting = false;
        adapter.removeComment(selectedPosition, selectedComment);
        // When no top-level comments are left, the list is swapped for the empty-state view.
        if (this.totalCount <= 0) {
            commentList.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToast(getString(R.string.delsuccess));
    }

    @Override
    public void handleError(Object... params) {
        // During a delete, params[1] is cast to String and shown as the toast, so the presenter
        // must pass the message at index 1.
        if(deleting){
            progressDialog.dismiss();
            ToastUtil.showToast((String) params[1]);
            deleting = false;
        }else {
            // For a load failure, the footer shows an error, and tapping it requests the same
            // offset again and returns the footer to Loading.
            footerView.setState(RecyclerViewFooter.FooterState.NetWorkError);
            footerView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (fromNewComment) {
                        presenter.loadComments(recommendInfo.getEid(), offset, 1);
                    } else {
                        presenter.loadComments(recommendInfo.getEid(), offset, 0);
                    }
                    footerView.setState(RecyclerViewFooter.FooterState.Loading);
                    loading = true;
                }
            });
        }
    }

    @Override
    public void repeatLogin(){
        progressDialog.dismiss();
        reloginDialog = ReloginDialog.show(getActivity());
        reloginDialog.show();
    }

    /**
     * Paging stops while a request is outstanding or while the footer shows an error, which only a
     * tap can clear. For example, with totalCount 25, the first page gives loadedCount 10, a
     * scroll requests offset 10 and then offset 20, and at loadedCount 25 the footer changes to
     * TheEnd.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(){
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if(!loading && footerView.getState() != RecyclerViewFooter.FooterState.NetWorkError){
                if (loadedCount < totalCount) {
                    // When offline, offset is not advanced yet. Tapping the error footer advances
                    // it and sends the request.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        footerView.setState(RecyclerViewFooter.FooterState.NetWorkError);
                        loading = false;
                        footerView.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                offset += 10;
                                footerView.setState(RecyclerViewFooter.FooterState.Loading);
                                loading = true;
                                if (fromNewComment) {
                                    presenter.loadComments(recommendInfo.getEid(), offset, 1);
                                } else {
                                    presenter.loadComments(recommendInfo.getEid(), offset, 0);
                                }
                            }
                        });
                    } else {
                        offset += 10;
                        footerView.setState(RecyclerViewFooter.FooterState.Loading);
                        loading = true;
                        if (fromNewComment) {
                            presenter.loadComments(recommendInfo.getEid(), offset, 1);
                        } else {
                            presenter.loadComments(recommendInfo.getEid(), offset, 0);
                        }
                    }
                } else {
                    footerView.setState(RecyclerViewFooter.FooterState.TheEnd);
                    loading = false;
                }
            }
        }

        @Override
        public void isVisible() {
            super.isVisible();
            // The to-top button appears once the adapter holds more than 10 items while the button
            // is hidden. A later call hides it again when the first visible position is 0.
            if (adapter.getCount() > 10 && mIvMove.getVisibility() == View.GONE){
                mIvMove.setVisibility(View.VISIBLE);
            }else if (commentList.getFirstVisiblePosition() == 0) {
                mIvMove.setVisibility(View.GONE);
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewComment(CommentInfo commentInfo) {
        // A replyToUid of 0 marks a top-level comment: it is added at the front, the list scrolls
        // to the top and totalCount rises. Any other value adds a reply under the item at
        // selectedPosition.
        if (commentInfo.getReplyToUid() == 0) {
            adapter.addComment(null, false, false, 0, commentInfo);
            commentList.smoothScrollToPosition(0);
            this.totalCount ++;
        }else {
            adapter.addComment(null, false, true, selectedPosition, commentInfo);
        }
        // The first comment on an empty event switches the empty-state view back to the list and
        // resets the footer to Normal.
        if (mScrollView.getVisibility() == View.VISIBLE){
            mScrollView.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
            footerView.setState(RecyclerViewFooter.FooterState.Normal);
        }
        commentCount ++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(EventMessage message){
        // Acts only on the "listToTop" tag, and only while the list is on screen.
        if ("listToTop".equals(message.tag) && commentList.getVisibility() == View.VISIBLE){
            commentList.setSelection(0);
            mIvMove.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the confirm dialog, using the reply or comment wording depending on isReplyMode.
     */
    private void showDeleteDialog(final CommentInfo comment, boolean isReplyMode) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirmTv = (TextView) contentView
                .findViewById(R.id.confirm);
        TextView cancelTv = (TextView) contentView
                .findViewById(R.id.cancel);
        TextView typeTV = (TextView) contentView
                .findViewById(R.id.exit_type);
        if (isReplyMode) {
            typeTV.setText(R.string.del_reply);
        } else {
            typeTV.setText(R.string.confirm_delcomment);
        }
        confirmTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                // deleting is set before the request, so the failure callbacks can tell that this
                // was a delete.
                deleting = true;
                progressDialog.show();
                presenter.deleteComment(recommendInfo.getEid(), comment.getId());
                deleteDialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                deleteDialog.dismiss();
            }
        });

        deleteDialog = new AlertDialog.Builder(getActivity(), R.style.dialog)
                .create();
        // AlertDialog builds its own layout when it is first shown. setContentView must therefore
        // come after show(), or the custom layout would be replaced.
        deleteDialog.show();
        deleteDialog.setContentView(contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
        presenter.removeView();
    }

}

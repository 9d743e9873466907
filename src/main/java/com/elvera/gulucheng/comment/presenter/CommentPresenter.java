/*
 * Connects a CommentView to the comment network calls: it loads an event's comments, loads the
 * new-comment count and deletes a comment, and turns each response into a view callback. Each
 * request's Call is passed to addCall from BasePresenter. All three response handlers check in the
 * same order. A non-200 HTTP status or a transport failure gives handleError code 1, a result code
 * of 2011 gives repeatLogin, any other result code besides 200 gives handleError code 2, and only
 * a 200 result reaches the success branch. Each callback first checks the view field for null,
 * because responses arrive after the request was started.
 */
package com.elvera.gulucheng.comment.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.comment.api.CommentApi;
import com.elvera.gulucheng.comment.api.DeleteCommentApi;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.comment.model.CommentInfoList;
import com.elvera.gulucheng.comment.view.CommentView;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter extends BasePresenter {
    private CommentApi commentApi;

    private DeleteCommentApi deleteCommentApi;

    /**
     * Kept so that deleteComment can check connectivity before it sends anything.
     */
    private Context context;

    private CommentView view;

    public CommentPresenter(Context context, CommentView commentView) {
        super(commentView, context);

        this.context = context;
        this.view = commentView;

        this.commentApi = new CommentApi(context);
        this.deleteCommentApi = new DeleteCommentApi(context);
    }

    // 获取评论列表
    public void loadComments(int eid, int offset, int fromNewNotice) {
        addCall(commentApi.getComments(eid, offset, fromNewNotice, new Callback<Result<CommentInfoList>>() {
            @Override
            public void onResponse(Call<Result<CommentInfoList>> call, Response<Result<CommentInfoList>> response) {
                if (view == null) {
                    return;
                }
                // The HTTP status is checked before the body is read, so only a 200 response is
                // parsed as a Result.
                if (response.code()!=200) {
                    Logger.error("MNC", "================.." + response.message());
                    view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                } else {
                    Result result = response.body();
                    if (result.getCode()==2011) {// 2011表示需要重新登录
                        view.repeatLogin();
                    }
                    else if (result.getCode()!=200) {
                        // This handler shows the server's own message, while the count and delete
                        // handlers show fixed text.
                        view.handleError(2, result.getMessage());
                        Logger.debug("MNC", "-----------------Message:"+result.getMessage());
                    }
                    else if (result.getData()==null) {
                        // Code 3 is used only here, for a 200 result that carries no data.
                        view.handleError(3,"获取数据失败，请稍后再试");
                    }
                    else {
                        // The data is cast to CommentInfoList because the raw Result type drops
                        // the generic parameter. The list and both counts come from the same
                        // object and go to the view in one call.
                        List<CommentInfo> commentInfoList = ((CommentInfoList)(result.getData())).getCommentList();
                        int noReplyCount = ((CommentInfoList)(result.getData())).getNoReplyCount();
                        int commentCount = ((CommentInfoList)(result.getData())).getCommentCount();
                        view.showComments(commentInfoList, noReplyCount, commentCount);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<CommentInfoList>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                Logger.debug("MNC", "-----------------Message:"+t.getMessage());
            }
        }));
    }

    // 获取评论的数量
    public void loadCommentCount(int eid) {
        // The response passes through the same status and result-code checks as the comment list,
        // with a fixed message for code 2.
        addCall(commentApi.getNewCommentCount(eid, new Callback<Result<Integer>>() {
            @Override
            public void onResponse(Call<Result<Integer>> call, Response<Result<Integer>> response) {

                if (view == null) {
                    return;
                }

                if (response.code()!=200) {
                    Logger.error("MNC", "================.." + response.message());
                    view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                }
                else {
                    Result result= response.body();
                    if (result.getCode()==2011) {
                        view.repeatLogin();
                    }
                    else if (result.getCode()!=200) {
                        view.handleError(2,"评论列表获取失败，请稍后再试");
                        Logger.debug("MNC", "-----------------Message:"+result.getMessage());
                    }
                    else {
                        int data = (int)result.getData();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<Integer>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                Logger.debug("MNC", "-----------------Message:"+t.getMessage());

            }
        }));
    }

    public void deleteComment(int eid, int id) {
        // Unlike the two load methods, deletion checks connectivity first. With no network the
        // view gets showNoNetWork and no request is made.
        if(!NetworkUtils.isNetworkAvailable(this.context)) {
            view.showNoNetWork();
            return;
        }

        addCall(deleteCommentApi.deleteComment(eid, id, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (view == null) {
                    return;
                }
                if (response.code()!=200) {
                    Logger.error("MNC", "================.." + response.message());
                    view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                }
                else {
                    Result result= response.body();
                    if (result.getCode()==2011) {
                        view.repeatLogin();
                    }
                    else if (result.getCode()!=200) {
                        // The server's message is only logged here, and the user sees fixed text.
                        view.handleError(2,"操作失败，请稍后再试");
                        Logger.debug("MNC", "-----------------Message:"+result.getMessage());
                    }
                    else {
                        // onCommentDeleted takes no arguments, so the view is not told which
                        // comment was removed.
                        view.onCommentDeleted();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                Logger.debug("MNC", "-----------------Message:"+t.getMessage());

            }
        }));
    }

    @Override
    public void removeView() {

    }
}

/*
 * Routes comment actions to two request objects. CommentApi serves the comment list and praise,
 * and DeleteCommentApi serves deletion. Each call gets its own callback built with this presenter,
 * which reaches the shared CommentView through the package-private view field.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.CommentApi;
import com.elvera.gulucheng.repository.DeleteCommentApi;
import com.elvera.gulucheng.view.contract.CommentView;

public class EventPresenter extends BasePresenter {
    CommentView view;
    private CommentApi eventRepository;
    private DeleteCommentApi collectRepository;
    private Context context;

    public EventPresenter(Context context, CommentView view) {
        this.context = context;
        this.view = view;
        this.eventRepository = new CommentApi(context);
        this.collectRepository = new DeleteCommentApi(context);
    }

    /**
     * Fetches one page of comments for the event and type. Unlike toggleCollect, it makes no
     * connectivity check.
     */
    public void submitEvent(int pageindex, int eventId, int type) {
        addCall(eventRepository.getCommentList(pageindex, eventId, type, new CommentListCallback(this)));
    }

    /**
     *评论点赞
     */
    public void loadEvent(int eventId) {
        addCall(eventRepository.praiseComment(eventId, new CommentPraiseCallback(this)));
    }

    /**
     * Deletes the given comment. When offline, only showLoading is called and nothing is sent.
     */
    public void toggleCollect(int collectId, int contentType) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            addCall(collectRepository.deleteComment(collectId, contentType, new DeleteCommentCallback(this)));
        }
    }

    /**
     * Sets view to null. Callbacks built with this presenter reach the view only through this
     * field.
     */
    public void detachView() {
        this.view = null;
    }
}

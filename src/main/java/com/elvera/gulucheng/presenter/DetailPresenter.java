/*
 * Drives the event detail screen. It owns four API objects, and each public method starts one
 * request whose reply is handled by a callback that holds this presenter. sendComment pairs with
 * CommentSendCallback, submitRating with OperationCallback2, loadEvent with StatusCallback and
 * loadStatistics with EventInfoCallback. Those callbacks read the package-visible view field, so
 * detach, which nulls it, turns every later reply into a no-op.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.CommentApi;
import com.elvera.gulucheng.repository.EventJoinApi;
import com.elvera.gulucheng.repository.EventReportApi;
import com.elvera.gulucheng.repository.UserEventApi;
import com.elvera.gulucheng.view.contract.UserEventDetailView;

public class DetailPresenter extends BasePresenter {
    UserEventDetailView view;
    private Context context;
    private CommentApi commentModel;
    private EventJoinApi eventModel;
    private UserEventApi likeModel;
    private EventReportApi operationModel;


    public DetailPresenter(Context context, UserEventDetailView view) {
        this.context = context;
        this.view = view;
        commentModel = new CommentApi(context);
        operationModel = new EventReportApi(context);
        eventModel = new EventJoinApi(context);
        likeModel = new UserEventApi(context);
    }

    /**
     * The comment text is read from view.getEventName at call time. id is passed through to
     * addComment unchanged.
     */
    public void sendComment(int id) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }
        c.b_2<Result<CommentInfo>> call = commentModel.addComment(id, view.getEventName(), new CommentSendCallback(this));
        addCall(call);
    }

    /**
     * id and rating go to EventReportApi.reportEvent as given, and no range check is made on
     * rating here.
     */
    public void submitRating(int id, int rating) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }
        c.b_2<Result> call = operationModel.reportEvent(id, rating, new OperationCallback2(this));
        addCall(call);
    }

    public void loadEvent(int id) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }
        // Calls EventJoinApi.joinEvent. On success, StatusCallback asks the view to reload.
        c.b_2<Result> call = eventModel.joinEvent(id, new StatusCallback(this));
        addCall(call);
    }

    /**
     * Unlike the other three request methods, this one has no connectivity check, so the request
     * is started even when offline.
     */
    public void loadStatistics(int id) {
        c.b_2<Result<UserEventInfo>> call = likeModel.getUserEvent(id, new EventInfoCallback(this));
        addCall(call);
    }

    public void detach() {
        view = null;
    }
}

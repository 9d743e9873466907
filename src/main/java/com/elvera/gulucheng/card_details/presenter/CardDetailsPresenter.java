/*
 * Drives the event detail screen. Each public method starts one server request through a request
 * helper and turns the answer into a single callback on EventInfoView. Every action except
 * loadEventDetail first checks connectivity and calls showNoNetWork instead of sending. Each
 * returned Call is passed to addCall from BasePresenter. All callbacks share one ladder: an HTTP
 * status other than 200 or a transport failure gives handleError(1, ...), server code 2011 gives
 * repeatLogin, any other server code gives handleError(2, server message), and only then does the
 * success callback run. removeView clears view so that late replies do nothing.
 */
package com.elvera.gulucheng.card_details.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.card_details.api.EventReportRequest;
import com.elvera.gulucheng.card_details.api.EventSubscribeRequest;
import com.elvera.gulucheng.card_details.api.UserEventInfoRequest;
import com.elvera.gulucheng.card_details.model.EventStatus;
import com.elvera.gulucheng.card_details.view2.EventInfoView;
import com.elvera.gulucheng.comment.api.CommentApi;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.notification.api.EventActionApi;
import com.elvera.gulucheng.user_zone.api.CollectionApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one helper per remote operation and no screen state besides view and context. Each action
 * is fire-and-forget, and its outcome surfaces only through EventInfoView callbacks.
 */
public class CardDetailsPresenter extends BasePresenter{
    /**
     * Set in the constructor and nulled by removeView. Every callback tests it before use, but the
     * offline branches before sending do not.
     */
    private EventInfoView view;
    /**
     * Used here only for the network availability check; the request helpers receive their own
     * reference in the constructor.
     */
    private Context context;
    /**
     * Posts comments; its postComment also receives the text pulled from the view.
     */
    private CommentApi commentRequest;
    private EventReportRequest reportRequest;
    private EventSubscribeRequest subscribeRequest;

    private UserEventInfoRequest userEventInfoRequest;
    /**
     * Serves three actions: loadEventStatus, addCollection and removeCollection.
     */
    private CollectionApi userZoneRequest;
    /**
     * Shared by turnOnPush and turnOffPush.
     */
    private EventActionApi notificationRequest;

    /**
     * Creates all six request helpers eagerly. The three card_details requests each build their
     * own ApiService proxy from RetrofitProvider, so that provider must be usable before the
     * presenter is constructed.
     */
    public CardDetailsPresenter(Context context,EventInfoView view) {
        super(view, context);
        this.context = context;
        this.view=view;
        commentRequest=new CommentApi(context);
        reportRequest=new EventReportRequest(context);
        subscribeRequest=new EventSubscribeRequest(context);

        userEventInfoRequest=new UserEventInfoRequest(context);
        userZoneRequest = new CollectionApi(context);
        notificationRequest = new EventActionApi(context);
    }

    /**
     * Replies that arrive after this are dropped by the view != null checks. Calling an action
     * method afterwards while offline would throw, because showNoNetWork is then called on a null
     * view.
     */
    @Override
    public void removeView() {
        view=null;
    }

    /**
     * The view must still be attached when this is called, because showNoNetWork and
     * getCommentText are used before any null check.
     */
    public void sendComment(int eventId, int replyToUid, int fromCommentId) {
        // Connectivity is checked only once, before sending. Losing the network afterwards
        // surfaces through onFailure instead.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            // The comment text is read from the view at send time, so later edits in the input box
            // do not change what was posted.
            addCall(commentRequest.postComment(eventId, replyToUid, fromCommentId, view.getCommentText(), new Callback<Result<CommentInfo>>() {
                @Override
                public void onResponse(Call<Result<CommentInfo>> call, Response<Result<CommentInfo>> response) {
                    if (view != null) {
                        // Only exactly 200 passes: a 201 with a valid body is still shown as
                        // handleError(1, ...). The message logged is the HTTP reason phrase.
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        // Read only after the status check, because Retrofit fills body() only for
                        // successful statuses and leaves it null otherwise.
                        Result<CommentInfo> result = response.body();
                        // Server code 2011 is tested before the generic non-200 branch; swapping
                        // the order would show it as a kind 2 error instead of calling
                        // repeatLogin.
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            // Kind 2 passes the server's own message to the view instead of the
                            // fixed text used for kinds 1 and 3.
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        } else if (result.getData() == null) {
                            view.handleError(3, "获取数据失败，请稍后再试");
                            return;
                        }
                        CommentInfo data = result.getData();
                        view.onCommentSuccess(data);
                    }
                }

                @Override
                public void onFailure(Call<Result<CommentInfo>> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }
    /**
     * Reports the event with the given reason code. Like every action with a network check, it
     * needs an attached view. The reply carries no data, so success is decided by the result code
     * alone and ends in onTipSuccess.
     */
    public void tipOffEvent(int eventId,int reason){
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(reportRequest.requestReport(eventId, reason, new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        // Raw Result is used here because only getCode and getMessage are read.
                        Result result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        }
                        // Called only for HTTP 200 together with server code 200; a reply with any
                        // other code never reaches it.
                        view.onTipSuccess();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }

    /**
     * Goes through subscribeRequest, and success reaches the view as onDeleteSuccess. The
     * error handling matches the other actions.
     */
    public void deleteEvent(int eventId){
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            // requestSubscribe has already enqueued the request, so addCall receives a Call that
            // is in flight.
            addCall(subscribeRequest.requestSubscribe(eventId, new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        Result result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        }
                        // No data check is made; a server code of 200 alone counts as deleted.
                        view.onDeleteSuccess();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }



    /**
     * Unlike every other action here, this skips the connectivity check. It does not touch the
     * view before sending, so it can be called while the view is detached, and an offline device
     * ends in onFailure with handleError(1, ...) rather than showNoNetWork.
     */
    public void loadEventDetail(int eventId) {

        addCall(userEventInfoRequest.requestUserEventInfo(eventId, new Callback<Result<UserEventInfo>>() {
            @Override
            public void onResponse(Call<Result<UserEventInfo>> call, Response<Result<UserEventInfo>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        Logger.e("MNC", "================.." + response.message());
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        return;
                    }
                    Result<UserEventInfo> result = response.body();
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                        return;
                    } else if (result.getCode() != 200) {
                        view.handleError(2, result.getMessage());
                        Logger.i("MNC", "-----------------Message:" + result.getMessage());
                        return;
                    }
                    // There is no null check on data here, so onEventLoaded may receive null when
                    // the server returns code 200 without a payload.
                    UserEventInfo data = result.getData();
                    view.onEventLoaded(data);
                }
            }

            @Override
            public void onFailure(Call<Result<UserEventInfo>> call, Throwable t) {
                if (view != null) {
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    Logger.i("MNC", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }


    /**
     * Fetches the event's EventStatus through userZoneRequest and reports its favorite and
     * sendPush values together in one onCollectStatusChanged call.
     */
    public void loadEventStatus(int eventId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(userZoneRequest.getEventStatus(eventId,new Callback<Result<EventStatus>>(){

                @Override
                public void onResponse(Call<Result<EventStatus>> call, Response<Result<EventStatus>> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        Result<EventStatus> result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        } else if (result.getData() == null) {
                            view.handleError(3, "获取数据失败，请稍后再试");
                            return;
                        }
                        // Both values come from the same EventStatus and are passed in the order
                        // favorite, then sendPush.
                        view.onCollectStatusChanged(result.getData().getFavorite(),result.getData().getSendPush());
                    }
                }

                @Override
                public void onFailure(Call<Result<EventStatus>> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }

                }
            }));
        }
    }

    /**
     * Sends the favorite request through userZoneRequest.collectEvent. Success is judged on the
     * result code alone and reaches the view as onFavoriteAdded without any data, so the view is
     * not given a fresh status.
     */
    public void addCollection(int eventId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(userZoneRequest.collectEvent(eventId, new Callback<Result>() {

                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        Result result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        }
                        view.onFavoriteAdded();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }

    /**
     * Mirror of addCollection, using cancelCollectEvent and onFavoriteRemoved. Error handling
     * is the same.
     */
    public void removeCollection(int eventId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(userZoneRequest.cancelCollectEvent(eventId, new Callback<Result>() {

                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    // If the screen was detached while the request was in flight, this check turns
                    // the reply into a no-op.
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        Result result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        }
                        view.onFavoriteRemoved();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }

    /**
     * Turns on push for the event through submitEventCancel (API turnOnPush). On success the view
     * is told so it can update the push toggle.
     */
    public void turnOnPush(int eventId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(notificationRequest.submitEventCancel(eventId, new Callback<Result>() {

                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        Result result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        }
                        // Reached only after both the HTTP status and the server code equal 200.
                        view.onPushTurnedOn();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }

    /**
     * Mirror of turnOnPush, using submitEventAction (API turnOffPush) and onPushTurnedOff, with the
     * same error codes.
     */
    public void turnOffPush(int eventId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(notificationRequest.submitEventAction(eventId, new Callback<Result>() {

                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        // This status, login and server-code ladder is repeated in each action;
                        // changing an error kind means editing every copy in this class.
                        if (response.code() != 200) {
                            Logger.e("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        Result result = response.body();
                        if (result.getCode() == 2011) {
                            view.repeatLogin();
                            return;
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.i("MNC", "-----------------Message:" + result.getMessage());
                            return;
                        }
                        view.onPushTurnedOff();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.i("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }
    
}

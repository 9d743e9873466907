/*
 * Drives the home screen. Each public method except checkLocation first checks connectivity and
 * calls showNoNetWork when offline. Otherwise it asks EventApi or NoticeCountApi to enqueue a
 * Retrofit request, passes the returned Call to addCall, and turns the reply into HomeView calls.
 * Every callback reads the reply in the same order: a null view means nothing happens, an HTTP
 * status other than 200 gives an error, body code 2011 gives repeatLogin, and any other body code
 * but 200 gives an error or the empty state. Only after all that is the data shown. checkLocation
 * runs synchronously and answers through ItemActionListener from the shared
 * MyApplication.locationInfo.
 */
package com.elvera.gulucheng.home.presenter;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.listener.ItemActionListener;
import com.elvera.gulucheng.common.model.NewNoticeCount;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.home.remote.EventApi;
import com.elvera.gulucheng.home.view.HomeView;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.notification.api.NoticeCountApi;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter {

    /**
     * Set to null by removeView; every callback checks it before touching the screen, so replies
     * that arrive after detachment are dropped.
     */
    private HomeView view;
    private EventApi eventApi;
    private NoticeCountApi noticeApi;
    private Context context;
    /**
     * Receives the yes/no outcome of checkLocation as onConfirm or onCancel.
     */
    private ItemActionListener itemActionListener;

    public HomePresenter(Context context, HomeView view, ItemActionListener itemActionListener) {
        super(view, context);
        this.context = context;
        // Each presenter builds its own API objects from the context it was given.
        eventApi = new EventApi(context);
        noticeApi = new NoticeCountApi(context);
        this.view = view;
        this.itemActionListener = itemActionListener;
    }


    @Override
    public void removeView() {
        view = null;
    }


    /**
     * EventApi.enrollEvent and cancelEvent read MyApplication.locationInfo and its fields without
     * a null check, so this reports whether that data is present before such calls are made.
     */
    public void checkLocation() {

        if (MyApplication.locationInfo == null) {
            itemActionListener.onCancel();
        } else {
            // Only city and province are tested. The district is not, so a location with both set
            // still confirms even when its district is null.
            if (MyApplication.locationInfo.getCity() == null || MyApplication.locationInfo.getProvince() == null) {
                itemActionListener.onCancel();
            } else {
                itemActionListener.onConfirm();
            }
        }

    }

    /**
     * offset, lat and lon are forwarded unchanged into the request parameters; user and device
     * fields are added by EventApi.
     */
    public void loadRecommend(int offset, double lat, double lon) {
        // The offline branch dereferences view without the null check the callbacks use, so it
        // assumes the view is still attached.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(eventApi.getRecommendList(offset,lat,lon, new Callback<Result<List<RecommendInfo>>>() {

                @Override
                public void onResponse(Call<Result<List<RecommendInfo>>> call, Response<Result<List<RecommendInfo>>> response) {
                    if (HomePresenter.this.view != null) {
                        // The body is read only after the HTTP status is 200; any other status
                        // skips it and reports error kind 1.
                        if (response.code() != 200) {
                            HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        }else {
                            Result<List<RecommendInfo>> result = response.body();
                            // 2011 must be tested before the general non-200 test, because 2011
                            // would otherwise fall into that branch and never reach repeatLogin.
                            if (result.getCode() == 2011) {
                                HomePresenter.this.view.repeatLogin();
                            }else if (result.getCode() != 200) {
                                // Unlike the other methods, a non-200 body code here shows the
                                // empty state rather than an error message.
                                HomePresenter.this.view.showEmpty();

                            }  else {
                                List<RecommendInfo> temp = result.getData();
                                // Both a null list and an empty one end in showEmpty; a list with
                                // one entry or more goes to showRecommend.
                                if (temp!=null && temp.size()>0){
                                    HomePresenter.this.view.showRecommend(temp);
                                }else {
                                    HomePresenter.this.view.showEmpty();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<List<RecommendInfo>>> call, Throwable e) {
                    if (HomePresenter.this.view != null) {
                        // A transport failure here reports error kind 3, while the other methods
                        // use kind 1 for the same case.
                        HomePresenter.this.view.handleError(3, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("MNC", "-----------------Message:" + e.getMessage());
                    }
                }
            }));
        }
    }

    /**
     * item.getId() is sent as fromEid and item.getEid() as eid, and item is handed back to
     * showEventDetail on success.
     */
    public void enrollEvent(RecommendInfo item) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(eventApi.enrollEvent(item.getId(),item.getEid(), new Callback<Result>() {

                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (HomePresenter.this.view != null) {
                        if (response.code() != 200) {
                            Logger.d("MNC","================.."+response.message());
                            HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        }else {
                            Result result = response.body();
                            if (result.getCode() == 2011) {
                                HomePresenter.this.view.repeatLogin();
                            }else if (result.getCode() != 200) {
                                // The server's own message is shown with error kind 2, so the user
                                // sees whatever text the body carries.
                                HomePresenter.this.view.handleError(2, result.getMessage());
                                Logger.e("MNC", "-----------------Message:" + result.getMessage());
                            } else {
                                // A 200 body code with no data still counts as a failure, reported
                                // as kind 3 with its own fixed message.
                                if (result.getData()==null){
                                    HomePresenter.this.view.handleError(3, "获取数据失败，请稍后再试");
                                }else {
                                    // Result is raw here, so getData returns Object and this cast
                                    // is unchecked; a payload that is not a map throws
                                    // ClassCastException at this point.
                                    Map<String,Object> map = (Map<String, Object>) result.getData();

                                    HomePresenter.this.view.showEventDetail(map,item);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable e) {
                    if (HomePresenter.this.view != null) {
                        HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("MNC", "-----------------Message:" + e.getMessage());
                    }
                }
            }));
        }
    }

    /**
     * Takes the two ids directly, unlike enrollEvent, which takes a RecommendInfo.
     */
    public void cancelEvent(int fromEid,int eid) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(eventApi.cancelEvent(fromEid,eid, new Callback<Result>() {

                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (HomePresenter.this.view != null) {
                        if (response.code() != 200) {
                            Logger.d("MNC","================.."+response.message());
                            HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        }else {
                            Result result = response.body();
                            // Only failures reach the view; a 200 body code triggers no view call.
                            if (result.getCode() == 2011) {
                                HomePresenter.this.view.repeatLogin();
                            }else if (result.getCode() != 200) {
                                HomePresenter.this.view.handleError(2, result.getMessage());
                                Logger.e("MNC", "-----------------Message:" + result.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable e) {
                    if (HomePresenter.this.view != null) {
                        HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("MNC", "-----------------Message:" + e.getMessage());
                    }
                }
            }));
        }
    }


    /**
     * Asks for the count of new notices and reduces it to a single on or off flag for the notice
     * dot.
     */
    public void loadNoticeCount() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            addCall(noticeApi.fetchNewNoticeCount( new Callback<Result<NewNoticeCount>>() {

                @Override
                public void onResponse(Call<Result<NewNoticeCount>> call, Response<Result<NewNoticeCount>> response) {
                    if (HomePresenter.this.view != null) {
                        if (response.code() != 200) {
                            Logger.d("MNC","================.."+response.message());
                            HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        }else {
                            // Declared as a raw Result, so the data must be cast to NewNoticeCount
                            // below.
                            Result result = response.body();
                            if (result.getCode() == 2011) {
                                HomePresenter.this.view.repeatLogin();
                            }else if (result.getCode() != 200) {
                                HomePresenter.this.view.handleError(2, result.getMessage());
                                Logger.e("MNC", "-----------------Message:" + result.getMessage());
                            } else {
                                if (result.getData()==null){
                                    HomePresenter.this.view.handleError(3, "获取数据失败，请稍后再试");
                                }else {
                                    NewNoticeCount count = (NewNoticeCount) result.getData();
                                    // A count of 0 or below hides the dot and any positive count
                                    // shows it; for example, 0 gives false and 3 gives true.
                                    if (count.getNewAll()<=0){
                                        HomePresenter.this.view.setNoticeDot(false);
                                    }else {
                                        HomePresenter.this.view.setNoticeDot(true);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<NewNoticeCount>> call, Throwable e) {
                    if (HomePresenter.this.view != null) {
                        HomePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("MNC", "-----------------Message:" + e.getMessage());
                    }
                }
            }));
        }
    }
}

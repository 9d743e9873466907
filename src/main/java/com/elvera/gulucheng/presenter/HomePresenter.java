/*
 * Drives the home screen. It decides whether a location must be obtained, and it starts four
 * network loads whose replies go to a RecommendView through separate callbacks. Each load checks
 * connectivity first. When offline it calls showLoading on the view and makes no request. When
 * online it registers the call with the base class so it can be cancelled.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.listener.ActionCallback;
import com.elvera.gulucheng.repository.EventReportApi;
import com.elvera.gulucheng.repository.RecommendRequest;
import com.elvera.gulucheng.view.contract.RecommendView;

public class HomePresenter extends BasePresenter {

    private Context context;
    RecommendView view;
    private RecommendRequest nearbyRepository;
    private EventReportApi cityRepository;
    /**
     * Tells the caller about location: onConfirm when a location is still needed, onDismiss when a
     * usable one is already stored.
     */
    private ActionCallback locationCallback;

    public HomePresenter(Context context, RecommendView view, ActionCallback callback) {
        this.context = context;
        nearbyRepository = new RecommendRequest(context);
        cityRepository = new EventReportApi(context);
        this.view = view;
        this.locationCallback = callback;
    }

    /**
     * A stored location counts as usable only when both its city and its province are set. For
     * example, a location with a city but a null province still leads to onConfirm.
     */
    public void locate() {
        if (MyApplication.location == null) {
            locationCallback.onConfirm();
        } else if (MyApplication.location.getCity() == null || MyApplication.location.getProvince() == null) {
            locationCallback.onConfirm();
        } else {
            locationCallback.onDismiss();
        }
    }

    public void loadNearbyShops(int count, double lat, double lng) {
        if (!NetworkUtil.isConnected(context)) {
            // Offline is reported with showLoading, not with an error message; what the user sees
            // is up to the view.
            view.showLoading();
        } else {
            // count, lat and lng go to getRecommendations unchanged. RecommendCallback shows the
            // items, or calls loadRecommends when the list is empty or the server code is not 200.
            addCall(nearbyRepository.getRecommendations(count, lat, lng, new RecommendCallback(this)));
        }
    }

    public void loadRecommend(int type, int count) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // This is the only load that uses cityRepository; the other three go through
            // nearbyRepository.
            addCall(cityRepository.reportEvent(type, count, new SessionAwareCallback(this)));
        }
    }

    public void loadNearbyEvents(int type, int count) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // Same repository as the previous loads, but a different request method and its own
            // callback type.
            addCall(nearbyRepository.signUpEvent(type, count, new QuietResultCallback(this)));
        }
    }

    public void loadHotEvents(int type, int count) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // Like loadNearbyEvents, but it calls signUpEventForm and its replies go to a
            // SilentResultCallback.
            addCall(nearbyRepository.signUpEventForm(type, count, new SilentResultCallback(this)));
        }
    }


    /**
     * Once the view is null, RecommendCallback drops any replies that arrive later.
     */
    public void detachView() {
        view = null;
    }

}

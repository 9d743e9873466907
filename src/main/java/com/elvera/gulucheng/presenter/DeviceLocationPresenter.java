/*
 * Starts a login request carrying account, password, location and device data, and hands the
 * returned call to addCall. DeviceLocationCallback reads the package-private view and
 * locationRepository fields to report back and save credentials.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.DeviceInfo;
import com.elvera.gulucheng.bean.LocationInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.LoginRequest;
import com.elvera.gulucheng.view.contract.PairView;

public class DeviceLocationPresenter extends BasePresenter {
    PairView view;
    LoginRequest locationRepository;

    private Context context;

    public DeviceLocationPresenter(Context context, PairView view) {
        this.context = context;
        this.view = view;
        this.locationRepository = new LoginRequest(context);
    }

    public void reportLocation(String account, String password, LocationInfo location, DeviceInfo device) {
        // When offline, no request is made and the view only gets showLoading.
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            addCall(locationRepository.login(account, password, location, device, new DeviceLocationCallback(this, account, password)));
        }
    }

    /**
     * After this, DeviceLocationCallback finds view null and drops late replies.
     */
    public void detachView() {
        this.view = null;
    }
}

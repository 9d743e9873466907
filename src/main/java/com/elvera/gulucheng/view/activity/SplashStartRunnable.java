/*
 * Chooses the splash screen's next step from the saved account. When there is no session, the
 * shared location is reset to latitude and longitude 0 before autoLogin.
 */
package com.elvera.gulucheng.view.activity;

import android.text.TextUtils;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.LocationInfo;
import com.elvera.gulucheng.common.AccountPrefs;

// 判断账号是否存在，存在则自动登录，不存在则跳转到登录页面
class SplashStartRunnable implements Runnable {
	final SplashActivity activity;

	SplashStartRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only the first element of getAccount is checked, and TextUtils.isEmpty treats null and
		// "" alike.
		if (!TextUtils.isEmpty(AccountPrefs.getInstance().getAccount()[0])) {
			if (!activity.hasSession()) {
				// The shared location is created on demand so setLat and setLon have an object to
				// write to.
				if (MyApplication.location == null) {
					MyApplication.location = LocationInfo.getInstance();
				}
				MyApplication.location.setLat(0);
				MyApplication.location.setLon(0);
			}
			activity.autoLogin();
		} else {
			activity.navigateTo(LoginActivity.class);
		}
	}


}

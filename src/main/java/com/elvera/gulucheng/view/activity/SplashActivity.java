/*
 * Entry screen. It locks portrait, then opens GuideActivity on first use or hands off to
 * SplashStartRunnable after 500 ms. autoLogin sends the two saved account values, the location and
 * the device to DeviceLocationPresenter. Its PairView callbacks lead to LoginActivity through
 * onOpen or MainActivity through onClose. Without saved values it goes straight to login. Both
 * navigation helpers finish this activity. A notification launch flag is forwarded to
 * MainActivity.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.AccountPrefs;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.presenter.DeviceLocationPresenter;
import com.elvera.gulucheng.view.contract.PairView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends android.support.v7.app.l implements PairView {
    /**
     * Set from the runbynotifi extra and copied into the bundle that goToMain passes on.
     */
    private boolean runByNotification;
    private Handler handler = new Handler();
    DeviceLocationPresenter presenter;
    Timer timer;
    TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_slpash);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // Runs before the flag below is read. The flag is used only in goToMain, which this call
        // does not reach directly.
        checkFirstUse(); //判断该程序是不是第一次被使用
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("runbynotifi", false))
                runByNotification = true;
        }
    }

    //判断是否是第一次使用
    public void checkFirstUse() {
        // Defaults to true, so a missing preference counts as first use.
        boolean isFirstUse = PrefsUtil.getBoolean(this, "isFirstUse", true);
        if (isFirstUse) {
            navigateTo(GuideActivity.class);
        } else handler.postDelayed(new SplashStartRunnable(this), 500);
    }

    final boolean hasSession() {
        return MyApplication.location != null;
    }

    final void autoLogin() {
        if (hasSavedCredentials()) {
            presenter = new DeviceLocationPresenter(this, this);
            // Both account values come from AccountPrefs, together with the location and device
            // stored on MyApplication.
            presenter.reportLocation(AccountPrefs.getInstance().getAccount()[0], AccountPrefs.getInstance().getAccount()[1],
                    MyApplication.location, MyApplication.device);
        } else navigateTo(LoginActivity.class);
    }

    private boolean hasSavedCredentials() {
        // Both stored values must be non-empty; null or "" in either one sends the user to
        // LoginActivity.
        return !TextUtils.isEmpty(AccountPrefs.getInstance().getAccount()[0]) && !TextUtils.isEmpty(AccountPrefs.getInstance().getAccount()[1]);
    }

    @Override
    public void onOpen() {//自登录失败，跳转到登录界面。
        navigateTo(LoginActivity.class);
    }

    @Override
    public void onClose() {//自登录成功，跳转到主界面
        goToMain(true);
    }

    @Override
    public void showLoading() {
        ToastUtil.showMessage(getString(R.string.nonetwork));
        // A Timer runs its tasks on its own background thread. This one runs SplashTimerTask at
        // once and then every 100 ms.
        timer = new Timer();
        timerTask = new SplashTimerTask(this);
        timer.schedule(timerTask, 0, 100);
    }

    private void goToMain(boolean isLogin) {
        Bundle bundle = new Bundle();
        // onClose is the only caller and passes true.
        bundle.putBoolean("isLogin", isLogin);
        if (runByNotification) {
            bundle.putBoolean("runbynotifi", true);
        }
        navigateWithExtras(MainActivity.class, bundle);
    }

    @Override
    public void update(Object... params) {
        // Codes 1 and 2 toast params[1]; any other code does nothing.
        switch ((int) params[0]) {
            case 1:
                ToastUtil.showMessage((String) params[1]);
                break;
            case 2:
                ToastUtil.showMessage((String) params[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // overridePendingTransition is called right after startActivity and finish, so the custom
        // animations replace the default transition for this switch.
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void navigateWithExtras(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // Null extras are allowed and start the target with no bundle.
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to JPush so it can follow this activity's lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null unless autoLogin found saved account values, hence the check.
        if (presenter != null) {
            presenter.cancelPendingCalls();
            presenter.detachView();
        }
    }
}

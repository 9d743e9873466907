/*
 * Launch screen that decides whether the app continues to the guide, the login screen or the main
 * screen. onCreate records which entry point started it and any user details from the intent, then
 * initViews picks a path: first use goes to the guide, otherwise a stored account starts an
 * automatic login through AccountLoginPresenter. That login then routes the app through the
 * callbacks onLoginSuccess, onLoginFailed and showNoNetWork. When DateUtils judges the previous
 * launch too old, a successful login first shows a web page with a skip button and moves on by
 * itself after six seconds. Every exit goes through openActivity or openActivityWithExtras, which
 * finish this activity, and onDestroy cancels pending posts, the network-retry timer and the
 * presenter.
 */
package com.elvera.gulucheng.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.presenter.AccountLoginPresenter;
import com.elvera.gulucheng.auth.view2.AccountLoginView;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.LocationInfo;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.guide.GuideActivity;
import com.elvera.gulucheng.home.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏界面
 */
public class SplashActivity extends Activity implements AccountLoginView{

    //是否已经超过一天没有登录，是则显示splash的h5
    private boolean loginExpired;
    //是否来自通知
    private boolean fromNotification;
    //是否来自余额
    private boolean fromBalance;
    //是否来自账单
    private boolean fromBill;
    //是否来自卡详情
    private boolean fromCardDetail;
    //是否带有用户信息
    private boolean hasUserInfo;
    /**
     * Created only in loginWithSavedAccount, so it stays null when no automatic login is
     * attempted; onDestroy checks for that.
     */
    AccountLoginPresenter presenter ;
    /**
     * Main-thread handler for every delayed navigation step; onDestroy drops all of its pending
     * callbacks at once.
     */
    private Handler handler = new Handler();
    /**
     * Set only in onLoginSuccess on the expired path, so the skip button opens the main screen
     * only after login has succeeded and opens the login screen before that.
     */
    private boolean canGoMain;
    /**
     * Set by the skip button so the six-second auto-jump does not open the main screen a second
     * time.
     */
    private boolean skipClicked;
    /**
     * Checked by the auto-jump and by the network-retry tick, which can still fire after the
     * activity is gone.
     */
    private boolean destroyed;
    /**
     * Created in showNoNetWork and set back to null once login is retried or the activity is
     * destroyed; the retry tick does nothing while it is null.
     */
    private Timer timer;
    private TimerTask timerTask;
    private LinearLayout splashBg;
    private RelativeLayout webLayout;
    private ImageView skipView;
    private WebView webView;
    private Animation fadeAnimation;

    /**
     * These user details are copied from the launch intent and forwarded unchanged to the main
     * screen by goToMain.
     */
    private String userName;
    private String userPhoto;
    private String userNickname;
    private int userId;
    /**
     * Read only for a card-detail launch; stays 0 when the extra is absent.
     */
    private int  eventId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the application-wide user info before this launch's login runs.
        MyApplication.userInfo = null ;
        AppManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_slpash);
        StatusBarUtil.setTranslucent(this,0);
        // The entry extras are tested in an else-if chain, so at most one entry flag is set; for
        // example an intent carrying both runbybalance and runbybill sets only fromBalance.
        if (getIntent()!=null){
            if(getIntent().getBooleanExtra("runbynotifi", false)){
                fromNotification = true;
            }else if (getIntent().getBooleanExtra("runbybalance", false)){
                fromBalance = true;
            }else if (getIntent().getBooleanExtra("runbybill", false)){
                fromBill = true ;
            }
            else if (getIntent().getBooleanExtra("runbyCardDetail", false)){
                fromCardDetail = true ;
                eventId = getIntent().getIntExtra("eventId",0);
                Logger.debug("cw","2=============="+eventId);

            }
            // User details are taken only when userName is non-empty; photo and nickname may still
            // be null and userId falls back to 0.
            if (!TextUtils.isEmpty( getIntent().getStringExtra("userName"))){
                hasUserInfo = true ;
                userName = getIntent().getStringExtra("userName");
                userPhoto = getIntent().getStringExtra("userPhoto") ;
                userNickname = getIntent().getStringExtra("userNickname");
                userId = getIntent().getIntExtra("userId",0);
            }
        }

        initViews();

    }

    public void initViews(){
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        splashBg = (LinearLayout) findViewById(R.id.splash_bg);
        webLayout = (RelativeLayout) findViewById(R.id.web_layout);
        skipView = (ImageView) findViewById(R.id.skip);
        webView = (WebView) findViewById(R.id.wb_slpash);
        //第一次使用，先弹出引导页
        if (PrefUtils.getBoolean(this, "isFirstUse", true)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivity(GuideActivity.class);
                }
            }, 600);
        } else {
            // 登录是否过期
            if (DateUtils.daysFromToday(DateUtils.formatTime(PrefUtils.getLong(this, "preLoginTime", 0L), "yyyy-MM-dd HH:mm:ss")) > -1) {
                loginExpired = false;
            } else {
                loginExpired = true;
            }
            // The stored time is replaced with now before login is attempted, so the next launch
            // measures from this launch whether or not login succeeds.
            PrefUtils.putLong(this, "preLoginTime", System.currentTimeMillis());
            skipView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View view) {
                    skipClicked = true;
                    if (canGoMain) {
                        goToMain(true);
                    }else{
                        openActivity(LoginActivity.class);
                    }
                }
            });
            if (loginExpired) {
                // Element 0 of the saved account must be non-empty to try automatic login; element
                // 1 is checked later in hasSavedCredentials.
                if (!TextUtils.isEmpty(SessionManager.getInstance().getSavedAccount()[0])) {
                    // With no location yet, a shared LocationInfo at latitude 0 and longitude 0 is
                    // installed so the login call receives a non-null location.
                    if (!hasLocation()){
                        if (MyApplication.locationInfo == null){
                            MyApplication.locationInfo = LocationInfo.getInstance();
                        }
                        MyApplication.locationInfo.setLat(0d);
                        MyApplication.locationInfo.setLon(0d);
                    }
                        loginWithSavedAccount();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openActivity(LoginActivity.class);
                        }
                    }, 600);
                }
            } else {
                // A fresh login shows the plain splash background and runs the same account check
                // after 600 ms.
                checkLoginAfterDelay();
            }
        }
    }

    /**
     * Shows the splash background, hides the web layout, then after 600 ms either logs in with the
     * saved account or opens the login screen.
     */
    private void checkLoginAfterDelay() {
        webLayout.setVisibility(View.GONE);
        splashBg.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(SessionManager.getInstance().getSavedAccount()[0])) {
                    if (!hasLocation()){
                        if (MyApplication.locationInfo == null){
                            MyApplication.locationInfo = LocationInfo.getInstance();
                        }
                        MyApplication.locationInfo.setLat(0d);
                        MyApplication.locationInfo.setLon(0d);
                    }
                    loginWithSavedAccount();
                } else {
                    openActivity(LoginActivity.class);
                }

            }
        }, 600);
    }


    /**
     * Switches from the splash background to the web layout and loads the page; called only after
     * a successful login on the expired path.
     */
    private void initWebView() {
        webLayout.setVisibility(View.VISIBLE);
        splashBg.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);                      //载入js
        webSettings.setSupportZoom(true);                            //支持缩放
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Returning true consumes the long press, so it triggers no other long-press action in the
        // page.
        webView.setOnLongClickListener(new View.OnLongClickListener() {//禁止长按页面
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.loadUrl("https://www.app-site.example/apphtml/index.html");//设置网页地址
        webView.setWebViewClient(new WebViewClient(){                //点击后继续原页面加载，而不是打开系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // Keeps link navigation inside this WebView, hides the view while a page loads and fades
        // it in with fadeAnimation when the page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webView.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
                webView.startAnimation(fadeAnimation);
                super.onPageFinished(view, url);
            }
        });
    }


    /**
     * Only checks that the shared location object exists, not that it holds real coordinates.
     */
    private boolean hasLocation() {
        return MyApplication.locationInfo != null;
    }



        /**
         * Both saved elements must be non-empty to log in; otherwise the login screen opens after
         * 600 ms. A new presenter is created on each call, including retries from the network
         * timer.
         */
        private void loginWithSavedAccount() {
            if (hasSavedCredentials()) {
                presenter = new AccountLoginPresenter(this , this) ;
                presenter.login(SessionManager.getInstance().getSavedAccount()[0], SessionManager.getInstance().getSavedAccount()[1], MyApplication.locationInfo, MyApplication.deviceInfo);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(LoginActivity.class);
                    }
                }, 600);
            }

        }

    private boolean hasSavedCredentials() {
        return !TextUtils.isEmpty(SessionManager.getInstance().getSavedAccount()[0]) && !TextUtils.isEmpty(SessionManager.getInstance().getSavedAccount()[1]);
    }

    @Override
    public void onLoginFailed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(LoginActivity.class);
            }
        }, 600);
    }

    /**
     * After 600 ms the fresh path goes straight to the main screen; the expired path shows the web
     * page and goes to the main screen 6000 ms later unless skipped or destroyed, about 6.6 s
     * after this callback.
     */
    @Override
    public void onLoginSuccess() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果登录过期
                if (loginExpired){
                    canGoMain = true;
                    initWebView();

                    //延迟6秒钟直接跳转
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!skipClicked && !destroyed){
                                goToMain(true);
                            }

                        }
                    }, 6000);
                }else{
                    goToMain(true);
                }
            }
        }, 600);
    }

    /**
     * Takes no action for this callback.
     */
    @Override
    public void repeatLogin() {

    }
    /**
     * Shows a no-network toast and polls connectivity every 100 ms on the UI thread; the first
     * tick that finds a connection retries login and stops the timer.
     */
    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.nonetwork));
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       //网络恢复后重新登录
                       if (!destroyed && timer != null && NetworkUtils.isConnected(SplashActivity.this)){
                           loginWithSavedAccount() ;
                           timerTask.cancel();
                           timer.cancel();
                           timer = null ;
                       }

                   }
               });
            }
        };
        timer.schedule(timerTask,0,100);

    }


    @Override
    public void handleError(Object... objects) {
        // Shows element 1 of the error arguments as a toast, so that element has to be a String.
        ToastUtil.show((String) objects[1]);
    }

    /**
     * Passes the entry flag, card event id and user details on to the main screen; every caller
     * here passes true for isLogin.
     */
    private void goToMain(boolean isLogin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLogin", isLogin);
        // These are separate ifs, but onCreate sets at most one entry flag, so at most one is
        // forwarded.
        if (fromNotification){//如果跳主界面是因为来自通知
            bundle.putBoolean("runbynotifi",true);
        }if (fromBalance){
            bundle.putBoolean("runbybalance",true);
        }if (fromBill){
            bundle.putBoolean("runbybill",true);
        }if (fromCardDetail){
            bundle.putBoolean("runbyCardDetail",true);
            bundle.putInt("eventId" ,eventId);
        }
        if (hasUserInfo){
            bundle.putInt("userId",userId);
            bundle.putString("userName" ,userName);
            bundle.putString("userPhoto" ,userPhoto);
            bundle.putString("userNickname" ,userNickname);
        }
        openActivityWithExtras(MainActivity.class, bundle);
    }

    /**
     * finish() right after startActivity takes the splash off the back stack; the transition is
     * applied after both.
     */
    public void openActivity(Class<?> clazz){
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_open_enter,R.anim.activity_close_exit );

    }
    public void openActivityWithExtras(Class<?> clazz, Bundle bundle){
        Intent intent = new Intent(this, clazz);
        // A null bundle is allowed and starts the target with no extras.
        if (bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_open_enter,R.anim.activity_close_exit );

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to JPush, which its API expects from each activity.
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
        destroyed = true;
        // Dropping every pending callback stops delayed navigation from opening a screen after
        // this activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        // Notifies the presenter and removes this view from it, so a login that completes later
        // does not call back into this activity.
        if (presenter != null){
            presenter.onViewDestroy();
            presenter.removeView();
        }
        if (webView!=null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
    }

}

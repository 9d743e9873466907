/*
 * Base activity that the app's screens extend. onCreate runs a fixed order: register with
 * AppManager, lock portrait, set the getLayoutId layout and bind ButterKnife views, pass intent
 * extras to getExtrasData, then call initView. Because of this order, initView can rely on bound
 * views and extracted extras. onResume and onPause forward to JPush and MobclickAgent, and
 * onDestroy reverses the AppManager registration and the binding. The navigation helpers pair
 * every start or finish with matching slide animations, and the back key closes the screen with
 * the closing animation.
 */
package com.elvera.gulucheng.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; only the one-argument startNewActivityAndFinish reads it.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A layout id of 0 skips both setContentView and view binding, so the subclass must build
        // its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        context = this;//初始化Context上下文
        Bundle bundle = this.getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so getExtrasData is only ever
        // given a non-null bundle.
        if (bundle != null) {
            getExtrasData(bundle);
        }
        // Called last, after the views and extras are ready.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so AppManager drops finished screens.
        AppManager.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
    }


    public void closeWithAnim() {
        finish();
        // The animation override comes right after finish so it applies to this screen's exit.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
    }

    @Override
    @Nullable
    public View findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    public void startNewActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivity(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        // A null bundle simply starts the activity without extras.
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivityAndFinish(Class<?> activity) {
        startActivity(new Intent(context, activity));
        // The new screen is started before this one finishes, and the animation is set after both
        // calls.
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivityAndFinish(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivityForResult(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(this, activity), requestCode);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivityForResult(Class<?> activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean stop = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back never reaches super.onKeyDown; the screen finishes here with the closing
                // animation. Other keys get the default handling.
                closeWithAnim();
                stop = false;
                break;
            default:
                stop = super.onKeyDown(keyCode, event);
        }

        return stop;
    }

    public abstract void initView();

    /**
     * Return 0 to skip the automatic setContentView and ButterKnife binding.
     */
    public abstract int getLayoutId();

    /**
     * Only called when the starting intent carried extras.
     */
    public abstract void getExtrasData(Bundle bundle);

}

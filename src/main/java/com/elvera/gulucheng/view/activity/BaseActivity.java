/*
 * Abstract base for the app's screens. onCreate registers the activity with AppManager, locks
 * portrait orientation, inflates and binds the subclass layout, passes any intent extras to
 * handleExtras, and then calls initView. onDestroy removes the registration and unbinds the views.
 * Every open and replace helper starts its target with the same open/close animation pair, and the
 * replace variants also finish this screen.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.AppManager;

public abstract class BaseActivity extends android.support.v7.app.l {
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A subclass that returns 0 skips both inflation and ButterKnife binding, so its annotated
        // views stay unbound.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        // Stored for replaceActivity, which builds its Intent from this field rather than from
        // this.
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            handleExtras(bundle);
        }

        // initView runs last, after binding and handleExtras, so it can use both the bound views
        // and values read from the extras.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        JPushInterface.onResume(this);
        com.umeng.a.b_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        JPushInterface.onPause(this);
        com.umeng.a.b_2.a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate so AppManager does not keep destroyed screens.
        AppManager.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
    }

    /**
     * Layout resource to inflate in onCreate, or 0 to skip inflation and binding.
     */
    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Called only when the launching intent carries extras, and always before initView.
     */
    public abstract void handleExtras(Bundle bundle);

    /**
     * Uses the close animation pair, the reverse of the pair used when opening screens.
     */
    public void finishWithExitAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
    }

    public void openActivity(Class<?> target) {
        Intent intent = new Intent(this, target);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void openActivityWithBundle(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) { //如果bundle 里没有包含东西也是不添加东西的
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void replaceActivity(Class<?> target) {
        Intent intent = new Intent(context, target);
        startActivity(intent);
        // startActivity comes before finish, so the new screen is already launched when this one
        // leaves, and overridePendingTransition after both applies the animation to the switch.
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void replaceActivityWithBundle(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) { //如果bundle 里没有包含东西也是不添加东西的
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    /**
     * The target's result comes back to onActivityResult with this requestCode.
     */
    public void openActivityForResult(Class<?> target, int requestCode) {
        Intent intent = new Intent(this, target);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void openActivityForResultWithBundle(Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) { //如果bundle 里没有包含东西也是不添加东西的
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


}

package com.elvera.gulucheng.common.view.swipeBackLayout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvera.gulucheng.R;

/**
 * Activity that the user can close by dragging its content off from a screen edge (see
 * SwipeBackLayout). A translucent window theme lets the screen below show while dragging.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Slides the content away, then finishes.
     */
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }

    /**
     * Finishes with the app's closing animation.
     */
    public void goBack() {
        finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
    }

    public void openActivity(Class<?> activity) {
        openActivity(activity, null);
    }

    /**
     * Starts activity with extras (may be null) and the app's opening animation.
     */
    public void openActivity(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }
}

/*
 * Supplies the layout and setup for the about screen. The @Bind fields are filled by the matching
 * view binder, and initView tints the status bar, wires the back button and sets the title text.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView nTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * The about screen reads nothing from its extras.
     */
    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);
        mBack.setOnClickListener(new AboutClickListener(this));
        nTitle.setText(getString(R.string.about_us));
    }

    /**
     * The back key runs finishWithExitAnimation and returns false without calling the superclass,
     * so the default back handling does not run. Every other key is passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}

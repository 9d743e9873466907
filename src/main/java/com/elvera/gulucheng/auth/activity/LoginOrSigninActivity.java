/*
 * Entry screen that offers a choice between registering and logging in. initView tints the status
 * bar and sends both text views to a single click listener. That listener finishes this screen and
 * opens either RegisterActivity in registration mode or LoginActivity.
 */
package com.elvera.gulucheng.auth.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;

public class LoginOrSigninActivity extends BaseActivity {


    @Bind(R.id.signin)
    TextView signin;
    @Bind(R.id.login)
    TextView login;

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        signin.setOnClickListener(clickListener);
        login.setOnClickListener(clickListener);
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {

            switch (v.getId()) {
                case R.id.signin: {
                    Bundle bundle = new Bundle();
                    // RegisterActivity reads isReg into regMode, where 1 means registration.
                    bundle.putInt("isReg",1);
                    startNewActivityAndFinish(RegisterActivity.class,bundle);//关闭登录界面
                    break;
                }
                case R.id.login:
                    startNewActivityAndFinish(LoginActivity.class);//关闭登录界面
                    break;
            }

        }
    };


    //获取布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_loginrosingin;
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the base class's animation and returns false instead
        // of deferring to super.
        if (keyCode == event.KEYCODE_BACK) {
            closeWithAnim();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

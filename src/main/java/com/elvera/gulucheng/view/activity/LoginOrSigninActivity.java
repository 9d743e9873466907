/*
 * Shows an entry screen with two choices: the signin text opens RegisterActivity and the login
 * text opens LoginActivity. Both go through one debounced click listener attached in initView. The
 * status bar is tinted white, and no extras are read.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

/**
 * 登录注册页面
 */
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginrosingin;
    }

    @Override
    public void handleExtras(Bundle bundle) {

    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Dispatches on view id; any other id is ignored.
            switch (v.getId()){
                case R.id.signin:// 注册
                    startActivity(RegisterActivity.class);
                    break;
                case R.id.login:// 登录
                    startActivity(LoginActivity.class);
                    break;
            }
        }
    };
}

/*
 * Shows a two-row gender picker whose tick images mirror the sex extra passed in. Back and both
 * rows share SettingSexClickListener, and UserInfoPresenter is created in initView. getResult
 * exposes the gender string. On success, that string is parsed and returned under result code
 * 1002. Failures arriving through update close the loading dialog and toast the message.
 * showLoading and hideLoading do nothing here.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.UserInfoPresenter;
import com.elvera.gulucheng.view.contract.ResultView;
import com.elvera.gulucheng.widgets.LoadingDialog;

public class SettingSexActivity extends BaseActivity implements ResultView {
    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView nTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    @Bind(R.id.tag_man)
    ImageView mTagMan;
    @Bind(R.id.choose_man)
    RelativeLayout mChooseMan;
    @Bind(R.id.tag_woman)
    ImageView mTagWoman;
    @Bind(R.id.choose_woman)
    RelativeLayout mChooseWoman;

    LoadingDialog loadingDialog;
    UserInfoPresenter presenter;

    /**
     * One listener instance is shared by back and both choice rows.
     */
    private DebouncedClickListener clickListener = new SettingSexClickListener(this);
    /**
     * Gender as a decimal string. getResult returns it and onSuccess parses it, so "1" becomes the
     * int 1 in the sex extra.
     */
    String gender;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);
        mBack.setOnClickListener(clickListener);
        nTitle.setText(getString(R.string.gender));

        mChooseMan.setOnClickListener(clickListener);
        mChooseWoman.setOnClickListener(clickListener);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new UserInfoPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settingsex;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // getInt gives 0 for a missing key. Only 1 shows the man tick, so 0, 2 or an absent extra
        // all show the woman tick.
        int sex = bundle.getInt("sex");
        if (sex==1) {
            mTagMan.setVisibility(View.VISIBLE);
            mTagWoman.setVisibility(View.INVISIBLE);
        } else {
            mTagMan.setVisibility(View.INVISIBLE);
            mTagWoman.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getResult() {
        return gender;
    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.save_success));
        Intent intent = new Intent();
        intent.putExtra("sex", Integer.parseInt(gender));
        // Result code 1002 carries the chosen sex back to a caller that started this screen for a
        // result.
        setResult(1002, intent);
        finishWithExitAnimation();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void update(Object... params) {
        // params[0] must unbox as an Integer. Only codes 1 and 2 close the dialog and toast
        // params[1]; other codes are ignored.
        switch ((int) params[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelPendingCalls();
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean next = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the loading dialog shows, back is swallowed by returning true. Otherwise the
            // screen closes with its exit animation and false is returned.
            if (loadingDialog.isShowing()) {
            } else {
                next = false;
                finishWithExitAnimation();
            }
        } else next = super.onKeyDown(keyCode, event);
        return next;
    }
}

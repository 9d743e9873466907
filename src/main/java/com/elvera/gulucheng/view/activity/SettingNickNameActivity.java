/*
 * Lets the user edit their nickname. The current name arrives as an extra, clicks on back and
 * confirm go to NickNameClickListener, and getContent supplies the trimmed text to
 * NicknamePresenter. The presenter reports back through the ContentView methods here. On success,
 * an updateUser EventMessage goes to the default EventBus and the new name is returned under
 * result code 1000. Failures close the loading dialog and show a toast, or open a relogin dialog.
 * The back key is held while either dialog is showing.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import org.greenrobot.eventbus.EventBus;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.NicknamePresenter;
import com.elvera.gulucheng.view.contract.ContentView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;

public class SettingNickNameActivity extends BaseActivity implements ContentView {
    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    @Bind(R.id.input_nickname)
    ClearEditText mInputNickname;

    NicknamePresenter presenter;
    LoadingDialog loadingDialog;
    private ReloginDialog progressDialog;

    /**
     * A single listener instance is shared by the back and confirm buttons.
     */
    private DebouncedClickListener clickListener = new NickNameClickListener(this);

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new NicknamePresenter(this, this);
        mTitle.setText(getString(R.string.nickname));
        mConfirm.setImageResource(R.mipmap.white_right);
        mConfirm.setVisibility(View.VISIBLE);

        mBack.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settingnickname;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Expects a nickName extra. Selecting at its length puts the cursor after the last
        // character, so "Tom" gives position 3.
        String nick = bundle.getString("nickName");
        mInputNickname.setText(nick);
        mInputNickname.setSelection(nick.length());
    }

    @Override
    public String getContent() {
        // Trimmed, so "  Tom " yields "Tom" and whitespace-only input yields an empty string.
        return mInputNickname.getText().toString().trim();
    }

    @Override
    public void onLoad() {
        loadingDialog.dismiss();
        EventBus.getDefault().c(new EventMessage("updateUser", null));
        ToastUtil.showMessage(getString(R.string.save_success));
        Intent intent = new Intent();
        // The same trimmed text that getContent returns, read again from the field.
        intent.putExtra("nickName", mInputNickname.getText().toString().trim());
        // Result code 1000 carries the name back only if the caller started this screen for a
        // result.
        setResult(1000, intent);
        finishWithExitAnimation();
    }

    @Override
    public void showLoading() {
        // Closes the loading dialog and shows the no-network message.
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... params) {
        // params[0] must unbox as an Integer and params[1] must be a String. Codes 1 to 4 all
        // close the dialog and toast the message, so update(2, "msg") shows "msg". Any other code
        // is ignored and leaves the dialog up.
        switch ((int)params[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 3:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 4:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Each call creates a new ReloginDialog and keeps it in progressDialog so that onKeyDown
        // can check whether it is showing.
        progressDialog = ReloginDialog.createReloginDialog(this);
        progressDialog.show();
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
            // progressDialog stays null until hideLoading first runs. While either dialog is
            // showing, back returns true and nothing closes. Otherwise the screen finishes and
            // false is returned. Other keys go to super.
            if (!loadingDialog.isShowing() && (progressDialog==null||!progressDialog.isShowing())) {
                finishWithExitAnimation();
                next = false;
            }
        } else next = super.onKeyDown(keyCode, event);
        return next;
    }
}

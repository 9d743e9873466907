/*
 * Nickname edit screen. getExtrasData fills the input from the "nickName" extra, and the confirm
 * button shows the loading dialog and asks NicknamePresenter to save, with the presenter reading
 * the text back through getNickname. On success it posts an "updateUser" EventMessage on the
 * default EventBus, returns the trimmed nickname with result code 1000 and closes with animation.
 * The other callbacks dismiss the loading dialog and show a toast or the relogin dialog.
 */
package com.elvera.gulucheng.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.setting.presenter.NicknamePresenter;
import com.elvera.gulucheng.setting.view.NicknameView;

import org.greenrobot.eventbus.EventBus;

public class SettingNickNameActivity extends BaseActivity implements NicknameView {
    @Bind(R.id.input_nickname)
    ClearEditText mInputNickname;
    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    private LoadingDialog loadingDialog;
    private ReloginDialog reloginDialog;
    private NicknamePresenter presenter;

    @Override
    public void initView() {
        //完成沉浸式状态栏
        StatusBarUtil.setStatusBarColor(
                this, getResources().getColor(R.color.app_main_color), 30);
        loadingDialog = LoadingDialog.show(this);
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
    public void getExtrasData(Bundle extras) {
        // The extras must carry a non-null "nickName", because its length is read right away; the
        // cursor is placed after the last character.
        String nickName = extras.getString("nickName");
        mInputNickname.setText(nickName);
        mInputNickname.setSelection(nickName.length());
    }


    @Override
    public String getNickname() {
        // Trimmed text with no length or emptiness check here, so any limits are left to the
        // presenter.
        return mInputNickname.getText().toString().trim();
    }

    @Override
    public void onNicknameSaved() {
        loadingDialog.dismiss();
        EventBus.getDefault().post(new EventMessage("updateUser", null));
        ToastUtil.show(getString(R.string.save_success));
        Intent intent = new Intent();
        intent.putExtra("nickName", mInputNickname.getText().toString().trim());
        // The caller gets result code 1000 and a "nickName" extra holding the same trimmed text
        // that was saved.
        setResult(1000, intent);
        closeWithAnim();
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... args) {
        loadingDialog.dismiss();
        // Expects the message as a String at index 1 of args, so the presenter must pass at least
        // two arguments.
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        reloginDialog = ReloginDialog.show(this);
        reloginDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroy();
        presenter.removeView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen only while neither the loading dialog nor a relogin dialog is
            // showing; otherwise the key is consumed so a save in progress or a relogin prompt
            // cannot be skipped.
            if (!loadingDialog.isShowing()
                    && (reloginDialog == null || !reloginDialog.isShowing())) {
                closeWithAnim();
                return false;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.confirm:
                    // The loading dialog stays up until one of the presenter callbacks dismisses
                    // it.
                    loadingDialog.show();
                    presenter.saveNickname();
                    break;
            }
        }
    };
}

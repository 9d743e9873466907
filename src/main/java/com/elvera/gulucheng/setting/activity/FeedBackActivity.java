/*
 * Lets the user type feedback, shows a live character count and sends the text through a
 * FeedbackPresenter. Tapping send shows a loading dialog and asks the presenter to submit, while
 * getContent supplies the trimmed text through the FeedbackView interface. Each of the callbacks
 * onSubmitSuccess, showNoNetWork, handleError and repeatLogin dismisses that dialog first. The
 * back key is swallowed while the loading or relogin dialog is showing, and onDestroy detaches the
 * activity from the presenter.
 */
package com.elvera.gulucheng.setting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.setting.presenter.FeedbackPresenter;
import com.elvera.gulucheng.setting.view.FeedbackView;

/**
 * @类说明： 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity implements FeedbackView {


    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    @Bind(R.id.input_feedback)
    EditText mInputFeedback;
    @Bind(R.id.text_count)
    TextView mTextCount;
    private LoadingDialog loadingDialog;
    private FeedbackPresenter presenter;
    /**
     * Stays null until the first repeat-login report, which is why onKeyDown checks it for null.
     */
    private ReloginDialog loginDialog;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.app_main_color), 30);
        loadingDialog = LoadingDialog.show(this);
        presenter = new FeedbackPresenter(this, this);
        //发送按钮
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setImageResource(R.mipmap.white_send);
        //注册事件
        mBack.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        //设置标题
        mTitle.setText(getString(R.string.feedback));
        //设置文本计数
        mTextCount.setText(getString(R.string.feedback_textcount, 0));
        mInputFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the length of the whole current text, not the edited span, so pastes and
                // deletions also give the right total; for example, after typing "hello" the
                // counter is formatted with 5. Spaces count here even though getContent trims
                // them.
                mTextCount.setText(getString(R.string.feedback_textcount, charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    /**
     * Shared by the back and send buttons and dispatched on the clicked view's ID.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.confirm:
                    //显示加载窗口
                    loadingDialog.show();
                    // The dialog is shown before submitting so that each presenter callback can
                    // dismiss it.
                    presenter.submitFeedback();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public String getContent() {
        // Trimmed, so input made only of spaces yields an empty string.
        return mInputFeedback.getText().toString().trim();
    }

    @Override
    public void onSubmitSuccess() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.feedback_success));
        closeWithAnim();
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... params) {
        loadingDialog.dismiss();
        // Expects at least two params with a String message at index 1; fewer params or another
        // type throw when indexed or cast.
        ToastUtil.show((String) params[1]);
    }

    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        // A new relogin dialog is created on each call, replacing any earlier reference.
        loginDialog = ReloginDialog.show(this);
        loginDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closes only when neither dialog is visible; otherwise it returns true to consume the
            // key, so the screen stays open.
            if (!loadingDialog.isShowing() && (loginDialog == null || !loginDialog.isShowing())) {
                closeWithAnim();
                return false;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and detaches this view from the presenter.
        presenter.onViewDestroy();
        presenter.removeView();
    }
}

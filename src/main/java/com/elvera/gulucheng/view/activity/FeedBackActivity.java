/*
 * Collects free-text feedback and reports how the send went. initView makes the confirm button
 * visible with a send icon and attaches a text watcher and a debounced click listener, both given
 * this activity. getFeedbackContent supplies the trimmed, sanitized text. The SimpleView callbacks
 * report the outcome: onRetry shows success and closes, showLoading reports no network,
 * hideLoading raises a re-login dialog, and update shows coded messages.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.ContentPresenter;
import com.elvera.gulucheng.view.contract.SimpleView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;

public class FeedBackActivity extends BaseActivity implements SimpleView{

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
    LoadingDialog loadingDialog;
    private ReloginDialog noticeDialog;
    ContentPresenter presenter;
    private DebouncedClickListener clickListener =new FeedBackClickListener(this);


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.color_ff9600), 30);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new ContentPresenter(this, this);
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setImageResource(R.mipmap.white_send);
        mBack.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mTitle.setText(getString(R.string.feedback));
        // The character counter is formatted with 0 before any text is entered.
        mTextCount.setText(getString(R.string.feedback_textcount, 0));
        mInputFeedback.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public String getFeedbackContent(){
        // Surrounding whitespace is trimmed before DensityUtil.sanitize, so input of only spaces
        // reaches it as an empty string.
        return DensityUtil.sanitize(mInputFeedback.getText().toString().trim());
    }
    @Override
    public void onRetry() {
        // Success path: dismiss the dialog, toast feedback_success, then close the screen.
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.feedback_success));
        closeActivity();
    }

    @Override
    public void showLoading() {
        // Shows only a no-network toast; the screen stays open, so the typed text is kept.
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }


    @Override
    public void update(Object...params) {
            // Codes 1 to 4 are handled alike: dismiss the dialog and toast params[1], which must
            // then be a String. params[0] must be a boxed Integer, and any other code is ignored.
            switch ((int)params[0]){
                case 1:
                    loadingDialog.dismiss();
                    ToastUtil.showMessage((String)params[1]);
                    break;
                case 2:
                    loadingDialog.dismiss();
                    ToastUtil.showMessage((String)params[1]);
                    break;
                case 3:
                    loadingDialog.dismiss();
                    ToastUtil.showMessage((String)params[1]);
                    break;
                case 4:
                    loadingDialog.dismiss();
                    ToastUtil.showMessage((String)params[1]);
                    break;
                default:
                    break;
            }
    }
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        noticeDialog = ReloginDialog.createReloginDialog(this);
        noticeDialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while either the loading dialog or the re-login dialog is showing.
            // Otherwise the screen closes and false is returned, leaving the key unconsumed.
            if (loadingDialog.isShowing() || (noticeDialog != null && noticeDialog.isShowing())) {
                return true;
            } else {
                closeActivity();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending calls are cancelled before the presenter detaches the view.
        presenter.cancelPendingCalls();
        presenter.detach();
    }
}

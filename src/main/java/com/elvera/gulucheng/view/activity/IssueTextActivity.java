/*
 * Screen for writing a text post of at most 40 characters, previewing it, publishing it with the
 * app's current location through CountPresenter, and optionally sharing it to QZone and WeChat
 * Moments through the Umeng share SDK. initView wires the listeners and fills the preview, and the
 * debounced click handler builds sharePlatforms and starts the publish request. The IndexedView
 * methods then handle the outcome: setPosition stores the new id and starts the first share,
 * update and showLoading report messages, and hideLoading shows an error dialog. onShareResult
 * walks sharePlatforms in order through share2 and closes the screen after the last platform
 * reports.
 */
package com.elvera.gulucheng.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.CountPresenter;
import com.elvera.gulucheng.view.contract.IndexedView;
import com.elvera.gulucheng.widgets.LetterSpacingTextView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.MyRecyclerView;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IssueTextActivity extends BaseActivity implements IndexedView {
    @Bind(R.id.btn_back)
    ImageView mBtnBack;//标题栏返回键
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;//标题
    @Bind(R.id.input_text)
    EditText mInputText;//编辑框
    @Bind(R.id.recyclerview_issue)
    MyRecyclerView mRvIssue;
    @Bind(R.id.tv_dir_name)
    TextView mDirName;
    @Bind(R.id.iv_dir_arrow)
    ImageView mArrow;
    @Bind(R.id.dir_layout)
    LinearLayout mDirLayout;
    @Bind(R.id.tv_count)
    TextView mPicCount;
    @Bind(R.id.tv_ok)
    TextView mOK;
    @Bind(R.id.picker_ok)
    LinearLayout mPickerOk;
    @Bind(R.id.tv_ok1)
    TextView mOK1;

    @Bind(R.id.text_count)
    TextView mTextCount;//输入文本数量
    @Bind(R.id.keeptoqzone)
    CheckBox mKeepToQZone;//同步到空间的复选框
    @Bind(R.id.keeptowechat)
    CheckBox mKeepToWeChat;//同步到朋友圈
    @Bind(R.id.layout_right)
    RelativeLayout mRightLayout;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;//发表按钮
    @Bind(R.id.tv_location)
    TextView mLocation;
    @Bind(R.id.show_main_style_text)
    LetterSpacingTextView showMainStyleText;
    @Bind(R.id.show_main_style_nickname)
    TextView showMainStyleNickname;
    @Bind(R.id.show_main_style_gender)
    ImageView showMainStyleGender;
    @Bind(R.id.issue_comment_count)
    TextView issueCommentCount;
    @Bind(R.id.issue_spread_count)
    TextView issueSpreadCount;
    @Bind(R.id.issue_location)
    TextView issueLocation;
    @Bind(R.id.show_main_style_layout)
    RelativeLayout showMainStyleLayout;
    @Bind(R.id.issue_layout)
    LinearLayout issueLayut;
    /**
     * Holds the value passed to setPosition; share2 appends it to the shared link, so sharing must
     * not start before setPosition has run.
     */
    private int issueId;
    CountPresenter presenter;
    /**
     * Cleared and refilled on each publish click. QZONE is added before WEIXIN_CIRCLE, so that
     * order decides which share runs first. Its size is what setPosition, update and onShareResult
     * branch on.
     */
    List<SHARE_MEDIA> sharePlatforms = new ArrayList<>();
    /**
     * Created in initView and replaced on each publish click, so it is never null once initView
     * has run; onKeyDown relies on that when it calls isShowing.
     */
    LoadingDialog progressDialog;//圆形进度条对应的Dialog
    private ReloginDialog sendingDialog;//出错提示Dialog
    /**
     * Only assigned by showExitDialog; the confirm and cancel branches dismiss it and can only
     * fire from that dialog's own buttons.
     */
    AlertDialog exitDialog;
    /**
     * One debounced handler is shared by the back button, the publish button and the exit dialog's
     * confirm and cancel buttons, told apart by view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void OnMultiClick(View view) {
            switch (view.getId()) {
                case R.id.btn_back:
                    IssueTextActivity.this.finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                    break;
                case R.id.btn_issue:
                    // Permissions are requested before the content check, so the request can
                    // appear even when nothing is published; the publish below does not wait for
                    // the user's answer.
                    requestPermissions();
                    // The trimmed and filtered text is what is checked here and also what is sent
                    // below, so input that filters down to nothing is refused with a toast.
                    if (DensityUtil.filterText(mInputText.getText().toString().trim()).equals("")) {
                        ToastUtil.showMessage("没有输入内容，无法发表");
                    } else {
                        sharePlatforms.clear();
                        // A loading dialog is shown in both branches; the branches differ only in
                        // which platforms are queued. For example, both boxes checked gives
                        // [QZONE, WEIXIN_CIRCLE].
                        if (!mKeepToQZone.isChecked() && !mKeepToWeChat.isChecked()) {
                            progressDialog = LoadingDialog.createLoadingDialog(IssueTextActivity.this);
                            progressDialog.show();
                        } else {
                            if (mKeepToQZone.isChecked()) {
                                sharePlatforms.add(SHARE_MEDIA.QZONE);
                            }
                            if (mKeepToWeChat.isChecked()) {
                                sharePlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                            progressDialog = LoadingDialog.createLoadingDialog(IssueTextActivity.this);
                            progressDialog.show();
                        }
                        // Latitude, longitude and area code come from the shared
                        // MyApplication.location as they are at click time.
                        presenter.requestIssueText(DensityUtil.filterText(mInputText.getText().toString().trim()), MyApplication.location.getAdCode(), MyApplication.location.getLongitude(), MyApplication.location.getLatitude());
                    }
                    break;
                // The confirm and cancel ids belong to the layout inflated in showExitDialog, not
                // to this screen's own layout.
                case R.id.confirm:
                    IssueTextActivity.this.finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                    IssueTextActivity.this.exitDialog.dismiss();
                    break;
                case R.id.cancel:
                    IssueTextActivity.this.exitDialog.dismiss();
                    break;
            }
        }
    };


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        presenter = new CountPresenter(this, this);
        // A dialog exists from the start so that showLoading, hideLoading and onKeyDown can use it
        // before any publish click.
        progressDialog = LoadingDialog.createLoadingDialog(this);
        mIssueTitle.setText(R.string.issue_text);
        // The publish button starts disabled, and only the text watcher turns it on.
        mIssue.setEnabled(false);
        // The counter starts at 0 of a 40-character limit; the watcher below keeps the same
        // format.
        mTextCount.setText(getString(R.string.text_count, 0, 40));
        mBtnBack.setOnClickListener(clickListener);
        mIssue.setOnClickListener(clickListener);
        issueCommentCount.setText("0");//评论默认为0
        showMainStyleNickname.setText(MyApplication.user.getNickName());
        // Gender value 1 selects R.mipmap.nan; every other value, including 0, selects
        // R.mipmap.nv.
        if (MyApplication.user.getGender() == 1) {
            showMainStyleGender.setImageResource(R.mipmap.nan);
        } else {
            showMainStyleGender.setImageResource(R.mipmap.nv);
        }
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counting is done on the trimmed text. For input that trims to 45 characters, the
                // first 40 are kept and written back. setText fires this watcher again, and that
                // second pass has 40 characters, so it takes the else branch. Writing back the
                // trimmed string also drops leading and trailing spaces from the box.
                if (mInputText.getText().toString().trim().length() > 40) {
                    String trim = mInputText.getText().toString().trim();
                    trim = trim.substring(0, 40);
                    ToastUtil.showMessage("已超出最大字符数");
                    mInputText.setText(trim);
                    mTextCount.setText(getString(R.string.text_count, mInputText.getText().toString().trim().length(), 40));
                } else {
                    mTextCount.setText(getString(R.string.text_count, mInputText.getText().toString().trim().length(), 40));
                }
                // Publishing is enabled only when the trimmed text is not empty and the untrimmed
                // text is not exactly "[emoji]".
                if (!mInputText.getText().toString().trim().isEmpty()
                        && !mInputText.getText().toString().equals("[emoji]")) {
                    mIssue.setImageResource(R.drawable.issue1);
                    mIssue.setEnabled(true);
                } else {
                    mIssue.setImageResource(R.drawable.btn_issue1);
                    mIssue.setEnabled(false);
                }
                // The preview card mirrors the trimmed text on every change.
                showMainStyleText.setText(mInputText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each checkbox only swaps its drawable to match its state here; the checked state itself
        // is read when publish is clicked.
        mKeepToQZone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mKeepToQZone.setButtonDrawable(R.mipmap.check_yes);
                } else {
                    mKeepToQZone.setButtonDrawable(R.mipmap.check_no);
                }
            }
        });
        mKeepToWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mKeepToWeChat.setButtonDrawable(R.mipmap.check_yes);
                } else {
                    mKeepToWeChat.setButtonDrawable(R.mipmap.check_no);
                }
            }
        });
        // Picks the location label. An empty province shows the failure string and restarts
        // location. An empty city gives province-district, and otherwise the label is
        // province-city-district, for example "A-B-C".
        if (!TextUtils.isEmpty(MyApplication.location.getProvince())) {
            if (TextUtils.isEmpty(MyApplication.location.getCity())) {
                mLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getDistrict());
                issueLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getDistrict());
            } else {
                mLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getCity() + "-" + MyApplication.location.getDistrict());
                issueLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getCity() + "-" + MyApplication.location.getDistrict());
            }
        } else {
            // In this branch only mLocation is updated; issueLocation keeps whatever the layout
            // gave it.
            mLocation.setText(R.string.location_fail);
            MyApplication.getInstance().restartLocation();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_issuetext;
    }

    @Override
    public void handleExtras(Bundle data) {
    }

    @Override
    public String getLabel() {
        // Returns exactly the filtered, trimmed text that the publish click sends.
        return DensityUtil.filterText(mInputText.getText().toString().trim());
    }

    @Override
    public void setPosition(int position) {
        // Success path. With platforms queued, the loading dialog is closed and sharing starts
        // with sharePlatforms.get(0). With none, an "issueFinish" EventMessage carrying true is
        // posted instead.
        this.issueId = position;
        ToastUtil.showMessage(getString(R.string.issue_success));
        if (sharePlatforms.size() > 0) {
            progressDialog.dismiss();
            share2(sharePlatforms.get(0));
        } else {
            EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
        }
    }

    @Override
    public void showLoading() {
        // Despite its name, this closes the loading dialog and shows the no-network message.
        progressDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... args) {
        // args[0] must be an Integer code and, for codes 1 and 2, args[1] a String message. Both
        // codes are handled identically, and any other code does nothing.
        switch ((int) args[0]) {
            case 1:
                if (sharePlatforms.size() > 0) {
                    progressDialog.dismiss();
                } else {
                    EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.showMessage((String) args[1]);
                break;
            case 2:
                if (sharePlatforms.size() > 0) {
                    progressDialog.dismiss();
                } else {
                    EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.showMessage((String) args[1]);
                break;
            default:
                break;
        }

    }

    @Override
    public void hideLoading() {
        // Replaces the loading dialog with a ReloginDialog; keeping it in sendingDialog lets
        // onKeyDown ignore back while it is showing.
        progressDialog.dismiss();
        sendingDialog = ReloginDialog.createReloginDialog(IssueTextActivity.this);
        sendingDialog.show();
    }

    /**
     * A result or an error both move the share chain on to the next platform. A cancel does
     * nothing, so the chain stops and the screen stays open.
     */
    private UMShareListener shareListener = new UMShareListener() {//原生的umShareAPI回调
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            onShareResult(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            onShareResult(share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    final void showExitDialog() {//退出对话框
        // The confirm and cancel buttons reuse clickListener, whose branches close the screen or
        // dismiss this dialog. setContentView is called after show because the dialog builds its
        // own content when first shown, and this call then replaces that content with the custom
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);//确定
        TextView cancel = (TextView) view.findViewById(R.id.cancel);//取消
        TextView exitType = (TextView) view.findViewById(R.id.exit_type);
        exitType.setText(R.string.giveup_issue);
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        exitDialog = new AlertDialog.Builder(this, R.style.dialog).b();
        exitDialog.show();
        exitDialog.setContentView(view);
    }

    final void requestPermissions() {//android 6.0需要动态获取权限
        // On API 23 and above, the listed permissions are requested with code 100 when storage
        // read or write is not granted and at least one of the three rationale checks returns
        // false.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS};
            //验证是否许可权限
            if (android.support.v4.content.d_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.d_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //验证是否已经permission被拒绝
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                        || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, permissions, 100);
                }

            }
        }
    }

    private void share2(SHARE_MEDIA share_media) {
        // The share progress dialog is shown only while this window has focus.
        if (hasWindowFocus()) {
            Config.dialog.show();
        }//在调用shareAction.share()方法之前增加进度条显示

        ShareAction action = new ShareAction(IssueTextActivity.this);
        action.withMedia(new com.umeng.socialize.media.h(IssueTextActivity.this, R.mipmap.pengyouquan_share_logo));
        // The link ends with the id stored by setPosition, for example eid=57 when setPosition
        // received 57.
        action.withTargetUrl("http://www.share.example/fx/main.html?eid=" + issueId);
        action.withText(mInputText.getText().toString().trim());
        // The title depends on the platform. WeChat Moments gets the string resource followed by
        // the post text, QZone gets the resource alone, and SINA gets no title. Any other platform
        // shares nothing.
        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            action.withTitle(this.getString(R.string.qzone_sharepic_text) + mInputText.getText().toString().trim());
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (share_media.equals(SHARE_MEDIA.QZONE)) {
            action.withTitle(this.getString(R.string.qzone_sharepic_text));
            action.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
        } else if (share_media.equals(SHARE_MEDIA.SINA)) {
            action.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }
    }

    private void onShareResult(SHARE_MEDIA share_media) {
        // Decides the next step from the queue size and which platform reported. With [QZONE,
        // WEIXIN_CIRCLE], a QZONE report starts share2(WEIXIN_CIRCLE), and a WEIXIN_CIRCLE report
        // shows the preview card, hides the editor and finishes. With one entry, any report
        // finishes.
        switch (sharePlatforms.size()) {
            case 1:
                showMainStyleLayout.setVisibility(View.VISIBLE);
                issueLayut.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, R.anim.issue_exit_anim);
                break;
            case 2:
                if (share_media.equals(sharePlatforms.get(0))) {
                    share2(sharePlatforms.get(1));
                } else if (share_media.equals(sharePlatforms.get(1))) {
                    showMainStyleLayout.setVisibility(View.VISIBLE);
                    issueLayut.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;
            case 3:
                if (share_media.equals(sharePlatforms.get(0))) {
                    share2(sharePlatforms.get(1));
                } else if (share_media.equals(sharePlatforms.get(1))) {
                    share2(sharePlatforms.get(2));
                } else if (share_media.equals(sharePlatforms.get(2))) {
                    showMainStyleLayout.setVisibility(View.VISIBLE);
                    issueLayut.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back shows the exit dialog only when neither the loading dialog nor the error dialog
            // is showing; otherwise the key is consumed. The superclass is not called for back, so
            // the screen never closes on the key alone.
            if (!progressDialog.isShowing() && (sendingDialog == null || !sendingDialog.isShowing()))
                showExitDialog();
            else
                return true;
        } else {
            return super.onKeyDown(keyCode,event);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, so shares started in share2 can
        // finish and reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Lets the user write a text card, preview it and publish it, optionally sharing it afterwards.
 * Pressing issue copies the text into the preview and hands the red-package parameter to
 * IssuePresenter. With no share boxes checked, the screen closes at once and results reach other
 * screens only through EventBus posts tagged issueFinish and showHint. With boxes checked, a wait
 * dialog holds the screen open until showIssueResult stores eventId and issueResult and starts the
 * first share; onShareResult then chains the remaining platforms and finally closes. EventBus is
 * registered in initView and unregistered in onDestroy, and updateRedInfo receives red-package
 * settings in between.
 */
package com.elvera.gulucheng.publish_card.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.publish_card.contract.IssueView;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.publish_card.presenter.IssuePresenter;
import com.elvera.gulucheng.redpackage.activity.AddRedPackageActivity;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：编写文字卡片界面
 */
public class PublishTextActivity extends BaseActivity implements IssueView {

    public static final String TYPE_TEXT = "text";//标识发布的是文字
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.input_text)
    EditText mInputText;
    @Bind(R.id.text_count)
    TextView mTextCount;
    @Bind(R.id.tv_location)
    TextView mLocation;
    @Bind(R.id.keeptoqzone)
    CheckBox mKeepToQZone;
    @Bind(R.id.keeptoweibo)
    CheckBox mKeepWb;
    @Bind(R.id.keeptowechat)
    CheckBox mKeepToWeChat;
    @Bind(R.id.show_main_style_text)
    TextView showMainStyleText;
    @Bind(R.id.show_main_style_nickname)
    TextView showMainStyleNickname;
    @Bind(R.id.show_main_style_gender)
    ImageView showMainStyleGender;
    @Bind(R.id.issue_comment_count)
    TextView issueCommentCount;
    @Bind(R.id.issue_location)
    TextView issueLocation;
    @Bind(R.id.show_main_style_layout)
    RelativeLayout showMainStyleLayout;
    @Bind(R.id.issue_layout)
    LinearLayout issueLayut;
    @Bind(R.id.add_redpackage)
    RelativeLayout mAddRed;
    @Bind(R.id.icon_pin)
    ImageView mIconPin;
    @Bind(R.id.spreadTimeAndSum)
    TextView mSpreadTimeAndSum;
    @Bind(R.id.show_redpackage)
    LinearLayout mShowRedpackage;
    private IssuePresenter presenter;
    /**
     * Created in initView and shown only when issuing with shares. It is dismissed by a result, an
     * error or no network, and onKeyDown swallows the back key while it shows.
     */
    private LoadingDialog waitDialog;
    /**
     * Platforms chosen with the share boxes, kept in the order they were checked. Its size decides
     * whether issuing waits and shares, and onShareResult walks it by index.
     */
    private List<SHARE_MEDIA> shareMedias = new ArrayList<>();
    private IssueResult issueResult;
    private AlertDialog giveUpDialog;
    private int eventId;
    /**
     * Stays null until repeatLogin shows one, which is why onKeyDown checks it for null.
     */
    private ReloginDialog reLoginDialog;
    /**
     * Stays null until updateRedInfo accepts a message. presenter.issue receives whatever value it
     * holds at click time.
     */
    private RedPackageParameter redPackageParameter;

    /**
     * 点击监听
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    showGiveUpDialog();
                    break;
                case R.id.btn_issue:
                    // The preview text is filled before issuing, so it is ready whether the screen
                    // closes now or after sharing.
                    showMainStyleText.setText(DensityUtils.formatText(mInputText.getText().toString().trim()));
                    presenter.issue(redPackageParameter);
                    //用户选择分享，展示等待渐变框
                    if (shareMedias.size() > 0) {
                        // When sharing, the activity must stay alive, because showIssueResult uses
                        // it to start the first share.
                        waitDialog.show();
                    } else {
                        // Without shares, the screen swaps to the preview and finishes before the
                        // request answers. showIssueResult and handleError therefore report
                        // through EventBus in this case.
                        showMainStyleLayout.setVisibility(View.VISIBLE);
                        issueLayut.setVisibility(View.GONE);
                        finish();
                        overridePendingTransition(0, R.anim.issue_exit_anim);
                        // issueFinish goes out with false now; showIssueResult or handleError
                        // later posts it with true.
                        EventBus.getDefault().post(new EventMessage<Boolean>("issueFinish", false));
                    }
                    break;
                case R.id.add_redpackage:
                    Bundle bundle = new Bundle();
                    // TYPE_TEXT is sent as eventType and is also the only tag updateRedInfo
                    // accepts, so the two stay tied together.
                    bundle.putString("eventType", TYPE_TEXT);
                    startNewActivity(AddRedPackageActivity.class, bundle);
                    break;
                case R.id.cancel:
                    giveUpDialog.dismiss();
                    break;
                // Only confirm leaves the screen; cancel dismisses the dialog and keeps the typed
                // text.
                case R.id.confirm:
                    giveUpDialog.dismiss();
                    closeWithAnim();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_publishtext;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        //设置状态栏灰色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        presenter = new IssuePresenter(this, this);
        waitDialog = LoadingDialog.show(this);
        mIssueTitle.setText(R.string.issue_text);
        // Issue starts disabled, and the text watcher enables it once the box holds at least one
        // character.
        mIssue.setEnabled(false);
        // The label starts with 0 and 240 as format arguments, the same pair the watcher uses.
        // Typing "hello" re-formats it with 5 and 240.
        mTextCount.setText(getString(R.string.text_count, 0, 240));
        mBtnBack.setOnClickListener(clickListener);
        mIssue.setOnClickListener(clickListener);
        mAddRed.setOnClickListener(clickListener);
        mShowRedpackage.setVisibility(View.GONE);
        issueCommentCount.setText("0");
        // MyApplication.userInfo is read directly, so it must already be set when this screen
        // opens.
        showMainStyleNickname.setText(MyApplication.userInfo.getNickName());
        //设置标识性别图标
        if (MyApplication.userInfo.getGender() == 1) {
            showMainStyleGender.setImageResource(R.mipmap.nan);
        } else {
            showMainStyleGender.setImageResource(R.mipmap.nv);
        }
        //输入文本内容监听
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts untrimmed characters, so spaces alone also enable the button.
                if (s.length() <= 0) {
                    mIssue.setImageResource(R.mipmap.send);
                    mIssue.setEnabled(false);
                } else {
                    mIssue.setImageResource(R.mipmap.sendp);
                    mIssue.setEnabled(true);
                }
                mTextCount.setText(getString(R.string.text_count, s.length(), 240));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加分享
        mKeepWb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Permissions are requested on every toggle, both check and uncheck, before the
                // list changes.
                requestPermissions();
                if (isChecked) {
                    // Each box adds its platform on check and removes it on uncheck, so each
                    // platform appears at most once. For example, checking SINA and then QZONE
                    // gives [SINA, QZONE], and that is the share order.
                    shareMedias.add(SHARE_MEDIA.SINA);
                } else {
                    shareMedias.remove(SHARE_MEDIA.SINA);
                }
            }
        });
        mKeepToQZone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requestPermissions();
                if (isChecked) {
                    shareMedias.add(SHARE_MEDIA.QZONE);
                } else {
                    shareMedias.remove(SHARE_MEDIA.QZONE);
                }
            }
        });
        mKeepToWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requestPermissions();
                if (isChecked) {
                    shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareMedias.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
        // With an empty province the text falls back to unknown_location. With an empty city,
        // province "A" and district "C" give "A-C"; a city "B" gives "A-B-C".
        if (!TextUtils.isEmpty(MyApplication.locationInfo.getProvince())) {
            if (TextUtils.isEmpty(MyApplication.locationInfo.getCity())) {
                mLocation.setText(MyApplication.locationInfo.getProvince() + "-" +
                        MyApplication.locationInfo.getDistrict()
                );
                issueLocation.setText(
                        MyApplication.locationInfo.getProvince() + "-" +
                                MyApplication.locationInfo.getDistrict()
                );
            } else {
                mLocation.setText(MyApplication.locationInfo.getProvince() + "-" +
                        MyApplication.locationInfo.getCity() + "-" +
                        MyApplication.locationInfo.getDistrict()
                );
                issueLocation.setText(
                        MyApplication.locationInfo.getProvince() + "-" +
                                MyApplication.locationInfo.getCity() + "-" +
                                MyApplication.locationInfo.getDistrict()
                );
            }
        } else {
            mLocation.setText(R.string.unknown_location);
            issueLocation.setText(R.string.unknown_location);
        }
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    @Override
    public String getUid() {
        // Returns the trimmed text from the input box, as the IssueView contract requires.
        return mInputText.getText().toString().trim();
    }

    /**
     * 发布成功回调
     */
    @Override
    public void showIssueResult(IssueResult issueResult) {
        // Kept in fields because shareToPlatform builds its link from eventId and onShareResult reads
        // issueResult later.
        eventId = issueResult.getEventId();
        this.issueResult=issueResult;
        ToastUtil.show(getString(R.string.issue_success));
        if (shareMedias.size() > 0) {
            waitDialog.dismiss();
            // Only the first platform is started here; each later one begins from onShareResult
            // when the previous share reports back.
            shareToPlatform(shareMedias.get(0));
        } else {
            //通过消息总线发送获得红包的提示
            if(this.issueResult.getOneDayMaxRewards()>0){
                EventBus.getDefault().post(new EventMessage<IssueResult>("showHint", this.issueResult));
            }
            EventBus.getDefault().post(new EventMessage<Boolean>("issueFinish", true));
        }
    }

    @Override
    public void showNoNetWork() {
        waitDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    /**
     * 处理错误回调
     */
    @Override
    public void handleError(Object... objects) {
        // objects[0] must be an Integer code, and for codes 1 and 2 objects[1] must be a String
        // message. Both codes are handled identically, and any other code does nothing.
        switch ((Integer) objects[0]) {
            case 1:
                if (shareMedias.size() > 0) {
                    waitDialog.dismiss();
                } else {
                    // The screen finished at click time when nothing is shared, so the outcome is
                    // posted for whichever screen listens.
                    EventBus.getDefault().post(new EventMessage<Boolean>("issueFinish", true));
                }
                ToastUtil.show((String) objects[1]);
                break;
            case 2:
                if (shareMedias.size() > 0) {
                    waitDialog.dismiss();
                } else {
                    EventBus.getDefault().post(new EventMessage<Boolean>("issueFinish", true));
                }
                ToastUtil.show((String) objects[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 重复登录，显示重新登录对话框
     */
    @Override
    public void repeatLogin() {
        waitDialog.dismiss();
        // Without sharing the screen has closed already, so the home screen beneath asks instead.
        if (isFinishing()) {
            EventBus.getDefault().post(new EventMessage<>("repeatLogin", null));
            return;
        }
        reLoginDialog = ReloginDialog.show(this);
        reLoginDialog.show();
    }

    /**
     * 显示退出编辑对话框
     */
    private void showGiveUpDialog() {
        // The dialog is rebuilt on every call and replaces giveUpDialog, so the cancel and confirm
        // branches in clickListener always act on the latest one.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView DialogTitle = (TextView) dialogView.findViewById(R.id.exit_type);
        DialogTitle.setText(R.string.giveup_issue);
        sure.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        giveUpDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        giveUpDialog.show();
        // The content view is set after show(), replacing the alert's default layout with the
        // inflated view.
        giveUpDialog.setContentView(dialogView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it, the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void requestPermissions() {
        // Runtime permission requests apply only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, };
            // A request is made only when either storage permission is missing, and it asks for
            // the whole array under request code 100.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                        !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, permissions, 100);
                }
            }
        }
    }

    /**
     * 分享
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        // The progress dialog opens only while the window has focus, and any exception from it is
        // printed so the share still proceeds.
        if (hasWindowFocus()) {
            try {
                Config.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ShareAction action = new ShareAction(this);
        UMImage image = new UMImage(this, R.mipmap.pengyouquan_share_logo);
        action.withMedia(image);
        // The link carries eventId, so shareToPlatform must run only after showIssueResult has set it;
        // before that it is 0.
        action.withTargetUrl("http://www.card-share.example/fx/main.html?eid=" + eventId);
        action.withText(mInputText.getText().toString().trim());
        // WEIXIN_CIRCLE puts share_textcard plus the text in the title, and QZONE uses
        // share_textcard alone as the title. SINA overwrites the text set above with
        // share_textcard plus the text. A platform outside these three starts no share and gets no
        // callback.
        if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            action.withTitle(getString(R.string.share_textcard) + mInputText.getText().toString().trim());
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            action.withTitle(getString(R.string.share_textcard));
            action.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            action.withText(getString(R.string.share_textcard) + mInputText.getText().toString().trim());
            action.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }

    }

    /**
     * All three callbacks end in onShareResult. Success and error show a toast first, while cancel
     * is silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(getString(R.string.sharesuccess));
            onShareResult(platform);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors also go on to onShareResult, so the chain continues as after success or cancel.
            ToastUtil.show(getString(R.string.sharefail));
            onShareResult(platform);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            onShareResult(platform);
        }
    };

    /**
     * Shares run one at a time in shareMedias order, which is the order the boxes were checked.
     * Success, error and cancel all land here and start the next platform. After the last one, the
     * preview replaces the editor, showHint is posted when getOneDayMaxRewards is above 0, and the
     * screen closes. Sizes outside 1 to 3 do nothing.
     */
    private void onShareResult(SHARE_MEDIA platform) {
        switch (shareMedias.size()) {
            case 1:
                showMainStyleLayout.setVisibility(View.VISIBLE);
                issueLayut.setVisibility(View.GONE);
                if (issueResult.getOneDayMaxRewards() > 0) {
                    //通过消息总线发送获得红包的提示
                    EventBus.getDefault().post(new EventMessage<IssueResult>("showHint", issueResult));
                }
                finish();
                overridePendingTransition(0, R.anim.issue_exit_anim);
                break;
            case 2:
                // For example, with [QZONE, SINA] a callback for QZONE starts SINA, and a callback
                // for SINA closes the screen.
                if (platform.equals(shareMedias.get(0))) {
                    shareToPlatform(shareMedias.get(1));
                } else if (platform.equals(shareMedias.get(1))) {
                    showMainStyleLayout.setVisibility(View.VISIBLE);
                    issueLayut.setVisibility(View.GONE);
                    if (issueResult.getOneDayMaxRewards() > 0) {
                        //通过消息总线发送获得红包的提示
                        EventBus.getDefault().post(new EventMessage<IssueResult>("showHint", issueResult));
                    }
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;
            case 3:
                if (platform.equals(shareMedias.get(0))) {
                    shareToPlatform(shareMedias.get(1));
                } else if (platform.equals(shareMedias.get(1))) {
                    shareToPlatform(shareMedias.get(2));
                } else if (platform.equals(shareMedias.get(2))) {
                    showMainStyleLayout.setVisibility(View.VISIBLE);
                    issueLayut.setVisibility(View.GONE);
                    if (issueResult.getOneDayMaxRewards() > 0) {
                        //通过消息总线发送获得红包的提示
                        EventBus.getDefault().post(new EventMessage<IssueResult>("showHint", issueResult));
                    }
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
            // Back is swallowed while the wait dialog or the re-login dialog is showing; otherwise
            // the give-up dialog is shown.
            if (waitDialog.isShowing() || reLoginDialog != null && reLoginDialog.isShowing()) {
                return true;
            }
            showGiveUpDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 消息总线接收到红包数据进行显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedInfo(EventMessage<RedPackageParameter> eventMessage) {
        // Other tags are ignored even though the bus delivers every EventMessage to this method.
        if (!eventMessage.tag.equals(TYPE_TEXT))
            return;
        // Null content leaves any earlier parameter and its display unchanged.
        if (eventMessage.content != null){
            redPackageParameter = eventMessage.content;
            mShowRedpackage.setVisibility(View.VISIBLE);
            // Red-package type 1 shows the pin icon, and any other type hides it.
            if (redPackageParameter.getRedPackageType() == 1){
                mIconPin.setVisibility(View.VISIBLE);
            }else{
                mIconPin.setVisibility(View.GONE);
            }
            // For example, an amount of 10 and 50 expected spreads display as "10", the yuan
            // string, "/", "50" and then the spreadstatistics string.
            mSpreadTimeAndSum.setText(redPackageParameter.getTotalAmoun()+getString(R.string.yuan)+"/"+
                    redPackageParameter.getExpectSpreads()+getString(R.string.spreadstatistics));
        }
    }

    /**
     * 友盟分享的Activity结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI, which needs it to report shares that
        // return through another screen to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}

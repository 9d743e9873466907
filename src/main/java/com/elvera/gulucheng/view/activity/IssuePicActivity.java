/*
 * Lets the user compose a picture post: up to nine selected images in a three-column grid, a
 * remark checked against a 36-character limit, the current location and two share checkboxes.
 * Tapping the issue button turns the selected ImageItem paths into files and hands them, with
 * remark and location, to ImageUploadPresenter. The SelectableView methods handle the outcomes:
 * selectItem on success, update with a message, showLoading with a no-network toast and
 * hideLoading with a relogin dialog. After success, shareTo and onShareResult walk sharePlatforms
 * in order, each share's callback starting the next, until the last one finishes the activity.
 * selectedImages, picFiles, issueId and sharePlatforms carry state between these steps.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.ImageUploadPresenter;
import com.elvera.gulucheng.view.adapter.SelectedPicAdapter;
import com.elvera.gulucheng.view.contract.SelectableView;
import com.elvera.gulucheng.widgets.LetterSpacingTextView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.MyRecyclerView;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * issueId, picFiles and sharePlatforms must outlive the upload call, because sharing runs
 * afterwards and reads all three.
 */
public class IssuePicActivity extends BaseActivity implements SelectableView, SelectedPicAdapter.OnPicClickListener {

    @Bind(R.id.issue_pic_recycler)
    RecyclerView mIssueRv;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;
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
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.tv_ok1)
    TextView mOK1;
    @Bind(R.id.layout_right)
    RelativeLayout mRightLayout;
    @Bind(R.id.input_picremark)
    EditText mRemark;
    @Bind(R.id.text_count)
    TextView mTextCount;
    @Bind(R.id.tv_location)
    TextView mMyLocation;
    @Bind(R.id.keeptoqzone)
    CheckBox mKeepToQZone;
    @Bind(R.id.keeptowechat)
    CheckBox mKeepToWeChat;
    @Bind(R.id.show_main_style_pic)
    ImageView showMainStylePic;
    @Bind(R.id.issue_nickname)
    TextView issueNickname;//昵称
    @Bind(R.id.main_gender)
    ImageView mainGender;//性别
    @Bind(R.id.show_main_style_remark)
    LetterSpacingTextView showMainStyleRemark;//备注
    @Bind(R.id.issue_comment_count)
    TextView issueCommentCount;//评论数
    @Bind(R.id.issue_spread_count)
    TextView issueSpreadCount;//传播数
    @Bind(R.id.issue_location)
    TextView issueLocation;//位置
    @Bind(R.id.show_main_style_layout)
    RelativeLayout mMainLayout;
    @Bind(R.id.issue_layout)
    ScrollView mIssueLayout;

    /**
     * The one list read by the adapter, the issue button's state, the picker limit and the upload;
     * it is created in initView, and each change to it is followed by adapter.setImages so the
     * grid stays in step.
     */
    ArrayList<ImageItem> selectedImages;

    /**
     * Filled only by handleExtras and copied once into selectedImages during initView.
     */
    private ArrayList<ImageItem> initialImages;

    private SelectedPicAdapter adapter;

    ImageUploadPresenter presenter;

    LoadingDialog loadingDialog;

    private ReloginDialog progressDialog;

    AlertDialog exitDialog;

    /**
     * Set in selectItem from the success code and appended to the QZONE share's target URL, so it
     * holds a real id only after a successful post.
     */
    private int issueId;//发表的动态id

    /**
     * Rebuilt from selectedImages on each issue tap; shareTo decodes its first entry, so sharing
     * relies on it still holding the files just uploaded.
     */
    List<File> picFiles = new ArrayList<>();//发布的图片文件

    /**
     * Holds the ticked platforms in the order their boxes were checked, which is also the order
     * the shares run; ticking QZONE then WEIXIN_CIRCLE gives [QZONE, WEIXIN_CIRCLE].
     */
    List<SHARE_MEDIA> sharePlatforms = new ArrayList<>();

    Handler handler = new IssuePicHandler(this);

    /**
     * One listener serves the back button, the issue button and both buttons of the exit dialog,
     * branching on view id; confirm and cancel exist only after showExitDialog has set exitDialog.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back://点击左上角返回操作
                    showExitDialog();
                    break;
                case R.id.btn_issue://点击发布图片
                    // This loading dialog stays up until one of the callbacks below dismisses it.
                    loadingDialog.show();
                    // Cleared first so a second attempt after a failure does not send the images
                    // twice; afterwards it holds one File per selected path, in grid order.
                    picFiles.clear();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        File file = new File(selectedImages.get(i).path);
                        picFiles.add(file);
                    }
                    // An empty or whitespace-only remark is sent as the default_pic_remark string,
                    // otherwise the trimmed text; the location sent is the label as shown, which
                    // may be the location_fail message.
                    if (TextUtils.isEmpty(mRemark.getText().toString().trim())) {
                        presenter.issuePic(getString(R.string.default_pic_remark), picFiles, mMyLocation.getText().toString().trim(), "");
                    } else {
                        presenter.issuePic(mRemark.getText().toString().trim(), picFiles, mMyLocation.getText().toString().trim(), "");
                    }
                    break;
                case R.id.confirm:
                    exitDialog.dismiss();
                    finish();
                    // 0 means no enter animation for the screen beneath; issue_exit_anim plays as
                    // this one closes.
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                    break;
                case R.id.cancel:
                    exitDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);

        presenter = new ImageUploadPresenter(this, this);

        loadingDialog = LoadingDialog.create(this);

        // Config.dialog is a static field; onDestroy clears it only while it still points at this
        // activity's dialog.
        Config.dialog = loadingDialog;//友盟loading界面实现

        //初始化所选图片adapter
        selectedImages = new ArrayList<>();
        // 9 is the image cap, the same 9 that onItemClick uses for the picker limit; the adapter
        // is given selectedImages itself.
        adapter = new SelectedPicAdapter(this, selectedImages, 9);
        adapter.setOnPicClickListener(this);
        picFiles.clear();
        // Three columns; setHasFixedSize declares that adapter changes do not alter the
        // RecyclerView's own size.
        mIssueRv.setLayoutManager(new GridLayoutManager(this, 3));
        mIssueRv.setHasFixedSize(true);
        mIssueRv.setAdapter(adapter);

        mBtnBack.setOnClickListener(clickListener);
        mIssue.setOnClickListener(clickListener);
        mIssueTitle.setText(R.string.issue_pic);

        // Needs initialImages to be non-null, so handleExtras must have run first; otherwise
        // addAll throws NullPointerException.
        selectedImages.addAll(initialImages);
        adapter.setImages(selectedImages);

        // Disabled as a baseline; the size check below re-enables it when the incoming images
        // included at least one picture.
        mIssue.setEnabled(false);//设置布局默认值
        // text_count is formatted with the current length and the limit 36; the length starts at 0
        // because the remark is empty.
        mTextCount.setText(getString(R.string.text_count, 0, 36));
        issueCommentCount.setText("0");//个人信息
        // Needs MyApplication.user to be set; gender 1 picks R.mipmap.nan, any other value
        // R.mipmap.nv.
        issueNickname.setText(MyApplication.user.getNickName());
        issueSpreadCount.setText("0");
        if (MyApplication.user.getGender() == 1) {
            mainGender.setImageResource(R.mipmap.nan);
        } else {
            mainGender.setImageResource(R.mipmap.nv);
        }

        // The same check recurs in the remark watcher and in onActivityResult: with at least one
        // image the button shows sendp and is enabled, with none it shows send and is disabled.
        if (selectedImages.size() > 0) {
            mIssue.setImageResource(R.mipmap.sendp);
            mIssue.setEnabled(true);
        } else {
            mIssue.setImageResource(R.mipmap.send);
            mIssue.setEnabled(false);
        }

        mRemark.addTextChangedListener(new TextWatcher() {//给备注加监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts raw characters, spaces included, although the upload trims. For example,
                // 40 characters shows 40 against 36 in text_color and disables the button while
                // leaving its icon unchanged; back at 36 or fewer, the image check decides again.
                mTextCount.setText(getString(R.string.text_count, s.toString().length(), 36));
                if (s.toString().length() > 36) {
                    mTextCount.setTextColor(getResources().getColor(R.color.text_color));
                    mIssue.setEnabled(false);
                } else {
                    mTextCount.setTextColor(getResources().getColor(R.color.light_gray));
                    if (selectedImages.size() > 0) {
                        mIssue.setImageResource(R.mipmap.sendp);
                        mIssue.setEnabled(true);
                    } else {
                        mIssue.setImageResource(R.mipmap.send);
                        mIssue.setEnabled(false);
                    }
                }
            }
        });

        // An empty province means no location fix yet: the label shows location_fail,
        // issueLocation is left as it is, and a new location request starts. For example, province
        // A, empty city and district B give A-B, and with city C the result is A-C-B.
        if (!TextUtils.isEmpty(MyApplication.location.getProvince())) {
            if (TextUtils.isEmpty(MyApplication.location.getCity())) {
                mMyLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getDistrict());
                issueLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getDistrict());
            } else {
                mMyLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getCity() + "-" + MyApplication.location.getDistrict());
                issueLocation.setText(MyApplication.location.getProvince() + "-" + MyApplication.location.getCity() + "-" + MyApplication.location.getDistrict());
            }
        } else {
            mMyLocation.setText(R.string.location_fail);
            MyApplication.getInstance().startLocation();
        }

        // Checking adds the constant and unchecking removes it; the callback fires only on a real
        // state change, so each platform appears at most once.
        mKeepToQZone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharePlatforms.add(SHARE_MEDIA.QZONE);
                } else {
                    sharePlatforms.remove(SHARE_MEDIA.QZONE);
                }
            }
        });

        mKeepToWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharePlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    sharePlatforms.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issuepic;
    }

    @Override
    protected void onDestroy() {
        // The identity check avoids clearing a dialog that another screen has installed since;
        // leaving this dialog in the static field would keep the destroyed activity reachable.
        if (Config.dialog == loadingDialog) {
            Config.dialog = null;
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleExtras(Bundle extras) {
        // The cast is unchecked; a missing extra leaves initialImages null, which initView does
        // not tolerate.
        initialImages = (ArrayList<ImageItem>) extras.getSerializable("extra_result_items");
    }

    /**
     * 回调返回的数据
     *
     * @param position 返回的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // -1 is the adapter's position for the add tile and any other value is a picture index;
        // the picker's limit is 9 minus the current count, so with 4 selected it allows up to 5
        // more.
        switch (position) {
            case -1://若点击的是添加图片按钮
                ImagePicker.getInstance().setSelectLimit(9 - selectedImages.size());
                Bundle bundle = new Bundle();
                bundle.putSerializable("selImage", selectedImages);
                Intent intent = new Intent(IssuePicActivity.this, ImageGridActivity.class);
                intent.putExtras(bundle);
                // Request 100 pairs with result code 1004 in onActivityResult, where the picked
                // images are appended.
                startActivityForResult(intent, 100);
                break;
            default://若点击的是预览图片
                Intent intentPreview = new Intent(IssuePicActivity.this, ImagePreviewActivity.class);
                intentPreview.putExtra("extra_image_items", selectedImages);
                intentPreview.putExtra("selected_image_position", position);
                // Request 101 pairs with result code 1005, where the returned list replaces
                // selectedImages entirely, so removals made in the preview take effect.
                startActivityForResult(intentPreview, 101);
                break;
        }
    }

    final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        String[] permissions = new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CALL_PHONE",
                "android.permission.READ_LOGS",
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.SET_DEBUG_APP",
                "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.GET_ACCOUNTS"
        };
        if (android.support.v4.content.d_2.a(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || android.support.v4.content.d_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")
                    || !shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")
                    || !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this, permissions, 100);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than 1004 and 1005 go to UMShareAPI so the share SDK can complete its
        // flow; a 1004 or 1005 with the wrong request code or null data changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImages.addAll(images);
                adapter.setImages(selectedImages);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selectedImages.clear();
                selectedImages.addAll(images);
                adapter.setImages(selectedImages);
            }
        } else {
            //选择分享平台的回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        // Runs after every result, share results included, so the button always matches the final
        // list size.
        if (selectedImages.size() > 0) {
            mIssue.setImageResource(R.mipmap.sendp);
            mIssue.setEnabled(true);
        } else {
            mIssue.setImageResource(R.mipmap.send);
            mIssue.setEnabled(false);
        }
    }

    @Override
    public void selectItem(int code) {
        // When platforms are ticked, the loading dialog is dismissed and the chain starts at index
        // 0; otherwise an EventMessage tagged "issueFinish" with true is handed to the default
        // EventBus's c method.
        this.issueId = code;
        ToastUtil.show(getString(R.string.issue_success));

        if (sharePlatforms.size() > 0) {
            loadingDialog.dismiss();
            shareTo(sharePlatforms.get(0));
        } else {
            EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
        }
    }

    @Override
    public String getSelected() {
        // Trims the remark and passes it through DensityUtil.encode; unlike the issue tap, an
        // empty remark is not replaced by the default text.
        return DensityUtil.encode(mRemark.getText().toString().trim());
    }

    @Override
    public void showLoading() {
        // Closes the loading dialog and shows the nonetwork toast.
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void hideLoading() {
        //隐藏loading界面并弹出重新登录对话框
        loadingDialog.dismiss();
        // A new ReloginDialog replaces the field on each call; onKeyDown reads this field to block
        // back presses while it is showing.
        progressDialog = ReloginDialog.create(this);
        progressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true, and is absorbed, while the loading or relogin dialog is showing, so
        // an upload in progress cannot be left by back; otherwise the exit dialog opens and false
        // is returned. A null progressDialog counts as not showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loadingDialog.isShowing() && (progressDialog == null || !progressDialog.isShowing())) {
                showExitDialog();
                return false;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call inflates a fresh view and replaces exitDialog, which clickListener's confirm and
     * cancel cases dismiss; both buttons share that one listener.
     */
    final void showExitDialog() {
        View exitView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) exitView.findViewById(R.id.confirm);
        TextView cancel = (TextView) exitView.findViewById(R.id.cancel);
        TextView exitType = (TextView) exitView.findViewById(R.id.exit_type);
        exitType.setText(R.string.giveup_issue);
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        exitDialog = new AlertDialog.Builder(this, R.style.dialog).b();
        exitDialog.show();
        // Set after show: AlertDialog installs its own layout when first shown, and setting the
        // content afterwards makes the inflated layout the one displayed.
        exitDialog.setContentView(exitView);
    }

    /**
     * Runs with the platform whose share just ended, whether it succeeded, failed or was
     * cancelled; the list size sets the chain length and the platform's index picks the next step.
     * For example, with [QZONE, WEIXIN_CIRCLE], QZONE ending matches index 0 and starts
     * WEIXIN_CIRCLE, then WEIXIN_CIRCLE ending matches index 1 and finishes; sizes outside 1 to 3
     * do nothing.
     */
    private void onShareResult(SHARE_MEDIA share) {
        switch (sharePlatforms.size()) {
            case 1:
                // The preview panel is shown and the form hidden just before finishing, so the
                // exit animation shows the post preview.
                mMainLayout.setVisibility(View.VISIBLE);
                mIssueLayout.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, R.anim.issue_exit_anim);
                break;
            case 2:
                if (share.equals(sharePlatforms.get(0))) {
                    shareTo(sharePlatforms.get(1));
                } else if (share.equals(sharePlatforms.get(1))) {
                    mMainLayout.setVisibility(View.VISIBLE);
                    mIssueLayout.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;
            case 3:
                if (share.equals(sharePlatforms.get(0))) {
                    shareTo(sharePlatforms.get(1));
                } else if (share.equals(sharePlatforms.get(1))) {
                    shareTo(sharePlatforms.get(2));
                } else if (share.equals(sharePlatforms.get(2))) {
                    mMainLayout.setVisibility(View.VISIBLE);
                    mIssueLayout.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;
        }
    }

    /**
     * All three outcomes call onShareResult, so a failed or cancelled share still moves the chain
     * on; onError also shows a toast with the platform name, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            onShareResult(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(platform.toString() + " 分享失败");
            onShareResult(platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            onShareResult(platform);
        }
    };

    private void shareTo(SHARE_MEDIA share) {
        if (hasWindowFocus()) {
            // Config.dialog is the loadingDialog that initView assigned, shown again here only
            // while this window has focus.
            Config.dialog.show();
        }
        ShareAction shareAction = new ShareAction(this);
        // picFiles must be non-empty here, which an issue tap ensures because the button is
        // enabled only with at least one image; decodeFile loads the full image as the share
        // picture.
        Bitmap bm = BitmapFactory.decodeFile(picFiles.get(0).getPath());
        UMImage image = new UMImage(this, bm);
        shareAction.withMedia(image);
        // WEIXIN_CIRCLE and SINA send only the image. QZONE adds a title, text (the remark or
        // default_pic_remark, as in the upload) and a target URL ending in issueId. Any other
        // platform gets no share and no callback, so the chain stops there.
        if (share.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (share.equals(SHARE_MEDIA.QZONE)) {
            shareAction.withTitle(getString(R.string.qzone_sharepic_text));
            if (!TextUtils.isEmpty(mRemark.getText().toString().trim())) {
                shareAction.withText(mRemark.getText().toString().trim());
            } else {
                shareAction.withText(getString(R.string.default_pic_remark));
            }
            shareAction.withTargetUrl("http://share.example/fx/main.html?eid=" + issueId);
            shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
        } else if (share.equals(SHARE_MEDIA.SINA)) {
            shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }
    }

    @Override
    public void update(Object... args) {
        // args[0] must be an Integer; codes 1, 2 and 3 are handled alike. When any platform is
        // ticked, the loading dialog is dismissed; otherwise the issueFinish EventMessage is
        // handed to EventBus's c method. Then args[1], which must be a String, is shown as a
        // toast, and other codes are ignored.
        int action = (Integer) args[0];
        switch (action) {
            case 1:
                if (sharePlatforms.size() > 0) {
                    loadingDialog.dismiss();
                } else {
                    EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.show((String) args[1]);
                break;
            case 2:
                if (sharePlatforms.size() > 0) {
                    loadingDialog.dismiss();
                } else {
                    EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.show((String) args[1]);
                break;
            case 3:
                if (sharePlatforms.size() > 0) {
                    loadingDialog.dismiss();
                } else {
                    EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.show((String) args[1]);
                break;
            default:
                break;
        }
    }
}

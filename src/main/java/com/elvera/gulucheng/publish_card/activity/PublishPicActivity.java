/*
 * Screen for publishing a picture post: the user picks up to nine images, writes a remark, may
 * attach a red-package setting and may tick share targets. Sending compresses the non-gif images
 * on a worker thread, loads the first one into a preview card, and a main-thread Handler then
 * passes the files to ImageIssuePresenter. The presenter answers through showIssueResult,
 * handleError or repeatLogin. With no share targets the screen closes right after submitting;
 * otherwise shareToPlatform walks shareTargets in order, with shareListener and onShareFinished
 * moving to the next target and closing after the last.
 */
package com.elvera.gulucheng.publish_card.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.JpegUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.imagepicker.adapter.SelectedImageAdapter;
import com.elvera.gulucheng.imagepicker.activity.ImageGridActivity;
import com.elvera.gulucheng.imagepicker.activity.ImagePreviewActivity;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.publish_card.contract.ImageIssueView;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.publish_card.presenter.ImageIssuePresenter;
import com.elvera.gulucheng.redpackage.activity.AddRedPackageActivity;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布图片消息
 */

public class PublishPicActivity extends BaseActivity implements SelectedImageAdapter.OnSelectedItemClickListener,ImageIssueView {

    /**
     * Request code for ImageGridActivity; onActivityResult takes its data only when the result
     * code is 1004.
     */
    public static final int REQUEST_PICK_IMAGES = 100;
    /**
     * Request code for ImagePreviewActivity; its data is taken only when the result code is 1005.
     */
    public static final int REQUEST_PREVIEW_IMAGES = 101;
    /**
     * Tag that updateRedInfo requires on incoming events; it has the same text as the eventType
     * put in the bundle when AddRedPackageActivity is opened.
     */
    public static final String PIC_TAG = "pic";

    /**
     * Position value that onItemClick treats as the add-picture tile; every other position is an
     * index into selectedImages and opens the preview.
     */
    public static final int ADD_PIC_POSITION = -1;


    @Bind(R.id.issue_pic_recycler)
    RecyclerView mIssueRv;

    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;

    @Bind(R.id.btn_issue)
    ImageButton mIssue;

    @Bind(R.id.input_picremark)
    EditText mRemark;
    @Bind(R.id.text_count)
    TextView mTextCount;
    @Bind(R.id.tv_location)
    TextView mMyLocation;
    @Bind(R.id.keeptoqzone)
    CheckBox mKeepToQZone;
    @Bind(R.id.keeptoweibo)
    CheckBox mKeepToWeiBo;
    @Bind(R.id.keeptowechat)
    CheckBox mKeepToWeChat;

    @Bind(R.id.show_main_style_pic)
    ImageView showMainStylePic;
    @Bind(R.id.issue_nickname)
    TextView issueNickname;
    @Bind(R.id.main_gender)
    ImageView mainGender;
    @Bind(R.id.show_main_style_remark)
    TextView showMainStyleRemark;
    @Bind(R.id.issue_comment_count)
    TextView issueCommentCount;
    @Bind(R.id.issue_spread_count)
    TextView issueSpreadCount;
    @Bind(R.id.issue_location)
    TextView issueLocation;
    @Bind(R.id.show_main_style_layout)
    RelativeLayout mMainLayout;
    @Bind(R.id.issue_layout)
    ScrollView mIssueLayout;

    @Bind(R.id.add_redpackage)
    RelativeLayout mAddRed;
    @Bind(R.id.icon_pin)
    ImageView mIconPin;
    @Bind(R.id.spreadTimeAndSum)
    TextView mSpreadTimeAndSum;
    @Bind(R.id.show_redpackage)
    LinearLayout mShowRedpackage;

    /**
     * Images from the start bundle, read in getExtrasData and copied into selectedImages by
     * initView.
     */
    private ArrayList<ImageItem> initialImages;
    /**
     * The selection shown by imageAdapter: the picker result appends to it, the preview result
     * replaces it, and the send thread reads it to build imageFiles.
     */
    private ArrayList<ImageItem> selectedImages;
    private SelectedImageAdapter imageAdapter;
    /**
     * Files to upload and share, rebuilt in selectedImages order on every send, so index 0 is the
     * picture used for the preview card and for each share.
     */
    private List<File> imageFiles = new ArrayList<>();

    /**
     * Stays null until updateRedInfo accepts an event; it is passed to the presenter as it is,
     * null included.
     */
    private RedPackageParameter redPackageParameter;
    private ImageIssuePresenter presenter;
    private LoadingDialog loadingDialog;
    private ReloginDialog repeatLoginDialog;
    /**
     * Kept from the last successful upload so onShareFinished can check getOneDayMaxRewards once
     * the share chain ends.
     */
    private IssueResult issueResult;
    /**
     * Event id from the result, appended to the share links built in shareToPlatform.
     */
    private int eventId;

    /**
     * Share targets in the order their boxes were ticked; unticking removes the entry.
     * onShareFinished follows this order, and the list's size decides whether the screen closes
     * right after submitting.
     */
    private   List<SHARE_MEDIA> shareTargets = new ArrayList<>();

    /**
     * Needs getExtrasData to have run first: initialImages is added to selectedImages here and a
     * null list would throw. The EventBus registration made here is undone in onDestroy.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        presenter = new ImageIssuePresenter(this, this);
        loadingDialog = LoadingDialog.show(this);
        // Umeng's Config.dialog is pointed at this same loading dialog, so shareToPlatform shows
        // it while a share is running.
        Config.dialog = loadingDialog;
        selectedImages = new ArrayList<>();
        // Nine matches the cap used when the picker opens, where 9 minus the current count sets
        // how many more may be chosen.
        imageAdapter = new SelectedImageAdapter(this, selectedImages, 9);
        imageAdapter.setOnItemClickListener(this);
        imageFiles.clear();
        mIssueRv.setLayoutManager(new GridLayoutManager(this, 3));
        mIssueRv.setHasFixedSize(true);
        mIssueRv.setAdapter(imageAdapter);

        mBtnBack.setOnClickListener(clickListener);
        mIssue.setOnClickListener(clickListener);
        mAddRed.setOnClickListener(clickListener);
        mIssueTitle.setText(R.string.issue_pic);
        selectedImages.addAll(initialImages);
        imageAdapter.setItems(selectedImages);
        // Disabled here and set again below once the initial images are counted: one or more
        // images give the sendp icon and an enabled button, none give send and a disabled one;
        // onActivityResult applies the same rule after each change.
        mIssue.setEnabled(false);
        mTextCount.setText(getString(R.string.text_count, "0", "144"));
        mShowRedpackage.setVisibility(View.GONE);

        //预览界面
        issueCommentCount.setText("0");
        issueNickname.setText(MyApplication.userInfo.getNickName());
        issueSpreadCount.setText("0");
        if (MyApplication.userInfo.getGender() == 1) {
            mainGender.setImageResource(R.mipmap.nan);
        } else {
            mainGender.setImageResource(R.mipmap.nv);
        }
        //根据已选图片数量设置发布按钮状态
        if (selectedImages.size() > 0) {
            mIssue.setImageResource(R.mipmap.sendp);
            mIssue.setEnabled(true);
        } else {
            mIssue.setImageResource(R.mipmap.send);
            mIssue.setEnabled(false);
        }
        // Turning off horizontal scrolling and lifting the line cap lets a long remark wrap onto
        // as many lines as it needs.
        mRemark.setHorizontallyScrolling(false);
        mRemark.setMaxLines(Integer.MAX_VALUE);
        mRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the fixed text "144"; typing 12 characters
                // formats text_count with "12" and "144". This listener only displays the count
                // and does not cut the text.
                mTextCount.setText(getString(R.string.text_count, s.length() + "", "144"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With no province both location fields show unknown_location; with a province but no city
        // they join province and district, so A and C give "A-C"; otherwise all three are joined,
        // as in "A-B-C".
        if (!TextUtils.isEmpty(MyApplication.locationInfo.getProvince())) {
            if (TextUtils.isEmpty(MyApplication.locationInfo.getCity())) {
                mMyLocation.setText(MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getDistrict());
                issueLocation.setText(MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getDistrict());
            } else {
                mMyLocation.setText(MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getCity() + "-" + MyApplication.locationInfo.getDistrict());
                issueLocation.setText(MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getCity() + "-" + MyApplication.locationInfo.getDistrict());
            }
        } else {
            mMyLocation.setText(R.string.unknown_location);
            issueLocation.setText(R.string.unknown_location);
        }

        // Each of the three boxes adds its SHARE_MEDIA value when ticked and removes it when
        // unticked; the listener fires only on a change of state, so a value is never added twice.
        mKeepToWeiBo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The permission check runs on every change, unticking included, before the target
                // list is updated.
                requestStoragePermissions();
                if (isChecked){
                    shareTargets.add(SHARE_MEDIA.SINA);
                }else {
                    shareTargets.remove(SHARE_MEDIA.SINA);
                }

            }
        });

        mKeepToQZone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requestStoragePermissions();
                if (isChecked){
                    shareTargets.add(SHARE_MEDIA.QZONE);
                }else {
                    shareTargets.remove(SHARE_MEDIA.QZONE);
                }

            }
        });

        mKeepToWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requestStoragePermissions();
                if (isChecked){
                    shareTargets.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else {
                    shareTargets.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publishpic;
    }

    /**
     * Reads the picked images under "extra_result_items"; a missing key leaves initialImages null,
     * which initView cannot handle.
     */
    @Override
    public void getExtrasData(Bundle savaBundle) {
        //获取发布图文后选择的图片
        initialImages = (ArrayList<ImageItem>) savaBundle.getSerializable("extra_result_items");

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case ADD_PIC_POSITION:
                //增加照片

                ImagePicker imagePicker = ImagePicker.getInstance();
                // Only the remaining room may be picked: with 4 images selected the limit becomes
                // 9 - 4 = 5.
                imagePicker.setSelectLimit(9 - selectedImages.size());   //设置用户一次可以选择多少张图片
                Bundle bundle = new Bundle();
                bundle.putSerializable("selImage", selectedImages);
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_PICK_IMAGES);
                break;
            default:
                //打开预览
                Intent previewIntent = new Intent(this, ImagePreviewActivity.class);
                // The preview may change the whole list, which is why onActivityResult replaces
                // selectedImages with what comes back instead of appending.
                previewIntent.putExtra("extra_image_items", selectedImages);
                previewIntent.putExtra("selected_image_position", position);
                startActivityForResult(previewIntent, REQUEST_PREVIEW_IMAGES);
                break;
        }
    }

    /**
     * Acts only from API level M on, and only while read or write external storage is not granted;
     * it then asks for the whole per array at once with request code 100.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] per = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
            };
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

                // The request is skipped only when rationale would be shown for all of CAMERA,
                // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE; if any of the three returns
                // false, the permissions are requested.
                if (!showRequestPermission || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, per, 100);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it changes views. Only events tagged PIC_TAG that carry
     * content are taken: the parameter is stored for the upload, the red-package row is shown, and
     * the pin icon appears only when getRedPackageType() is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedInfo(final EventMessage<RedPackageParameter> event) {
        if (event.tag.equals(PIC_TAG) && event.content!=null){
            redPackageParameter = event.content;
            mShowRedpackage.setVisibility(View.VISIBLE);
            if (redPackageParameter.getRedPackageType() == 1) {
                mIconPin.setVisibility(View.VISIBLE);
            } else {
                mIconPin.setVisibility(View.GONE);
            }
            // Summary is the total amount, the yuan text, a slash, the expected spread count and
            // the spreadstatistics text; 10 and 50 give "10" + yuan + "/50" + spreadstatistics.
            mSpreadTimeAndSum.setText(redPackageParameter.getTotalAmoun() + getString(R.string.yuan) + "/" + redPackageParameter.getExpectSpreads() + getString(R.string.spreadstatistics));
        }
    }

    /**
     * Result code 1004 from the picker appends the returned images, 1005 from the preview replaces
     * the selection, and any other result is handed to UMShareAPI, which handles results coming
     * back from the share platforms. In every case the send button is then set again from the new
     * count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGES) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Appending fits because the picker was limited to the remaining room; 3 selected
                // plus 4 returned gives 7.
                selectedImages.addAll(images);
                imageAdapter.setItems(selectedImages);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGES) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Cleared first so images removed in the preview disappear here too.
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setItems(selectedImages);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        if (selectedImages.size() > 0) {
            mIssue.setImageResource(R.mipmap.sendp);
            mIssue.setEnabled(true);
        } else {
            mIssue.setImageResource(R.mipmap.send);
            mIssue.setEnabled(false);
        }
    }

    /**
     * Called by the presenter after a successful upload. With share targets the loading dialog is
     * dismissed and the chain starts at the first ticked target, leaving the showHint post to
     * onShareFinished. Without targets the Handler has already closed the screen, so only EventBus
     * posts remain: showHint when getOneDayMaxRewards() is above 0, then issueFinish with true.
     */
    @Override
    public void showIssueResult(IssueResult result) {
        eventId = result.getEventId();
        issueResult = result;
        ToastUtil.show(getString(R.string.issue_success));
        if (shareTargets.size()>0){
            loadingDialog.dismiss();
            shareToPlatform(shareTargets.get(0));
        }else {
            if (result.getOneDayMaxRewards() > 0) {
                EventBus.getDefault().post(new EventMessage<>("showHint", result));
            }
            EventBus.getDefault().post(new EventMessage<>("issueFinish", true));
        }

    }

    /**
     * Returns the trimmed remark passed through DensityUtils.convertText, the same conversion used
     * for the preview card's remark.
     */
    @Override
    public String getUid() {
        return  DensityUtils.convertText(mRemark.getText().toString().trim()) ;
    }

    /**
     * Dismisses the loading dialog so the form can be used again before reporting the lost
     * network.
     */
    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    /**
     * Routes every click of this screen through onSingleClick: back, send, red package, and the
     * exit dialog's cancel and confirm.
     */
    SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    showExitDialog();
                    break;
                case R.id.btn_issue:
                    // Send shows the loading dialog and fills the preview card's remark before any
                    // image work starts.
                    loadingDialog.show();
                    showMainStyleRemark.setText(DensityUtils.convertText(mRemark.getText().toString().trim()));
                    new Thread() {
                        @Override
                        public void run() {
                            // Runs on a worker thread; clearing first means a second send rebuilds
                            // the list instead of adding to the files from the first.
                            imageFiles.clear();
                            // Any path containing ".gif" is sent as the original file; each other
                            // picture is decoded and re-encoded by JpegUtils to an output path
                            // derived from its own file.
                            for (int i = 0; i < selectedImages.size(); i++) {
                                //压缩非gif图片，降低上传资源
                                if(selectedImages.get(i).path.contains(".gif")){
                                    imageFiles.add(new File(selectedImages.get(i).path));
                                }else {
                                    Bitmap bitmap =  JpegUtils.decodeBitmap(selectedImages.get(i).path);
                                    String path = JpegUtils.compressBitmapPath(bitmap,bitmap.getWidth(),bitmap.getHeight(),  JpegUtils.getOutputPath(PublishPicActivity.this,new File(selectedImages.get(i).path)),20);
                                    // An unwritten copy falls back to the picked picture, as gifs are sent.
                                    File file = new File(path != null ? path : selectedImages.get(i).path);
                                    imageFiles.add(file);
                                }
                            }
                            // Glide is started on the main thread, and the Handler message is sent
                            // only from onResourceReady, so the upload begins once the first file
                            // has loaded into the preview image.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(PublishPicActivity.this)
                                            .load(imageFiles.get(0))
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    showMainStylePic.setImageBitmap(resource);
                                                    handler.sendEmptyMessage(0);
                                                }
                                            });
                                }
                            });
                            super.run();
                        }
                    }.start();
                    break;
                case R.id.add_redpackage:
                    Bundle bundle = new Bundle();
                    bundle.putString("eventType", "pic");
                    startNewActivity(AddRedPackageActivity.class, bundle);
                    break;
                // cancel and confirm belong to the dialog built in showExitDialog; confirm also
                // leaves the screen through closeWithAnim.
                case R.id.cancel:
                    exitDialog.dismiss();
                    break;
                case R.id.confirm:
                    exitDialog.dismiss();
                    closeWithAnim();
                    break;

            }
        }
    };

    /**
     * Created along with the activity on the main thread, so handleMessage runs there as well.
     * Message 0 comes from the Glide callback and starts the upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 图片处理完成后提交发布
            if (msg.what == 0) {

                // The upload starts first; with no share targets the screen then closes at once
                // without waiting, so the presenter's answer reaches only EventBus posts and the
                // finishing path in repeatLogin.
                presenter.issueWithImages(redPackageParameter, imageFiles);
                if (shareTargets.size()<=0){
                    loadingDialog.dismiss();
                    mMainLayout.setVisibility(View.VISIBLE);
                    mIssueLayout.setVisibility(View.GONE);
                    // overridePendingTransition has to follow finish for the exit animation to
                    // replace the default one.
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                    EventBus.getDefault().post(new EventMessage<>("issueFinish",false));
                }

            }
            super.handleMessage(msg);

        }
    };
    /**
     * Success, error and cancel all move the chain on to the next target.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(getString(R.string.sharesuccess));
            onShareFinished(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(getString(R.string.sharefail));
            onShareFinished(platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            onShareFinished(platform);
        }
    };

    /**
     * Replaced by each showExitDialog call; the cancel and confirm cases dismiss the dialog built
     * last.
     */
    private AlertDialog exitDialog;

    /**
     * Builds a new dialog from layout_dialog_delpic with giveup_issue as its text and routes
     * confirm and cancel to clickListener. setContentView comes after show because an AlertDialog
     * installs its own content when first shown, which would replace a view set earlier.
     */
    private void showExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView type = (TextView) view.findViewById(R.id.exit_type);
        type.setText(R.string.giveup_issue);
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        exitDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        exitDialog.show();
        exitDialog.setContentView(view);

    }

    /**
     * Shares the first file of imageFiles to one target with shareListener as the callback, whose
     * handlers call onShareFinished to go on. WEIXIN_CIRCLE gets the picture alone; QZONE adds a
     * title, the remark or default_pic_remark when it is empty, and a link ending in eventId; SINA
     * puts share_imagecard, the remark if any and the same link into one text. Any other value
     * shares nothing.
     */
    private void shareToPlatform(SHARE_MEDIA target) {

        // Config.dialog is the loading dialog from initView; it is shown only while the window has
        // focus, and an exception from show is printed so the share still proceeds.
        if (hasWindowFocus()) {
            try {
                Config.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ShareAction action = new ShareAction(this);
        // The first upload file is decoded again here, so every target gets the same picture as
        // the preview card.
        UMImage image = new UMImage(this, BitmapFactory.decodeFile(imageFiles.get(0).getPath()));
        action.withMedia(image);
        if (target.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (target.equals(SHARE_MEDIA.QZONE)) {

            action.withTitle(getString(R.string.qzone_sharepic_text));
            if (!TextUtils.isEmpty(mRemark.getText().toString().trim())){
                action.withText(mRemark.getText().toString().trim());
            }else {
                action.withText(getString(R.string.default_pic_remark));
            }
            action.withTargetUrl("http://share.example/fx/main.html?eid=" + eventId);
            action.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
        } else if (target.equals(SHARE_MEDIA.SINA)) {
            if (!TextUtils.isEmpty(mRemark.getText().toString().trim())) {
                action.withText(getString(R.string.share_imagecard)+ mRemark.getText().toString().trim() + "http://share.example/fx/main.html?eid=" + eventId);
            } else {
                action.withText(getString(R.string.share_imagecard) + "http://share.example/fx/main.html?eid=" + eventId);
            }
            action.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }

    }

    /**
     * feedBack[0] is an int code and feedBack[1] the message shown. Codes 1 to 3 act alike: with
     * share targets the still-open screen's loading dialog is dismissed, otherwise issueFinish
     * with true is posted because the screen has already closed. Code 4 only shows the message;
     * other codes do nothing.
     */
    @Override
    public void handleError(Object... feedBack) {
        switch ((int) feedBack[0]) {

            case 1:
                if (shareTargets.size()>0){
                    loadingDialog.dismiss();
                }else {
                    EventBus.getDefault().post(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.show((String) feedBack[1]);
                break;
            case 2:
                if (shareTargets.size()>0){
                    loadingDialog.dismiss();
                }else {
                    EventBus.getDefault().post(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.show((String) feedBack[1]);
                break;
            case 3:
                if (shareTargets.size()>0){
                    loadingDialog.dismiss();
                }else {
                    EventBus.getDefault().post(new EventMessage<>("issueFinish", true));
                }
                ToastUtil.show((String) feedBack[1]);
                break;
            case 4:

                ToastUtil.show((String) feedBack[1]);
                break;
        }
    }

    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        // Without share targets the screen has closed already, so the home screen beneath asks
        // instead.
        if (isFinishing()) {
            EventBus.getDefault().post(new EventMessage<>("repeatLogin", null));
            return;
        }
        // While the screen is still open it shows its own relogin dialog, which onKeyDown checks
        // before acting on back.
        repeatLoginDialog = ReloginDialog.show(this);
        repeatLoginDialog.show();
    }

    /**
     * Undoes the EventBus registration from initView, so updateRedInfo stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back is swallowed while the loading dialog or the relogin dialog is showing; otherwise it
     * opens the exit dialog and returns false without passing the key to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loadingDialog.isShowing() && (repeatLoginDialog==null || !repeatLoginDialog.isShowing())) {
                showExitDialog();
                return false;
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once per finished share, whatever its outcome. The case is picked by how many targets
     * were ticked and by the position of platform in shareTargets: every target but the last
     * starts the next one, and the last shows the preview card, posts showHint when
     * getOneDayMaxRewards() is above 0 and finishes with the exit animation. With [SINA, QZONE], a
     * SINA callback shares to QZONE and the QZONE callback closes the screen.
     */
    private void onShareFinished(SHARE_MEDIA platform){
        // Cases 1 to 3 match the number of ticked boxes.
        switch (shareTargets.size()){
            case 1:
                mMainLayout.setVisibility(View.VISIBLE);
                mIssueLayout.setVisibility(View.GONE);
                if (issueResult.getOneDayMaxRewards() > 0) {
                    EventBus.getDefault().post(new EventMessage<>("showHint", issueResult));
                }
                finish();
                overridePendingTransition(0, R.anim.issue_exit_anim);
                break;
            case 2:

                if (platform.equals(shareTargets.get(0))) {
                    shareToPlatform(shareTargets.get(1));
                }else  if (platform.equals(shareTargets.get(1))) {
                    mMainLayout.setVisibility(View.VISIBLE);
                    mIssueLayout.setVisibility(View.GONE);
                    if (issueResult.getOneDayMaxRewards() > 0) {
                        EventBus.getDefault().post(new EventMessage<>("showHint", issueResult));
                    }
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;
            case 3:
                if (platform.equals(shareTargets.get(0))) {
                    shareToPlatform(shareTargets.get(1));
                }else  if (platform.equals(shareTargets.get(1))) {
                    shareToPlatform(shareTargets.get(2));
                }else  if (platform.equals(shareTargets.get(2))) {
                    mMainLayout.setVisibility(View.VISIBLE);
                    mIssueLayout.setVisibility(View.GONE);
                    if (issueResult.getOneDayMaxRewards() > 0) {
                        EventBus.getDefault().post(new EventMessage<>("showHint", issueResult));
                    }
                    finish();
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                }
                break;

        }
    }
}

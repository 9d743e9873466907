/*
 * Shows and edits the signed-in user's profile and the app's local settings: avatar, nickname,
 * location, password, feedback, notification sound, push toggle, cache, updates and logout.
 * initView fills the bound views from MyApplication.userInfo and stored preferences, then wires
 * every row to one SafeClickListener. That listener also handles the buttons of the dialogs built
 * by the show*Dialog methods, which all share the single dialog field. A new avatar arrives as an
 * EventBus message tagged "file", is compressed and uploaded through EditProfilePresenter, and the
 * presenter reports back through the EditProfileView callbacks. initView's EventBus registration
 * and presenter creation are undone in onDestroy, so the two must stay paired.
 */
package com.elvera.gulucheng.profile.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.adpater.CityPickerAdapter;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.CityDataHelper;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.JpegUtils;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.SwitchButton;
import com.elvera.gulucheng.common.view.photoView.ImageLocationInfo;
import com.elvera.gulucheng.common.view.photoView.PhotoView;
import com.elvera.gulucheng.common.view.wheel.OnWheelChangedListener;
import com.elvera.gulucheng.common.view.wheel.OnWheelScrollListener;
import com.elvera.gulucheng.common.view.wheel.WheelView;
import com.elvera.gulucheng.imagepicker.activity.ImageCropActivity;
import com.elvera.gulucheng.imagepicker.activity.ImageGridActivity;
import com.elvera.gulucheng.imagepicker.util.AvatarTransformation;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.profile.presenter.EditProfilePresenter;
import com.elvera.gulucheng.profile.view.EditProfileView;
import com.elvera.gulucheng.setting.activity.AboutActivity;
import com.elvera.gulucheng.setting.activity.FeedBackActivity;
import com.elvera.gulucheng.setting.activity.InviteFriendsActivity;
import com.elvera.gulucheng.setting.activity.SettingNickNameActivity;
import com.elvera.gulucheng.setting.activity.UpdatePwdActivity;
import com.elvera.gulucheng.update_version.DownloadService;
import com.elvera.gulucheng.update_version.UpdateAppDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：修改个人信息
 */
public class ProfileActivity extends BaseActivity implements EditProfileView {

    /**
     * Request codes passed when starting child screens. onActivityResult tells results apart only
     * by these values together with the result code. REQUEST_CODE_CROP_IMAGE is the camera request
     * given to takePicture.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 1001;
    private static final int REQUEST_CODE_NICKNAME = 1001;
    private static final int REQUEST_CODE_SEX = 1003;
    /**
     * Permission request codes. onRequestPermissionsResult uses them to resume either the camera
     * or the gallery once every requested permission is granted.
     */
    private static final int REQUEST_CODE_CALL_CAMERA_PERMISSON = 201;
    private static final int REQUEST_CODE_CALL_GALLERY_PERMISSON = 202;
    /**
     * Used to launch ImageCropActivity after a camera shot. onActivityResult has no branch for
     * this code.
     */
    private static final int REQUEST_CODE_CROP_IMAGE_TWO = 1004;

    /**
     * Result codes the child screens return. onActivityResult reads a result's extras only when
     * both the request code and the result code match.
     */
    private static final int RESULT_CODE_NICKNAME = 1000;
    private static final int RESULT_CODE_SEX = 1002;

    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.userPhoto)
    ImageView userPhoto;
    @Bind(R.id.setting_photo)
    RelativeLayout settingPhoto;
    @Bind(R.id.userNickName)
    TextView userNickName;
    @Bind(R.id.setting_nickname)
    RelativeLayout settingNickname;
    @Bind(R.id.userSex)
    TextView userSex;
    @Bind(R.id.setting_gender)
    RelativeLayout settingGender;
    @Bind(R.id.userLocation)
    TextView userLocation;
    @Bind(R.id.setting_location)
    RelativeLayout settingLocation;
    @Bind(R.id.setting_pwd)
    RelativeLayout settingPwd;
    @Bind(R.id.setting_feedback)
    RelativeLayout settingFeedback;
    @Bind(R.id.clear_cache)
    RelativeLayout clearCache;
    @Bind(R.id.setting_push_sound)
    RelativeLayout settingPushSound;
    @Bind(R.id.push_switch_btn)
    SwitchButton pushSwitchBtn;
    @Bind(R.id.current_sound)
    TextView currentSound;
    @Bind(R.id.about_my)
    RelativeLayout aboutMy;
    @Bind(R.id.logout)
    TextView logout;
    @Bind(R.id.bg_zoom)
    ImageView bgZoom;
    @Bind(R.id.img_zoom)
    PhotoView imgZoom;
    @Bind(R.id.frame_zoom)
    FrameLayout frameZoom;
    @Bind(R.id.versionName)
    TextView mVersionName;
    @Bind(R.id.tag_update)
    ImageView mTagUpdate;
    @Bind(R.id.update_version)
    RelativeLayout mUpdateVersion;
    @Bind(R.id.invite_friends)
    RelativeLayout mInviteFriends;


    /**
     * Created in initView, so every click handler and callback that uses it assumes initView has
     * already run.
     */
    private EditProfilePresenter profilePresenter;
    /**
     * Compressed avatar file set in getEventMessage and handed to the presenter through
     * getAvatarFile. It is null until a picture has been picked.
     */
    private File photoFile;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until repeatLogin runs, which is why onKeyDown checks for null before asking
     * whether it is showing.
     */
    private ReloginDialog reLoginDialog;
    private CityDataHelper cityDataHelper;
    /**
     * Default province and city for the wheels. initView replaces them when the stored city code
     * contains a dash. The wheel listeners update them, and the ok button writes them into
     * userLocation.
     */
    private String selectedProvince = "北京市";
    private String selectedCity = "东城区";
    /**
     * The label for the notification sound. The radio listeners in showSoundDialog update it at
     * once, but it only reaches currentSound when confirm_sound is clicked.
     */
    private String soundName;
    /**
     * Only the most recently shown dialog is kept here. showDialog overwrites it, and every
     * dismiss in clickListener acts on whichever dialog is current.
     */
    private AlertDialog dialog;

    /**
     * Fades for the zoom backdrop. initView sets both to 300 ms and makes the fade-out hide bgZoom
     * when it ends.
     */
    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Screen position of the small avatar, recorded when the zoom opens. imgZoom.animateTo uses it
     * to shrink back to that spot.
     */
    private ImageLocationInfo zoomInfo;
    /**
     * When true, the confirm button starts DownloadService instead of logging out. Both cancel and
     * confirm reset it to false.
     */
    private boolean pendingDownload;
    /**
     * These lists back the wheel adapters. showCityDialog replaces provinces and cities each time
     * it runs.
     */
    private ArrayList<String> provinces = new ArrayList<String>();
    private ArrayList<String> cities = new ArrayList<String>();
    private CityPickerAdapter provinceAdapter;
    private CityPickerAdapter cityAdapter;

    /**
     * The Handler is created while the activity is constructed on the main thread, so its message
     * is handled there. That lets the cache-clearing worker thread show its toast safely. The
     * message's content is ignored.
     */
    private Handler clearCacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.show(getString(R.string.finish_clear_cache));
        }
    };

    @Override
    public void initView() {
        // Defaults to true, so the switch shows push as on until the user turns it off.
        pushSwitchBtn.setChecked(PrefUtils.getBoolean(this, "isReceiverPush", true));
        // ImagePicker is a shared singleton, so single selection with cropping is set again each
        // time this screen opens.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);
        StatusBarUtil.setColor(ProfileActivity.this, getResources().getColor(R.color.app_main_color), 30);
        EventBus.getDefault().register(ProfileActivity.this);
        cityDataHelper = new CityDataHelper(this);
        // The returned dialog is reused for every save and upload. onKeyDown and the presenter
        // callbacks call it without a null check.
        loadingDialog = LoadingDialog.show(this);
        profilePresenter = new EditProfilePresenter(this, this);
        btnLoginBack.setOnClickListener(clickListener);
        // Everything above the userInfo check runs even when no user is loaded. Everything below
        // it, including every listener except the back button's, is set only when
        // MyApplication.userInfo is non-null.
        tvTitle.setText(R.string.person_setting);

        // A stored notificationSound of 0, which is also the default, selects the app sound; any
        // other value selects the system sound. showSoundDialog only ever writes 0 or 1.
        if (0 == PrefUtils.getInt(this, "notificationSound", 0))
            soundName = getString(R.string.chuanwa_sound);
        else
            soundName = getString(R.string.system_sound);
        currentSound.setText(soundName);

        // The update badge is only ever made visible here, never hidden. It therefore depends on
        // the badge starting out hidden.
        if (PrefUtils.getBoolean(ProfileActivity.this, "newVersion", false))
            mTagUpdate.setVisibility(View.VISIBLE);

        // Formats the current_version_name string with the installed version name looked up for
        // this package.
        mVersionName.setText(getResources().getString(R.string.current_version_name,DensityUtils.getVersionName(ProfileActivity.this,getPackageName())));

        if (MyApplication.userInfo != null) {
            if (!TextUtils.isEmpty(MyApplication.userInfo.getAvatar())) {
                ImageLoader.getInstance().displayAvatar(ProfileActivity.this, MyApplication.userInfo.getAvatar(), userPhoto, R.mipmap.default_photo);
            } else {
                userPhoto.setImageResource(R.mipmap.default_photo);
            }
            if (!TextUtils.isEmpty(MyApplication.userInfo.getNickName()))
                userNickName.setText(MyApplication.userInfo.getNickName());

            // A gender of 1 shows "man"; every other value, including 0 or an unset field, shows
            // "woman".
            if (1 == MyApplication.userInfo.getGender())
                userSex.setText(getString(R.string.man));
            else
                userSex.setText(getString(R.string.woman));

            // The city code is shown as-is and also parsed for the wheels. For "A-B", the split
            // gives province A and city B. With more dashes, only the first two parts are used.
            // Without a dash, the default province and city stay in place.
            if (!TextUtils.isEmpty(MyApplication.userInfo.getCityCode())) {
                userLocation.setText(MyApplication.userInfo.getCityCode());
                if (MyApplication.userInfo.getCityCode().contains("-")) {
                    String[] split = MyApplication.userInfo.getCityCode().split("-");
                    selectedProvince = split[0];
                    selectedCity = split[1];
                }
            }

            logout.setOnClickListener(clickListener);
            settingFeedback.setOnClickListener(clickListener);
            settingGender.setOnClickListener(clickListener);
            settingLocation.setOnClickListener(clickListener);
            settingNickname.setOnClickListener(clickListener);
            settingPhoto.setOnClickListener(clickListener);
            settingPwd.setOnClickListener(clickListener);
            aboutMy.setOnClickListener(clickListener);
            imgZoom.setOnClickListener(clickListener);
            mUpdateVersion.setOnClickListener(clickListener);
            mInviteFriends.setOnClickListener(clickListener);
            clearCache.setOnClickListener(clickListener);
            settingPushSound.setOnClickListener(clickListener);



            imgZoom.enable();
            // Mirrors the switch straight into the isReceiverPush preference that initView reads
            // back the next time the screen opens.
            pushSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b)
                        PrefUtils.putBoolean(ProfileActivity.this, "isReceiverPush", true);
                    else
                        PrefUtils.putBoolean(ProfileActivity.this, "isReceiverPush", false);
                }
            });

            fadeInAnimation.setDuration(300);
            fadeOutAnimation.setDuration(300);
            // Only the fade-out needs a listener. The zoom-open path sets bgZoom visible directly,
            // but closing must wait for the fade to finish before hiding it.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    bgZoom.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    /**
     * One listener handles the screen rows and every dialog button, telling them apart only by
     * view id. Buttons in different dialogs that share an id therefore behave the same.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                // Closes the zoom: it leaves full screen, fades the backdrop, shrinks the photo
                // back to zoomInfo, and hides the frame only after that animation finishes.
                // onBackPressed repeats these same steps.
                case R.id.img_zoom:
                    DensityUtils.setFullScreen(ProfileActivity.this, false);
                    bgZoom.startAnimation(fadeOutAnimation);
                    imgZoom.animateTo(zoomInfo, new Runnable() {
                        public void run() {
                            frameZoom.setVisibility(View.GONE);
                        }
                    });
                    break;
                case R.id.setting_nickname:
                    // Passes the current nickname to the editor screen. onActivityResult expects
                    // the edited value back under the same "nickName" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("nickName", MyApplication.userInfo.getNickName());
                    startNewActivityForResult(SettingNickNameActivity.class, REQUEST_CODE_NICKNAME, bundle);
                    break;
                case R.id.setting_photo:
                    showPhotoDialog();
                    break;
                case R.id.setting_location:
                    showCityDialog();
                    break;
                case R.id.setting_pwd:
                    startNewActivity(UpdatePwdActivity.class);
                    break;
                // Glide's disk cache must be cleared off the main thread, so it runs on a new
                // Thread. The toast comes at least a second after the click. Errors are only
                // printed, and the toast is still shown afterwards.
                case R.id.clear_cache:
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Glide.get(getApplicationContext()).clearDiskCache();
                                sleep(1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            clearCacheHandler.sendEmptyMessage(0);
                        }
                    }.start();
                    break;
                case R.id.setting_push_sound:
                    showSoundDialog();
                    break;
                case R.id.invite_friends:
                    startNewActivity(InviteFriendsActivity.class);
                    break;
                case R.id.setting_feedback:
                    startNewActivity(FeedBackActivity.class);
                    break;
                case R.id.update_version:
                    // Reads the newVersion preference also used for the badge. When it is true,
                    // the update dialog opens; otherwise the user sees a toast saying this is the
                    // latest version.
                    if (PrefUtils.getBoolean(ProfileActivity.this, "newVersion", false))
                        UpdateAppDialog.showUpdateDialog(ProfileActivity.this);
                    else
                        ToastUtil.show(getString(R.string.last_version));
                    break;
                case R.id.about_my:
                    startNewActivity(AboutActivity.class);
                    break;
                case R.id.logout:
                    showLogoutDialog();
                    break;
                case R.id.cancel:
                    // Cancel is shared by the logout dialog and the download prompt. It clears any
                    // pending download so a later confirm logs out instead.
                    if (pendingDownload)
                        pendingDownload = false;
                    dialog.dismiss();
                    break;
                // Confirm is also shared. It either starts DownloadService with the update URL and
                // a file name, or sends a logout request with the user's id and login token.
                case R.id.confirm:
                    dialog.dismiss();
                    if (pendingDownload) {
                        Intent intent = new Intent(ProfileActivity.this, DownloadService.class);
                        intent.putExtra("url", MyApplication.updateInfo.getApkurl());
                        intent.putExtra("fileName", "chuanwa_beta.apk");
                        startService(intent);
                        pendingDownload = false;
                    } else {
                        profilePresenter.logout(MyApplication.userInfo.getId(), MyApplication.userInfo.getLoginToken());
                    }
                    break;
                case R.id.dismiss:
                    dialog.dismiss();
                    break;
                case R.id.cancel_dialog:
                    dialog.dismiss();
                    break;
                case R.id.confirm_sound:
                    dialog.dismiss();
                    currentSound.setText(soundName);
                    break;
                // The location is saved only when both names are non-empty. userLocation shows the
                // new text before the request is answered. The loading dialog is closed again by
                // onUserInfoSaved, showNoNetWork or handleError.
                case R.id.ok:
                    if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedCity)) {
                        loadingDialog.show();
                        userLocation.setText(selectedProvince + "-" + selectedCity);
                        profilePresenter.updateLocation();
                    }
                    dialog.dismiss();
                    break;
                case R.id.from_gallery:
                    dialog.dismiss();
                    openGallery();
                    break;
                case R.id.from_camera:
                    dialog.dismiss();
                    openCamera();
                    break;
                case R.id.current_photo:
                    // Records where the small avatar sits before going full screen, so the closing
                    // animation can return to the same spot.
                    zoomInfo = PhotoView.getImageViewInfo(userPhoto);
                    DensityUtils.setFullScreen(ProfileActivity.this, true);
                    bgZoom.startAnimation(fadeInAnimation);
                    bgZoom.setVisibility(View.VISIBLE);
                    frameZoom.setVisibility(View.VISIBLE);
                    // Loads the full avatar URL into the zoom view, with default_image as the
                    // placeholder, after the frame has been made visible.
                    ImageLoader.getInstance().displayImage(ProfileActivity.this, MyApplication.userInfo.getAvatar(), imgZoom, R.mipmap.default_image);
                    dialog.dismiss();
                    break;
            }
        }
    };


    /**
     * On Android 6.0 and later, the camera needs camera and both storage permissions at runtime.
     * If any is missing, all three are requested and onRequestPermissionsResult takes the picture
     * later. Older versions grant them at install, so the picture is taken directly.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(ProfileActivity.this,
                    Manifest.permission.CAMERA);
            int readStoragePermission = ContextCompat.checkSelfPermission(ProfileActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(ProfileActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().takePicture(ProfileActivity.this, REQUEST_CODE_CROP_IMAGE);
            } else
                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission
                        .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CALL_CAMERA_PERMISSON);
        } else
            ImagePicker.getInstance().takePicture(ProfileActivity.this, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Works like openCamera, but checks only the two storage permissions before opening
     * ImageGridActivity. The picked image comes back as the EventBus "file" message.
     */
    private void openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermission = ContextCompat.checkSelfPermission(ProfileActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(ProfileActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
                startNewActivity(ImageGridActivity.class);
            } else
                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CALL_GALLERY_PERMISSON);
        } else
            startNewActivity(ImageGridActivity.class);
    }

    /**
     * setContentView comes after show because AlertDialog installs its own content when it is
     * first shown. Content set earlier would be replaced. Each call builds a new dialog and
     * overwrites the dialog field.
     */
    private void showDialog(View view) {
        dialog = new AlertDialog.Builder(ProfileActivity.this, R.style.dialog).create();
        dialog.show();
        dialog.setContentView(view);
    }

    /**
     * The dialog's header shows the same avatar as the screen, or default_photo when there is
     * none. Its three options route back through clickListener.
     */
    private void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_settingphoto_dialog, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.current_photo);
        LinearLayout fromCamera = (LinearLayout) view.findViewById(R.id.from_camera);
        LinearLayout fromGallery = (LinearLayout) view.findViewById(R.id.from_gallery);
        ImageView imageView = (ImageView) view.findViewById(R.id.photo);

        if (!TextUtils.isEmpty(MyApplication.userInfo.getAvatar())) {
            ImageLoader.getInstance().displayAvatar(ProfileActivity.this, MyApplication.userInfo.getAvatar(), imageView, R.mipmap.default_photo);
        } else {
            imageView.setImageResource(R.mipmap.default_photo);
        }

        linearLayout.setOnClickListener(clickListener);
        fromCamera.setOnClickListener(clickListener);
        fromGallery.setOnClickListener(clickListener);
        showDialog(view);
    }

    private void showLogoutDialog() {
        // Reuses the delete-picture layout with the logout prompt text. Its confirm and cancel ids
        // are the shared ones handled in clickListener.
        View logoutdialog = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView tv_confirm = (TextView) logoutdialog.findViewById(R.id.confirm);
        TextView tv_cancel = (TextView) logoutdialog.findViewById(R.id.cancel);
        TextView textView = (TextView) logoutdialog.findViewById(R.id.exit_type);
        textView.setText(R.string.sure_logout);
        tv_confirm.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        showDialog(logoutdialog);
    }

    /**
     * The preference is written as soon as a radio button is checked. Confirm only copies
     * soundName into currentSound, and cancel does not restore the earlier stored value.
     */
    private void showSoundDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_choose_sound, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm_sound);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_dialog);
        RadioButton chuanwaSound = (RadioButton) view.findViewById(R.id.chuanwa_sound);
        RadioButton systemSound = (RadioButton) view.findViewById(R.id.system_sound);

        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        // The initial check is set before the listeners are attached, so opening the dialog does
        // not write the preference.
        if (0 == PrefUtils.getInt(this, "notificationSound", 0))
            chuanwaSound.setChecked(true);
        else {
            systemSound.setChecked(true);
        }

        chuanwaSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    PrefUtils.putInt(ProfileActivity.this, "notificationSound", 0);
                    soundName = getString(R.string.chuanwa_sound);
                }
            }
        });

        systemSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    PrefUtils.putInt(ProfileActivity.this, "notificationSound", 1);
                    soundName = getString(R.string.system_sound);
                }
            }
        });

        showDialog(view);
    }

    /**
     * Builds the two-wheel picker, starting from selectedProvince and selectedCity. Each wheel's
     * change listener updates the matching field, and the ok button saves the result.
     */
    private void showCityDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_citypicker, null);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        ok.setOnClickListener(clickListener);
        dismiss.setOnClickListener(clickListener);

        final WheelView provinceWheel = (WheelView) view.findViewById(R.id.wv_province);
        final WheelView cityWheel = (WheelView) view.findViewById(R.id.wv_city);

        provinces = cityDataHelper.getProvinces();
        // The province index is passed both to the adapter and to setCurrentItem, so the adapter
        // and the wheel start on the same row.
        provinceAdapter = new CityPickerAdapter(this, provinces, cityDataHelper.getProvinceIndex(selectedProvince),
                16, 16);
        provinceWheel.setVisibleItems(3);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(cityDataHelper.getProvinceIndex(selectedProvince));
        provinceWheel.setShadowColor(0, 0, 0);
        provinceWheel.setWheelBackground(R.color.white);
        provinceWheel.setWheelForeground(R.color.transparent);
        // Posted so the first highlight runs only after the wheel has been laid out.
        // highlightWheelItem walks the adapter's item views.
        provinceWheel.post(new Runnable() {
            @Override
            public void run() {
                String currentText = (String) provinceAdapter.getItemText(provinceWheel.getCurrentItem());
                highlightWheelItem(currentText, provinceAdapter);
            }
        });

        cities = cityDataHelper.getCities(selectedProvince);
        cityAdapter = new CityPickerAdapter(this, cities, cityDataHelper.getCityIndex(selectedCity), 16, 16);
        cityWheel.setVisibleItems(3);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(cityDataHelper.getCityIndex(selectedCity));
        cityWheel.setShadowColor(0, 0, 0);
        cityWheel.setWheelBackground(R.color.white);
        cityWheel.setWheelForeground(R.color.transparent);
        cityWheel.post(new Runnable() {
            @Override
            public void run() {
                String currentText = (String) cityAdapter.getItemText(cityWheel.getCurrentItem());
                highlightWheelItem(currentText, cityAdapter);
            }
        });

        // On a new province, it builds a fresh city adapter from the cities list, moves the city
        // wheel to its first row, and takes that row's text as selectedCity. This keeps the pair
        // consistent even if the user never touches the city wheel.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                selectedProvince = currentText;
                highlightWheelItem(currentText, provinceAdapter);
                cityDataHelper.getCities(currentText);
                cityAdapter = new CityPickerAdapter(ProfileActivity.this, cities, 0, 16, 16);
                cityWheel.setVisibleItems(3);
                cityWheel.setCurrentItem(0);
                String currentText1 = (String) cityAdapter.getItemText(cityWheel.getCurrentItem());
                selectedCity = currentText1;
                highlightWheelItem(currentText1, cityAdapter);
                cityWheel.setViewAdapter(cityAdapter);
            }
        });
        // Highlights again once scrolling settles, because intermediate change events may
        // highlight items that are no longer centered.
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                highlightWheelItem(currentText, provinceAdapter);
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                selectedCity = currentText;
                highlightWheelItem(currentText, cityAdapter);
            }
        });
        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                highlightWheelItem(currentText, cityAdapter);
            }
        });
        showDialog(view);
    }

    /**
     * Matches by displayed text, not by position. Every view gets size 16, the dark color when its
     * text equals selectedItem and the light color otherwise. Duplicate names are therefore all
     * highlighted together.
     */
    private void highlightWheelItem(String selectedItem, CityPickerAdapter adapter) {
        ArrayList<View> itemsToHighLight = adapter.getItemViews();
        int size = itemsToHighLight.size();
        for (int i = 0; i < size; i++) {
            final TextView view = (TextView) itemsToHighLight.get(i);
            if (selectedItem.equals(view.getText().toString())) {
                view.setTextSize(16);
                view.setTextColor(getResources().getColor(R.color.color_30363f));
            } else {
                view.setTextSize(16);
                view.setTextColor(getResources().getColor(R.color.color_c9ced4));
            }
        }
    }

    /**
     * The nickname result sets the label from the returned "nickName" extra. The sex result shows
     * "man" only for an extra of 1; a missing extra defaults to 0 and shows "woman".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NICKNAME && resultCode == RESULT_CODE_NICKNAME && data != null)
            userNickName.setText(data.getStringExtra("nickName"));
        if (requestCode == REQUEST_CODE_SEX && resultCode == RESULT_CODE_SEX && data != null) {
            if (data.getIntExtra("sex", 0) == 1)
                userSex.setText(getString(R.string.man));
            else
                userSex.setText(getString(R.string.woman));
        }
        // After a successful camera shot, the new photo is added to the gallery. The picker's
        // selection is then replaced with that single image before the cropper starts, so the
        // cropper works on exactly this file.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CROP_IMAGE) {// 调用相机
            ImagePicker.galleryAddPic(this, ImagePicker.getInstance().getTakeImageFile());
            ImageItem item = new ImageItem();
            item.path = ImagePicker.getInstance().getTakeImageFile().getAbsolutePath();
            ImagePicker.getInstance().clearSelectedImages();
            ImagePicker.getInstance().addSelectedImageItem(0, item, true);
            startNewActivityForResult(ImageCropActivity.class, REQUEST_CODE_CROP_IMAGE_TWO);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isProcess = true;
        // Back returns false once handled here. While the loading or relogin dialog is showing, it
        // returns true without acting, which consumes the key. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back is only handled here while no loading or relogin dialog is showing
            if (!loadingDialog.isShowing() && (reLoginDialog == null || !reLoginDialog.isShowing())) {
                onBackPressed();
                isProcess = false;
            }
        } else {
            isProcess = super.onKeyDown(keyCode, event);
        }
        return isProcess;
    }

    @Override
    public String getNickName() {
        return userLocation.getText().toString().trim();
    }

    /**
     * Clears the in-memory user and finishes every activity tracked by AppManager before opening
     * the login screen, so the old session's screens cannot be returned to.
     */
    @Override
    public void onPasswordChanged() {
        MyApplication.userInfo = null;
        AppManager.getInstance().finishAllActivity();
        startNewActivity(LoginActivity.class);
    }

    @Override
    public File getAvatarFile() {
        return photoFile;
    }

    /**
     * Posts "updateUser" so any other subscriber can refresh its copy of the user after a save.
     */
    @Override
    public void onUserInfoSaved() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.save_success));
        EventBus.getDefault().post(new EventMessage("updateUser", null));
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    /**
     * Expects a String at params[1], which is shown as the toast. Other entries are ignored.
     */
    @Override
    public void handleError(Object... params) {
        loadingDialog.dismiss();
        ToastUtil.show((String) params[1]);
    }

    @Override
    public void repeatLogin() {
        // A new relogin dialog is created on each call and stored, so onKeyDown checks the newest
        // one.
        reLoginDialog = ReloginDialog.show(this);
        reLoginDialog.show();
    }

    /**
     * Delivered on the main thread, because it touches views. Only messages tagged "file" are
     * handled. The picked image is decoded and recompressed at quality 20 into a path derived from
     * the original file. The screen shows the original file through Glide, while the compressed
     * copy is what uploadAvatar sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage<File> eventMessage) {
        if ("file".equals(eventMessage.tag)) {
            loadingDialog.show();
            Bitmap bitmap = JpegUtils.decodeBitmap(eventMessage.content.getPath());
            String path = JpegUtils.compressBitmapPath(bitmap, bitmap.getWidth(),
                    bitmap.getHeight(), JpegUtils.getSavePath(this, new File(eventMessage.content.getPath())), 20);
            // An unwritten copy falls back to the picked picture.
            photoFile = new File(path != null ? path : eventMessage.content.getPath());
            Glide.with(this).load(eventMessage.content.getAbsolutePath()).error(R.mipmap.default_photo).transform(new AvatarTransformation(this)).into(userPhoto);
            // uploadAvatar gets the file through getAvatarFile, so photoFile has to be assigned
            // first.
            profilePresenter.uploadAvatar();
        }
    }

    /**
     * Tells the presenter the view is gone and detaches it before unregistering from EventBus, so
     * later presenter callbacks and "file" events do not reach this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        profilePresenter.onViewDestroy();
        profilePresenter.removeView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always leaves full screen first. If the zoom is open, back only closes it the same way as
     * tapping the photo; a second back then closes the screen.
     */
    @Override
    public void onBackPressed() {
        DensityUtils.setFullScreen(ProfileActivity.this, false);
        if (frameZoom.getVisibility() == View.VISIBLE) {
            bgZoom.startAnimation(fadeOutAnimation);
            imgZoom.animateTo(zoomInfo, new Runnable() {
                public void run() {
                    frameZoom.setVisibility(View.GONE);
                }
            });
        } else
            closeWithAnim();
    }

    /**
     * If any requested permission was refused, a toast is shown and nothing else happens.
     * Otherwise the request code selects whether to take the picture or open the gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(getString(R.string.no_permisson));
                return;
            }
        }
        switch (requestCode) {
            case REQUEST_CODE_CALL_CAMERA_PERMISSON:
                ImagePicker.getInstance().takePicture(ProfileActivity.this, REQUEST_CODE_CROP_IMAGE);
                break;
            case REQUEST_CODE_CALL_GALLERY_PERMISSON:
                startNewActivity(ImageGridActivity.class);
                break;
        }
    }

}

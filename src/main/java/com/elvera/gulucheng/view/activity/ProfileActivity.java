/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, province and city, plus
 * entries for password, feedback, about, app update and logout. initView reads the global
 * MyApplication.user into the labels. It also sends every row click, and every button in the
 * dialogs this class builds, to one shared debounced listener. A new avatar reaches the activity
 * as an EventBus "file" message. It is compressed into photoFile, which the presenter reads back
 * through getFile during uploadAvatar; the presenter then reports back through onComplete, update,
 * showLoading or hideLoading. Results from the nickname, gender and camera screens come back
 * through onActivityResult.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.AccountPrefs;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.ProvinceCityLoader;
import com.elvera.gulucheng.common.compress.ImageCompressor;
import com.elvera.gulucheng.common.picker.AvatarTransformation;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.ProfilePresenter;
import com.elvera.gulucheng.view.adapter.CityWheelAdapter;
import com.elvera.gulucheng.view.contract.FileDownloadView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.photoView.DisplayState;
import com.elvera.gulucheng.widgets.photoView.PhotoView;
import com.elvera.gulucheng.widgets.wheel.WheelView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseActivity implements FileDownloadView {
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
    @Bind(R.id.tag_update)
    ImageView mTagUpdate;
    @Bind(R.id.versionName)
    TextView mVersionName;
    @Bind(R.id.update_version)
    RelativeLayout mUpdateVersion;
    /**
     * Zoom state that onBackPressed hands to imgZoom.animateTo when it closes the full-screen
     * avatar.
     */
    DisplayState zoomAnimator;
    /**
     * Holds whichever dialog was opened last, whether photo, logout, city picker or update; each
     * show method replaces it.
     */
    AlertDialog dialog;
    LoadingDialog loadingDialog;
    CityWheelAdapter provinceAdapter;
    CityWheelAdapter cityAdapter;
    ProvinceCityLoader cityDataProvider;
    boolean updateShowing;
    /**
     * The fade animations run for 300 ms, set in initView. fadeOut has a listener attached there
     * and is played on bgZoom when the zoom frame closes.
     */
    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    /**
     * A single listener instance serves every clickable view and every dialog button, so it must
     * tell them apart itself, presumably by view id.
     */
    private DebouncedClickListener clickListener = new ProfileClickListener(this);
    private ReloginDialog progressDialog;
    private ArrayList<String> provinces = new ArrayList<>();
    ArrayList<String> cities = new ArrayList<>();
    /**
     * Defaults for the city picker when the user has no "province-city" code; initView overwrites
     * them from the stored code.
     */
    String currentProvince = "北京市";
    String currentCity = "东城区";
    ProfilePresenter presenter;
    /**
     * Compressed avatar file set in getEventMessage just before uploadAvatar; null until a photo
     * has been picked.
     */
    private File photoFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView() {
        // The picker is put into single-selection mode with cropping on, matching the camera path
        // in onActivityResult, which selects exactly one image and then opens the crop screen.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCropMode(true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);
        // Registration is paired with the unregister call in onDestroy; until then the bus
        // delivers "file" messages to getEventMessage.
        EventBus.getDefault().register(this);
        cityDataProvider = new ProvinceCityLoader(this);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new ProfilePresenter(this, this);
        btnLoginBack.setOnClickListener(clickListener);
        tvTitle.setText(R.string.person_setting);
        // The update badge only appears when the "newVersion" preference is true; it defaults to
        // false when the key is missing.
        if (PrefsUtil.getBoolean(this, "newVersion", false)) {
            mTagUpdate.setVisibility(View.VISIBLE);
        }
        mVersionName.setText(getResources().getString(
                R.string.current_version_name, DensityUtil.getVersionName(this, getPackageName())));
        // With no signed-in user this returns early, so the profile labels keep their layout text
        // and only the back button has a listener.
        if (MyApplication.user == null) return;
        if (!TextUtils.isEmpty(MyApplication.user.getAvatar())) {
            ImageLoader.getInstance().load(this, MyApplication.user.getAvatar(),
                    userPhoto, R.mipmap.default_photo);
        } else {
            userPhoto.setImageResource(R.mipmap.default_photo);
        }
        if (!TextUtils.isEmpty(MyApplication.user.getNickName())) {
            userNickName.setText(MyApplication.user.getNickName());
        }
        // Gender code 1 shows the man label; every other value, 0 included, shows the woman label.
        // onActivityResult applies the same rule.
        if (1 == MyApplication.user.getGender()) {
            userSex.setText(getString(R.string.man));
        } else {
            userSex.setText(getString(R.string.woman));
        }
        if (!TextUtils.isEmpty(MyApplication.user.getCityCode())) {
            // Example: a code "A-B" is shown as-is, and currentProvince becomes "A" and
            // currentCity "B", so the picker opens on that pair. A code with no dash is shown but
            // leaves the defaults in place.
            userLocation.setText(MyApplication.user.getCityCode());
            // the city code holds "province-city"
            if (MyApplication.user.getCityCode().contains("-")) {
                String[] split = MyApplication.user.getCityCode().split("-");
                currentProvince = split[0];
                currentCity = split[1];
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
        // Zoom is enabled once here so the full-screen avatar can be pinched; imgZoom's click goes
        // to the shared listener like the other rows.
        imgZoom.enableZoom();
        fadeIn.setDuration(300);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new ProfileZoomAnimationListener(this));
    }

    @Override
    public void handleExtras(Bundle bundle) {
    }

    private void showDialog(View view) {
        // show() runs before setContentView, because an AlertDialog builds its own content when
        // first shown and would otherwise replace the custom view.
        dialog = new AlertDialog.Builder(this, R.style.dialog).b();
        dialog.show();
        dialog.setContentView(view);
    }

    /**
     * The dialog shows the current avatar, falling back to the default image when the avatar URL
     * is empty. Unlike initView it reads MyApplication.user without a null check, so it relies on
     * a user being signed in.
     */
    final void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_settingphoto_dialog, null);
        LinearLayout currentPhoto = (LinearLayout) view.findViewById(R.id.current_photo);
        LinearLayout fromCamera = (LinearLayout) view.findViewById(R.id.from_camera);
        LinearLayout fromGallery = (LinearLayout) view.findViewById(R.id.from_gallery);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        if (!TextUtils.isEmpty(MyApplication.user.getAvatar())) {
            ImageLoader.getInstance().load(this, MyApplication.user.getAvatar(),
                    photo, R.mipmap.default_photo);
        } else {
            photo.setImageResource(R.mipmap.default_photo);
        }
        currentPhoto.setOnClickListener(clickListener);
        fromCamera.setOnClickListener(clickListener);
        fromGallery.setOnClickListener(clickListener);
        showDialog(view);
    }

    final void showLogoutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        TextView exitType = (TextView) view.findViewById(R.id.exit_type);
        exitType.setText(R.string.sure_logout);
        confirmView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        showDialog(view);
    }

    /**
     * Builds a two-wheel province/city picker, each wheel showing three rows with 16-size text,
     * starting on currentProvince and currentCity. Each wheel gets a runnable posted to run after
     * layout, a changing listener and a scrolling listener. The province changing listener is
     * given wheelCity so that a new province can refill the city wheel. The city list is loaded
     * for currentProvince, so the two wheels start consistent.
     */
    final void showCityPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_citypicker, null);
        TextView okView = (TextView) view.findViewById(R.id.ok);
        TextView dismissView = (TextView) view.findViewById(R.id.dismiss);
        okView.setOnClickListener(clickListener);
        dismissView.setOnClickListener(clickListener);
        WheelView wheelProvince = (WheelView) view.findViewById(R.id.wv_province);
        WheelView wheelCity = (WheelView) view.findViewById(R.id.wv_city);
        provinces = cityDataProvider.loadProvinces();
        provinceAdapter = new CityWheelAdapter(this, provinces, cityDataProvider.indexOfProvince(currentProvince), 16, 16);
        wheelProvince.setVisibleItems(3);
        wheelProvince.setViewAdapter(provinceAdapter);
        wheelProvince.setCurrentItem(cityDataProvider.indexOfProvince(currentProvince));
        wheelProvince.setShadowColor(0, 0, 0);
        wheelProvince.setWheelBackground(R.color.white);
        wheelProvince.setWheelForeground(R.color.transparent);
        wheelProvince.post(new ProfileProvinceUpdateRunnable(this, wheelProvince));
        cities = cityDataProvider.loadCities(currentProvince);
        cityAdapter = new CityWheelAdapter(this, cities, cityDataProvider.indexOfCity(currentCity), 16, 16);
        wheelCity.setVisibleItems(3);
        wheelCity.setViewAdapter(cityAdapter);
        wheelCity.setCurrentItem(cityDataProvider.indexOfCity(currentCity));
        wheelCity.setShadowColor(0, 0, 0);
        wheelCity.setWheelBackground(R.color.white);
        wheelCity.setWheelForeground(R.color.transparent);
        wheelCity.post(new ProfileCityUpdateRunnable(this, wheelCity));
        wheelProvince.addChangingListener(new ProfileProvinceChangedListener(this, wheelCity));
        wheelProvince.addScrollingListener(new ProfileProvinceScrollListener(this));
        wheelCity.addChangingListener(new ProfileCityChangedListener(this));
        wheelCity.addScrollingListener(new ProfileCityScrollListener(this));
        showDialog(view);
    }

    private void highlightSelected(String selected, CityWheelAdapter adapter) {
        ArrayList<View> itemsView = adapter.getItemViews();
        int size = itemsView.size();
        for (int i = 0; i < size; i++) {
            TextView item = (TextView) itemsView.get(i);
            if (selected.equals(item.getText().toString())) {
                item.setTextSize(16);
                item.setTextColor(getResources().getColor(R.color.color_444444));
            } else {
                item.setTextSize(16);
                item.setTextColor(getResources().getColor(R.color.color_cccccc));
            }
        }
    }

    /**
     * Reuses the logout dialog layout with a title, the update description from
     * MyApplication.update and update/cancel labels. updateShowing is set first so other code can
     * tell the update prompt is open. The local view is named dialog, hence this.dialog for the
     * field.
     */
    final void showUpdateDialog() {
        updateShowing = true;
        View dialog = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        TextView exitType = (TextView) dialog.findViewById(R.id.exit_type);
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        titleView.setText(R.string.update_hint);
        exitType.setText(MyApplication.update.getDescription());
        confirmView.setText(R.string.update_now);
        cancelView.setText(R.string.cancleupdate);
        confirmView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        this.dialog = new AlertDialog.Builder(this, R.style.dialog).b();
        this.dialog.show();
        this.dialog.setContentView(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname result needs both request and result codes to match and non-null data
        // before the label changes.
        if (requestCode == 1001 && resultCode == 1000 && data != null) {
            userNickName.setText(data.getStringExtra("nickName"));
        }
        if (requestCode == 1003 && resultCode == 1002 && data != null) {
            int sex = data.getIntExtra("sex", 0);
            if (sex == 1) {
                userSex.setText(getString(R.string.man));
            } else {
                userSex.setText(getString(R.string.woman));
            }
        }
        // -1 is Activity.RESULT_OK. The camera file is added to the gallery and becomes the only
        // selected image at index 0, then the crop screen opens with request code 1004.
        if (resultCode == -1 && requestCode == 1001) {
            ImagePicker.galleryAddPic(this, ImagePicker.getInstance().getTakePhotoFile());
            ImageItem imageItem = new ImageItem();
            imageItem.path = ImagePicker.getInstance().getTakePhotoFile().getAbsolutePath();
            ImagePicker.getInstance().clearSelectedImages();
            ImagePicker.getInstance().addSelectedImage(0, imageItem, true);
            openActivityForResult(ImageCropActivity.class, 1004);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the loading or relogin dialog is showing, so an upload or
            // session prompt can't be left by pressing back.
            if (loadingDialog.isShowing() || (progressDialog != null && progressDialog.isShowing())) {
                return true;
            }
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getUrl() {
        // Answers the view contract's getUrl with the trimmed location label text.
        return userLocation.getText().toString().trim();
    }

    @Override
    public void onLogoutSuccess() {
        // The user and saved password are cleared first, then every activity is finished before
        // LoginActivity opens, so only the login screen is left.
        MyApplication.user = null;
        AccountPrefs.getInstance().clearPassword();
        AppManager.getInstance().finishAll();
        openActivity(LoginActivity.class);
    }

    @Override
    public File getFile() {
        return photoFile;
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.save_success));
        // After a save succeeds, other subscribers get an "updateUser" message with no content.
        EventBus.getDefault().post(new EventMessage<>("updateUser", null));
    }

    @Override
    public void showLoading() {
        // This dismisses the loading dialog and shows the no-network message rather than showing a
        // loader.
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... objects) {
        // objects[0] must be an Integer code and objects[1] a String message. Codes 1 and 2 both
        // close the loading dialog and toast the message, and any other code does nothing.
        switch ((int) objects[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) objects[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) objects[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Each call creates a new relogin dialog and keeps it in progressDialog, which onKeyDown
        // checks to block back.
        progressDialog = ReloginDialog.createReloginDialog(this);
        progressDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage<File> message) {
        if ("file".equals(message.tag)) {
            loadingDialog.show();
            // The compressed copy is stored in photoFile before uploadAvatar runs, because the
            // presenter reads it through getFile. The preview is loaded from the uncompressed
            // original.
            photoFile = ImageCompressor.getInstance(this).compress(new File(message.content.getPath()));
            Glide.with(this).load(message.content.getAbsolutePath())
                    .b(R.mipmap.default_photo).
                    transform(new BitmapTransformation[]{new AvatarTransformation(this)}).
                    into(userPhoto);
            presenter.uploadAvatar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter calls are cancelled before the view is detached, and the bus is
        // unregistered, so no callback or event reaches the destroyed activity.
        presenter.cancelPendingCalls();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // If the full-screen avatar is open, back fades the background out and animates the image
        // back to zoomAnimator, and the runnable runs when that ends. Otherwise the activity
        // finishes with its exit animation.
        DensityUtil.setStatusBarLightMode(this, false);
        if (frameZoom.getVisibility() == View.VISIBLE) {
            bgZoom.startAnimation(fadeOut);
            imgZoom.animateTo(zoomAnimator, new HideProfileZoomFrameRunnable(this));
        } else {
            finishWithExitAnimation();
        }
    }
}

/*
 * Dispatches every debounced click on the profile settings screen and on the dialogs it opens.
 * Several dialogs share activity.dialog, so the dismiss, cancel, confirm and ok cases all close
 * whichever one is showing. The updateShowing flag tells confirm whether it is confirming an
 * update or a logout. The photo zoom takes two steps: showing the current photo records the
 * thumbnail's view info in zoomAnimator, and tapping the zoomed image animates back to that info
 * and then hides the frame.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.service.DownloadService;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

class ProfileClickListener extends DebouncedClickListener {

    final ProfileActivity activity;

    ProfileClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;

            case R.id.setting_photo:
                activity.showPhotoDialog();
                break;

            case R.id.setting_nickname:
                Bundle bundle = new Bundle();
                // The current nickname goes in the bundle; 1001 is the request code the result
                // comes back under.
                bundle.putString("nickName", MyApplication.user.getNickName());
                activity.openActivityForResultWithBundle(SettingNickNameActivity.class, 1001, bundle);
                break;

            case R.id.setting_location:
                activity.showCityPicker();
                break;

            case R.id.setting_pwd:
                activity.openActivity(UpdatePwdActivity.class);
                break;

            case R.id.setting_feedback:
                activity.openActivity(FeedBackActivity.class);
                break;

            case R.id.update_version:
                // The "newVersion" preference defaults to false, so with no stored value the
                // up-to-date message shows.
                if (PrefsUtil.getBoolean(activity, "newVersion", false)) {
                    activity.showUpdateDialog();
                } else {
                    ToastUtil.showMessage(activity.getString(R.string.last_version));
                }
                break;

            case R.id.about_my:
                activity.openActivity(AboutActivity.class);
                break;

            case R.id.logout:
                activity.showLogoutDialog();
                break;

            case R.id.from_camera:
                ImagePicker.getInstance().takePicture(activity, 1001);
                // The dialog is dismissed only after the camera request has been made; the gallery
                // case below follows the same order.
                activity.dialog.dismiss();
                break;

            case R.id.from_gallery:
                activity.openActivity(ImageGridActivity.class);
                activity.dialog.dismiss();
                break;

            case R.id.current_photo:
                // This must run before img_zoom is tapped, because the view info captured here is
                // where the zoom-out animation returns.
                activity.zoomAnimator = PhotoView.getViewInfo(activity.userPhoto);
                // Full screen is entered before the background fades in and the frame appears, and
                // the avatar is then loaded into imgZoom.
                DensityUtil.setFullScreen(activity, true);
                activity.bgZoom.startAnimation(activity.fadeIn);
                activity.bgZoom.setVisibility(View.VISIBLE);
                activity.frameZoom.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(activity, MyApplication.user.getAvatar(), activity.imgZoom, R.mipmap.default_image);
                activity.dialog.dismiss();
                break;

            case R.id.img_zoom:
                // Reverses the zoom: leaves full screen, fades the background out and animates the
                // image back to the stored info, handing in HideZoomFrameRunnable2 to hide the
                // frame.
                DensityUtil.setFullScreen(activity, false);
                activity.bgZoom.startAnimation(activity.fadeOut);
                activity.imgZoom.animateTo(activity.zoomAnimator, new HideZoomFrameRunnable2(this));
                break;

            case R.id.dismiss:
                activity.dialog.dismiss();
                break;

            case R.id.cancel:
                // Cancelling clears updateShowing, so a later confirm takes the logout branch
                // while the flag stays false.
                if (activity.updateShowing) {
                    activity.updateShowing = false;
                }
                activity.dialog.dismiss();
                break;

            case R.id.confirm:
                // The dialog closes first in both branches. With updateShowing set,
                // DownloadService is started with the update's apk url and a fixed file name, and
                // the flag is cleared. Otherwise the presenter logs out with the stored user id
                // and token.
                activity.dialog.dismiss();
                if (activity.updateShowing) {
                    Intent intent = new Intent(activity, DownloadService.class);
                    intent.putExtra("url", MyApplication.update.getApkurl());
                    intent.putExtra("fileName", "chuanwa_beta.apk");
                    activity.startService(intent);
                    activity.updateShowing = false;
                } else {
                    activity.presenter.logout(MyApplication.user.getId(), MyApplication.user.getLoginToken());
                }
                break;

            case R.id.ok:
                // The location is saved only when the picker has both a province and a city: the
                // text becomes "province-city" and the presenter updates user info behind the
                // loading dialog. The dialog closes either way.
                if (!TextUtils.isEmpty(activity.currentProvince) && !TextUtils.isEmpty(activity.currentCity)) {
                    activity.loadingDialog.show();
                    activity.userLocation.setText(activity.currentProvince + "-" + activity.currentCity);
                    activity.presenter.updateUserInfo();
                }
                activity.dialog.dismiss();
                break;

            default:
                break;

        }
    }
}

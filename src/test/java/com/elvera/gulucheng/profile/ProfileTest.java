/*
 * Exercises the settings screen. Each test signs in its own account, opens the screen through open
 * or from the personal center, taps a row or a dialog button, advances the host clock, then checks
 * the screen, the server's profile and the user held in MyApplication. Avatar, nickname and
 * location changes must reach both the server and MyApplication.userInfo while the stored login
 * token stays the one from sign-in. Preference rows are checked through PrefUtils. Logout is
 * checked by the server's answer to the old session.
 */
package com.elvera.gulucheng.profile;

import static com.elvera.gulucheng.user_zone.Steps.tap;
import static com.elvera.gulucheng.user_zone.Steps.text;
import static com.elvera.gulucheng.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.view.wheel.WheelView;
import com.elvera.gulucheng.imagepicker.activity.ImageCropActivity;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.profile.activity.ProfileActivity;
import com.elvera.gulucheng.setting.activity.AboutActivity;
import com.elvera.gulucheng.setting.activity.FeedBackActivity;
import com.elvera.gulucheng.setting.activity.InviteFriendsActivity;
import com.elvera.gulucheng.setting.activity.SettingNickNameActivity;
import com.elvera.gulucheng.setting.activity.UpdatePwdActivity;
import com.elvera.gulucheng.update_version.DownloadService;
import com.elvera.gulucheng.update_version.UpdateAppInfoParser;
import com.elvera.gulucheng.user_zone.Steps;
import com.elvera.gulucheng.user_zone.activity.PersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.URL;
import java.util.Map;

/** The settings screen: avatar, nickname, location, preferences, update check, logout and its other rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Starts the settings screen and lets 300 ms pass so its views are filled before a test taps
     * them. Every test enters here except the nickname test, which goes through the personal
     * center.
     */
    private Activity open() throws Exception {
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        host.run(300);
        return a;
    }

    /**
     * Looks the id up in the latest dialog shown. It must be called after the tap that opens that
     * dialog and before any other dialog appears.
     */
    private static void tapInDialog(int id) throws InterruptedException {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
        UserInfo me = Steps.signIn("13740000040");
        // Camera and storage permissions are granted before the screen opens, so the from_camera
        // choice has them when it is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A camera activity is registered in the package manager with a filter for
        // ACTION_IMAGE_CAPTURE and the default category, so the capture intent has an activity to
        // resolve to.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        Activity a = open();
        tap(a, R.id.setting_photo);
        tapInDialog(R.id.from_camera);
        // The capture intent is only read from the started-activity queue and never runs; the test
        // writes the picture itself.
        Intent shot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // An 800 by 600 JPEG is written to the file ImagePicker gives for the shot, so the OK
        // result below has a picture to pass on to cropping.
        try (FileOutputStream out = new FileOutputStream(ImagePicker.getInstance().getTakeImageFile())) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with a null data intent answers the capture request, and the next activity
        // must then be the crop screen.
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        Activity crop = host.run(300);
        assertEquals(ImageCropActivity.class, crop.getClass());
        tap(crop, R.id.tv_ok);
        // After 1.5 s for the upload and save, the server's avatar must be set and equal the one
        // in MyApplication. The stored login token must still match the one from sign-in.
        host.run(1500);
        String avatar = Steps.profile(me).getAvatar();
        assertNotNull(avatar);
        assertEquals(avatar, MyApplication.userInfo.getAvatar());
        assertEquals(me.getLoginToken(), MyApplication.userInfo.getLoginToken());
        assertEquals("保存成功", toast());
    }

    @Test
    public void nicknameIsChangedOnItsOwnScreen() throws Exception {
        // The old nickname is set both on the server and in MyApplication.userInfo, so the
        // nickname screen starts with a known value to prefill.
        UserInfo me = Steps.signIn("13740000041");
        Map<String, Object> m = Steps.as(me);
        m.put("id", me.getId());
        m.put("nickName", "旧名字");
        AppHost.api().updateUserInfo(m).execute();
        MyApplication.userInfo.setNickName("旧名字");
        // The settings screen is reached from the personal center's settings button, so the center
        // stays underneath and its nickname field can be checked at the end.
        Activity center = host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        host.run(1000);
        tap(center, R.id.btn_setting);
        Activity a = host.run(300);
        tap(a, R.id.setting_nickname);
        Activity nick = host.run(300);
        assertEquals(SettingNickNameActivity.class, nick.getClass());
        assertEquals("旧名字", text(nick, R.id.input_nickname));
        // The typed value has spaces at both ends; the server and MyApplication must hold it
        // trimmed.
        AppHost.type(nick, R.id.input_nickname, " 新的名字 ");
        tap(nick, R.id.confirm);
        host.run(500);
        assertTrue(nick.isFinishing());
        assertEquals("新的名字", Steps.profile(me).getNickName());
        assertEquals("新的名字", MyApplication.userInfo.getNickName());
        // The nickname screen's result code and intent are handed to the settings screen by hand
        // with receiveResult before that screen's name field is read.
        shadowOf(a).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新的名字", text(a, R.id.userNickName));
        // The personal center underneath must also show the new name, though no result is passed
        // to it.
        assertEquals("新的名字", text(center, R.id.nickname));
    }

    @Test
    public void locationIsPickedOnTheWheelsAndSaved() throws Exception {
        UserInfo me = Steps.signIn("13740000042");
        Activity a = open();
        tap(a, R.id.setting_location);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wv_province)).setCurrentItem(11);  // 浙江省, first city 杭州市
        ((WheelView) d.findViewById(R.id.wv_city)).setCurrentItem(1);  // 宁波市
        // Confirming must write the picked pair as one hyphen-joined string to the screen, to the
        // server's cityCode and to MyApplication.userInfo. The stored user's token and nickname
        // must stay those from sign-in.
        tapInDialog(R.id.ok);
        host.run(500);
        assertEquals("浙江省-宁波市", text(a, R.id.userLocation));
        assertEquals("浙江省-宁波市", Steps.profile(me).getCityCode());
        assertEquals("浙江省-宁波市", MyApplication.userInfo.getCityCode());
        assertEquals(me.getLoginToken(), MyApplication.userInfo.getLoginToken());
        assertEquals(me.getNickName(), MyApplication.userInfo.getNickName());
    }

    @Test
    public void pushSwitchSoundAndCacheRows() throws Exception {
        Steps.signIn("13740000043");
        Activity a = open();
        ((CompoundButton) a.findViewById(R.id.push_switch_btn)).setChecked(false);
        // Reading with a default of true means the assertion only passes if the switch actually
        // stored false under isReceiverPush.
        assertFalse(PrefUtils.getBoolean(a, "isReceiverPush", true));
        // Picking the system sound in the sound dialog and confirming must store 1 under
        // notificationSound and show that sound's name on the row.
        tap(a, R.id.setting_push_sound);
        ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.system_sound)).setChecked(true);
        tapInDialog(R.id.confirm_sound);
        assertEquals(1, PrefUtils.getInt(a, "notificationSound", 0));
        assertEquals("系统提示音", text(a, R.id.current_sound));
        tap(a, R.id.clear_cache);
        Thread.sleep(1200);
        host.run(100);
        assertEquals("缓存已清除", toast());
    }

    @Test
    public void updateRowSaysLatestOrOffersTheDownload() throws Exception {
        Steps.signIn("13740000044");
        Activity a = open();
        // Before any update info is kept, tapping the row must only toast that the app is current.
        tap(a, R.id.update_version);
        assertEquals("已是最新版本", toast());

        // what the home screen's check keeps when the server announces a newer version
        MyApplication.updateInfo = UpdateAppInfoParser.getUpdateInfo(
                new URL(a.getString(R.string.update_url)).openStream());
        // The flag and the parsed MyApplication.updateInfo together make the second tap offer a
        // download. The info is read from the stream at the update_url string.
        PrefUtils.putBoolean(a, "newVersion", true);
        tap(a, R.id.update_version);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming must start DownloadService with the parsed apk URL in its url extra. The
        // started service is only read from the application's queue and never runs.
        host.run(100);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(MyApplication.updateInfo.getApkurl(), download.getStringExtra("url"));
    }

    @Test
    public void rowsOpenPasswordInviteFeedbackAndAbout() throws Exception {
        Steps.signIn("13740000045");
        Activity a = open();
        tap(a, R.id.setting_pwd);
        // Each row is tapped on the same settings screen, and the activity returned after 300 ms
        // must be that row's screen. The settings screen is kept as the one tapped throughout.
        assertEquals(UpdatePwdActivity.class, host.run(300).getClass());
        tap(a, R.id.invite_friends);
        assertEquals(InviteFriendsActivity.class, host.run(300).getClass());
        tap(a, R.id.setting_feedback);
        assertEquals(FeedBackActivity.class, host.run(300).getClass());
        tap(a, R.id.about_my);
        assertEquals(AboutActivity.class, host.run(300).getClass());
    }

    @Test
    public void logoutEndsTheSessionAndShowsLogin() throws Exception {
        UserInfo me = Steps.signIn("13740000046");
        Activity a = open();
        tap(a, R.id.logout);
        // Confirming logout must finish the settings screen, open login and clear
        // MyApplication.userInfo. SessionManager must keep the account name while its second entry
        // becomes empty.
        tapInDialog(R.id.confirm);
        Activity login = host.run(800);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(a.isFinishing());
        assertNull(MyApplication.userInfo);
        assertEquals("13740000046", SessionManager.getInstance().getAccount()[0]);
        assertEquals("", SessionManager.getInstance().getAccount()[1]);
        // The token from sign-in is sent once more, and the server must now answer the event
        // profile request with code 2011.
        Map<String, Object> m = Steps.as(me);
        m.put("myUid", me.getId());
        assertEquals(2011, AppHost.api().getUserEventProfile(m).execute().body().getCode());
    }
}

/*
 * Hosts a one-to-one chat by placing a ChatFragment in the container and passing it the signed-in
 * user's profile plus the other party's id, name, photo and nickname from the launch extras. Those
 * peer fields come from getExtrasData, so they must be filled before initView builds the
 * arguments; onNewIntent runs the two in that order so a new intent swaps in a fragment for the
 * new peer. It also asks for camera, storage and audio permissions on Android 6.0 and later,
 * forwards the answers to PermissionManager, and keeps the sensor helper listening only while the
 * screen is resumed.
 */
package com.elvera.gulucheng.IM.avtivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.hyphenate.easeui.model.EaseSensorManagerHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.elvera.gulucheng.IM.chat.ChatFragment;
import com.elvera.gulucheng.IM.permission.PermissionManager;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;

/**
 * 聊天界面
 */

public class ChatActivity extends BaseActivity {

    private EaseChatFragment chatFragment;
    int userId;
    String userName,userPhoto,userNickname;

    @Override
    public void initView() {
        StatusBarUtil.setColor( this, getResources().getColor(R.color.app_main_color), 30);
        chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // The stored id is parsed as an int, e.g. "42" becomes 42; a non-numeric id throws
        // NumberFormatException here.
        bundle.putInt("myId", Integer.parseInt(MyApplication.userInfo.getId()));
        bundle.putString("myPhoto", MyApplication.userInfo.getAvatar());
        bundle.putString("myNickname", MyApplication.userInfo.getNickName());
        bundle.putInt("myGender", MyApplication.userInfo.getGender());
        bundle.putInt("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("userPhoto", userPhoto);
        bundle.putString("userNickname", userNickname);
        chatFragment.setArguments(bundle);
        // replace rather than add, so a repeat call from onNewIntent swaps out the previous chat
        // fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
        requestMediaPermissions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getExtrasData(intent.getExtras());
        initView();
    }

    private void requestMediaPermissions(){
        // Runtime permission prompts exist only from API 23; below that, permissions are granted
        // at install time and nothing is asked.
        if(Build.VERSION.SDK_INT >= 23){
            // onRequestPermissionsResult ignores the request code, so its value has no effect
            // here.
            int requestCode = 0;
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO};
            // If any one of the four is missing, all four are requested together; the system
            // prompts only for those not yet granted.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void getExtrasData(Bundle extras) {
        // Missing keys give 0 for userId and null for the strings; extras itself must not be null.
        userId = extras.getInt("userId");
        userName = extras.getString("userName");
        userPhoto = extras.getString("userPhoto");
        userNickname = extras.getString("userNickname");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the sensor listener runs only while the
        // chat is in the foreground.
        EaseSensorManagerHelper.getInstance(this).registerEventListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseSensorManagerHelper.getInstance(this).unRegisterEventListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to PermissionManager whatever the request code; super is not called.
        PermissionManager.getInstance().handleResult(permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back runs closeWithAnim and returns false without calling super; other keys use the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeWithAnim();
            handled = false;
        }else{
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

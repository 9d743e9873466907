/*
 * Connects each view field of a ProfileActivity to its view in the activity layout, and
 * disconnects them again. The bind method is called with a finder and a source. For each field it
 * finds the view by its resource id, casts it to the field's declared widget type and stores it on
 * the target. The unbind method nulls the same twenty fields, so the binder has to be bound before
 * the activity touches its views. Once unbind runs, every field reads as null.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

/**
 * The type parameter allows any ProfileActivity subclass to be bound, because the fields are
 * written through the target reference.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
    public ProfileActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup uses findRequiredView, so a layout without one of these ids fails during
        // binding rather than leaving a null field behind. The quoted "field 'name'" text labels
        // the failing field in ButterKnife's error. castView then checks the found view against
        // the field's widget type.
        target.btnLoginBack = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'"), R.id.btn_login_back, "field 'btnLoginBack'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.userPhoto = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.userPhoto, "field 'userPhoto'"), R.id.userPhoto, "field 'userPhoto'");
        target.settingPhoto = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.setting_photo, "field 'settingPhoto'"), R.id.setting_photo, "field 'settingPhoto'");
        target.userNickName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.userNickName, "field 'userNickName'"), R.id.userNickName, "field 'userNickName'");
        target.settingNickname = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.setting_nickname, "field 'settingNickname'"), R.id.setting_nickname, "field 'settingNickname'");
        target.userSex = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.userSex, "field 'userSex'"), R.id.userSex, "field 'userSex'");
        target.settingGender = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.setting_gender, "field 'settingGender'"), R.id.setting_gender, "field 'settingGender'");
        target.userLocation = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.userLocation, "field 'userLocation'"), R.id.userLocation, "field 'userLocation'");
        target.settingLocation = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.setting_location, "field 'settingLocation'"), R.id.setting_location, "field 'settingLocation'");
        target.settingPwd = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.setting_pwd, "field 'settingPwd'"), R.id.setting_pwd, "field 'settingPwd'");
        target.settingFeedback = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.setting_feedback, "field 'settingFeedback'"), R.id.setting_feedback, "field 'settingFeedback'");
        target.aboutMy = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.about_my, "field 'aboutMy'"), R.id.about_my, "field 'aboutMy'");
        target.logout = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.logout, "field 'logout'"), R.id.logout, "field 'logout'");
        target.bgZoom = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.bg_zoom, "field 'bgZoom'"), R.id.bg_zoom, "field 'bgZoom'");
        // imgZoom is the app's own PhotoView widget, not a framework class, so the layout entry
        // for img_zoom has to be that widget type or the cast fails.
        target.imgZoom = (PhotoView)finder.castView((View)finder.findRequiredView(source, R.id.img_zoom, "field 'imgZoom'"), R.id.img_zoom, "field 'imgZoom'");
        target.frameZoom = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.frame_zoom, "field 'frameZoom'"), R.id.frame_zoom, "field 'frameZoom'");
        target.mTagUpdate = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tag_update, "field 'mTagUpdate'"), R.id.tag_update, "field 'mTagUpdate'");
        target.mVersionName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.versionName, "field 'mVersionName'"), R.id.versionName, "field 'mVersionName'");
        target.mUpdateVersion = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.update_version, "field 'mUpdateVersion'"), R.id.update_version, "field 'mUpdateVersion'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views, so the view tree is not
        // held after unbinding. Any field added to bind needs a matching line here.
        target.btnLoginBack = null;
        target.tvTitle = null;
        target.userPhoto = null;
        target.settingPhoto = null;
        target.userNickName = null;
        target.settingNickname = null;
        target.userSex = null;
        target.settingGender = null;
        target.userLocation = null;
        target.settingLocation = null;
        target.settingPwd = null;
        target.settingFeedback = null;
        target.aboutMy = null;
        target.logout = null;
        target.bgZoom = null;
        target.imgZoom = null;
        target.frameZoom = null;
        target.mTagUpdate = null;
        target.mVersionName = null;
        target.mUpdateVersion = null;
    }
}

/*
 * Looks up the crop screen's three views in the given source by resource id, casts each to its
 * field's type and assigns it to the target activity. unbind later sets the same three fields back
 * to null, so the activity no longer holds those views.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.view.CropImageView;

public class ImageCropActivity$$ViewBinder<T extends ImageCropActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name is the text ButterKnife puts in its error when a required view is
     * missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crop_image, "field 'mCropImage'");
        target.mCropImage = (CropImageView) finder.castView(view, R.id.crop_image, "field 'mCropImage'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'mOk'");
        target.mOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'mOk'");
    }

    @Override public void unbind(T target) {
        target.mCropImage = null;
        target.mBtnBack = null;
        target.mOk = null;
    }
}

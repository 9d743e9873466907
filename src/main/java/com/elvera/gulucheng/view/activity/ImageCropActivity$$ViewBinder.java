/*
 * Butter Knife binder for the crop screen: bind looks up three views by id in the given source and
 * stores them, cast, in the activity's fields, and unbind nulls those fields so the activity no
 * longer holds the views.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.CropImageView;

// Generated code from Butter Knife. Do not modify!
public class ImageCropActivity$$ViewBinder<T extends ImageCropActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain all three ids; a missing one stops binding
   * with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_image, "field 'mCropImage'");
    target.mCropImage = finder.castView(view, R.id.crop_image, "field 'mCropImage'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.tv_ok, "field 'mOk'");
  }

  @Override public void unbind(T target) {
    target.mCropImage = null;
    target.mBtnBack = null;
    target.mOk = null;
  }
}

/*
 * Binds the five view fields of a BlackListActivity to the views with the matching ids in the
 * given source, and clears them again on unbind. findRequiredView fails outright for a missing id
 * rather than leaving a field null, and castView converts each found view to the field's declared
 * type. bind must run before the activity touches these fields.
 */
package com.elvera.gulucheng.IM.avtivity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.black_list, "field 'mBlackList'");
    target.mBlackList = finder.castView(view, R.id.black_list, "field 'mBlackList'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoadingImg'");
    target.mLoadingImg = finder.castView(view, R.id.loading_img, "field 'mLoadingImg'");
    view = finder.findRequiredView(source, R.id.noData_layout, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.noData_layout, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.loading_err, "field 'mLoadingErr'");
    target.mLoadingErr = finder.castView(view, R.id.loading_err, "field 'mLoadingErr'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mBlackList = null;
    target.mLoadingImg = null;
    target.mNoData = null;
    target.mLoadingErr = null;
  }
}

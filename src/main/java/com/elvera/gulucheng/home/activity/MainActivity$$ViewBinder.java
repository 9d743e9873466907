/*
 * Connects each view field of a MainActivity to the view with its layout id, and later disconnects
 * it. bind looks up every view through the ButterKnife Finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fields back to null. Both methods must
 * cover the same set of fields. A field added to MainActivity with @Bind therefore needs both a
 * lookup here and a reset in unbind.
 */
package com.elvera.gulucheng.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class MainActivity$$ViewBinder<T extends com.elvera.gulucheng.home.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed'");
    target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");
    view = finder.findRequiredView(source, R.id.btn_go_person, "field 'btnGoPerson'");
    target.btnGoPerson = finder.castView(view, R.id.btn_go_person, "field 'btnGoPerson'");
    view = finder.findRequiredView(source, R.id.btn_show_menu, "field 'btnShowMenu'");
    target.btnShowMenu = finder.castView(view, R.id.btn_show_menu, "field 'btnShowMenu'");
    view = finder.findRequiredView(source, R.id.btn_show_notification, "field 'btnShowNotification'");
    target.btnShowNotification = finder.castView(view, R.id.btn_show_notification, "field 'btnShowNotification'");
    view = finder.findRequiredView(source, R.id.frame, "field 'flingContainer'");
    target.flingContainer = finder.castView(view, R.id.frame, "field 'flingContainer'");
    view = finder.findRequiredView(source, R.id.fab_photo, "field 'fabPhoto'");
    target.fabPhoto = finder.castView(view, R.id.fab_photo, "field 'fabPhoto'");
    view = finder.findRequiredView(source, R.id.fab_image, "field 'fabImage'");
    target.fabImage = finder.castView(view, R.id.fab_image, "field 'fabImage'");
    view = finder.findRequiredView(source, R.id.fab_text, "field 'fabText'");
    target.fabText = finder.castView(view, R.id.fab_text, "field 'fabText'");
    view = finder.findRequiredView(source, R.id.fab_vote, "field 'fabVote'");
    target.fabVote = finder.castView(view, R.id.fab_vote, "field 'fabVote'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading_img, "field 'mLoading'");
    // mSpace is declared as a plain View, so the found view is stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mSpace = view;
    view = finder.findRequiredView(source, R.id.not_network, "field 'mNotNetWork'");
    target.mNotNetWork = finder.castView(view, R.id.not_network, "field 'mNotNetWork'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContent'");
    target.mNoContent = finder.castView(view, R.id.no_content, "field 'mNoContent'");
    view = finder.findRequiredView(source, R.id.loading_error_img, "field 'mLoadingErrorImg'");
    target.mLoadingErrorImg = finder.castView(view, R.id.loading_error_img, "field 'mLoadingErrorImg'");
    view = finder.findRequiredView(source, R.id.loading_error_tv, "field 'mLoadingErrorTv'");
    target.mLoadingErrorTv = finder.castView(view, R.id.loading_error_tv, "field 'mLoadingErrorTv'");
    view = finder.findRequiredView(source, R.id.progress_issue, "field 'mIssueProgress'");
    target.mIssueProgress = finder.castView(view, R.id.progress_issue, "field 'mIssueProgress'");
    view = finder.findRequiredView(source, R.id.copy_button, "field 'mCopyButton'");
    target.mCopyButton = finder.castView(view, R.id.copy_button, "field 'mCopyButton'");
    view = finder.findRequiredView(source, R.id.copy_button_layout, "field 'mCBLayout'");
    target.mCBLayout = finder.castView(view, R.id.copy_button_layout, "field 'mCBLayout'");
  }

  @Override
  public void unbind(T target) {
    target.menuRed = null;
    target.btnGoPerson = null;
    target.btnShowMenu = null;
    target.btnShowNotification = null;
    target.flingContainer = null;
    target.fabPhoto = null;
    target.fabImage = null;
    target.fabText = null;
    target.fabVote = null;
    target.mLoading = null;
    target.mSpace = null;
    target.mNotNetWork = null;
    target.mNoContent = null;
    target.mLoadingErrorImg = null;
    target.mLoadingErrorTv = null;
    target.mIssueProgress = null;
    target.mCopyButton = null;
    target.mCBLayout = null;
  }
}

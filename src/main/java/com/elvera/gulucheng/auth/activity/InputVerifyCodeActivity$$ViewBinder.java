/*
 * Looks up eight views of an InputVerifyCodeActivity layout by resource id: the back button, the
 * code entry view, the submit button, the resend hint, the two hint parts and the two titles. Each
 * is assigned to the like-named field of the target, and unbind sets all eight fields back to
 * null. A lookup fails if its id is absent or if the view's type does not match its field, so the
 * layout must supply every one of these views before the activity's initView can work on them.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;

import com.elvera.gulucheng.R;

public class InputVerifyCodeActivity$$ViewBinder<T extends com.elvera.gulucheng.auth.activity.InputVerifyCodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.et_input_verifycode, "field 'etInputVerifycode'");
    target.etInputVerifycode = finder.castView(view, R.id.et_input_verifycode, "field 'etInputVerifycode'");
    view = finder.findRequiredView(source, R.id.btn_submit_verifyCode, "field 'btnSubmitVerifyCode'");
    target.btnSubmitVerifyCode = finder.castView(view, R.id.btn_submit_verifyCode, "field 'btnSubmitVerifyCode'");
    // The two hint parts are bound apart from the tappable hint between them, because the
    // countdown hides and shows them on their own.
    view = finder.findRequiredView(source, R.id.hint_part1, "field 'hintPart1'");
    target.hintPart1 = finder.castView(view, R.id.hint_part1, "field 'hintPart1'");
    view = finder.findRequiredView(source, R.id.tv_input_verifycode_hint, "field 'tvInputVerifycodeHint'");
    target.tvInputVerifycodeHint = finder.castView(view, R.id.tv_input_verifycode_hint, "field 'tvInputVerifycodeHint'");
    view = finder.findRequiredView(source, R.id.hint_part2, "field 'hintPart2'");
    target.hintPart2 = finder.castView(view, R.id.hint_part2, "field 'hintPart2'");
    // Both titles are bound here so that initView can resize them when isReg is 0.
    view = finder.findRequiredView(source, R.id.title_big, "field 'titleBig'");
    target.titleBig = finder.castView(view, R.id.title_big, "field 'titleBig'");
    view = finder.findRequiredView(source, R.id.title_small, "field 'titleSmall'");
    target.titleSmall = finder.castView(view, R.id.title_small, "field 'titleSmall'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the view references, so the activity must not touch these fields after
    // unbind.
    target.btnLoginBack = null;
    target.etInputVerifycode = null;
    target.btnSubmitVerifyCode = null;
    target.hintPart1 = null;
    target.tvInputVerifycodeHint = null;
    target.hintPart2 = null;
    target.titleBig = null;
    target.titleSmall = null;
  }
}

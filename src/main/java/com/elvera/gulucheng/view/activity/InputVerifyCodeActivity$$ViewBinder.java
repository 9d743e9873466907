/*
 * Copies the eight views of the verification-code screen (the back button, title, mobile number,
 * code field, submit button and three hint texts) from the inflated layout into
 * InputVerifyCodeActivity's package-private fields, and unbind nulls the same eight fields again.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.ClearEditText;

public class InputVerifyCodeActivity$$ViewBinder<T extends InputVerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id makes findRequiredView fail with the quoted field
     * name, and castView fails if the view found is not of the field's type, for example a plain
     * TextView where the ClearEditText field is expected.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
        target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_getverifycode_mobile, "field 'tvGetverifycodeMobile'");
        target.tvGetverifycodeMobile = finder.castView(view, R.id.tv_getverifycode_mobile, "field 'tvGetverifycodeMobile'");
        view = finder.findRequiredView(source, R.id.et_input_verifycode, "field 'etInputVerifycode'");
        target.etInputVerifycode = finder.castView(view, R.id.et_input_verifycode, "field 'etInputVerifycode'");
        view = finder.findRequiredView(source, R.id.btn_submit_verifyCode, "field 'btnSubmitVerifyCode'");
        target.btnSubmitVerifyCode = finder.castView(view, R.id.btn_submit_verifyCode, "field 'btnSubmitVerifyCode'");
        // tvInputVerifycodeHint is the one hint view the activity makes clickable.
        view = finder.findRequiredView(source, R.id.hint_part1, "field 'hintPart1'");
        target.hintPart1 = finder.castView(view, R.id.hint_part1, "field 'hintPart1'");
        view = finder.findRequiredView(source, R.id.tv_input_verifycode_hint, "field 'tvInputVerifycodeHint'");
        target.tvInputVerifycodeHint = finder.castView(view, R.id.tv_input_verifycode_hint, "field 'tvInputVerifycodeHint'");
        view = finder.findRequiredView(source, R.id.hint_part2, "field 'hintPart2'");
        target.hintPart2 = finder.castView(view, R.id.hint_part2, "field 'hintPart2'");
    }

    /**
     * Clears exactly the fields bind set, so after unbind any use of them, such as the activity's
     * getToken or getUserId, would hit a null.
     */
    @Override public void unbind(T target) {
        target.btnLoginBack = null;
        target.tvTitle = null;
        target.tvGetverifycodeMobile = null;
        target.etInputVerifycode = null;
        target.btnSubmitVerifyCode = null;
        target.hintPart1 = null;
        target.tvInputVerifycodeHint = null;
        target.hintPart2 = null;
    }
}

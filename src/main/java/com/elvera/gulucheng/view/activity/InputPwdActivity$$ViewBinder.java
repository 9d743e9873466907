/*
 * Copies the six views of the password screen from the inflated layout into the matching
 * package-private fields of InputPwdActivity, and unbind sets those same fields back to null so
 * the activity keeps no view references after teardown.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.ClearEditText;

public class InputPwdActivity$$ViewBinder<T extends InputPwdActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair first looks the view up by id with findRequiredView, which raises an error naming
     * the quoted field when the layout lacks that id, then castView casts it to the field's
     * declared type, so a layout view of another class fails here too.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
        target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.set_pwd_hint1, "field 'setPwdHint1'");
        target.setPwdHint1 = finder.castView(view, R.id.set_pwd_hint1, "field 'setPwdHint1'");
        view = finder.findRequiredView(source, R.id.et_input_reg_pwd, "field 'etInputRegPwd'");
        target.etInputRegPwd = finder.castView(view, R.id.et_input_reg_pwd, "field 'etInputRegPwd'");
        view = finder.findRequiredView(source, R.id.et_input_reg_repwd, "field 'etInputRegRepwd'");
        target.etInputRegRepwd = finder.castView(view, R.id.et_input_reg_repwd, "field 'etInputRegRepwd'");
        view = finder.findRequiredView(source, R.id.btn_finish_reg, "field 'btnFinishReg'");
        target.btnFinishReg = finder.castView(view, R.id.btn_finish_reg, "field 'btnFinishReg'");
    }

    @Override public void unbind(T target) {
        target.btnLoginBack = null;
        target.tvTitle = null;
        target.setPwdHint1 = null;
        target.etInputRegPwd = null;
        target.etInputRegRepwd = null;
        target.btnFinishReg = null;
    }
}

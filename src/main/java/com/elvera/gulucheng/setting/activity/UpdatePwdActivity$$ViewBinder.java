/*
 * Binds the seven views of an UpdatePwdActivity layout into its fields and clears them again. bind
 * pairs findRequiredView with castView for each id, in the same order as the fields are declared.
 * findRequiredView fails with the quoted field description when the id is missing from the source.
 * castView converts the view to the field's declared type, such as ImageButton for mConfirm or
 * ClearEditText for the three inputs. unbind nulls all seven fields so the activity keeps no view
 * references.
 */
package com.elvera.gulucheng.setting.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elvera.gulucheng.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        // The confirm id must resolve to an ImageButton, since that is the declared type of
        // mConfirm.
        target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
        view = finder.findRequiredView(source, R.id.input_oldpwd, "field 'mInputOldpwd'");
        target.mInputOldpwd = finder.castView(view, R.id.input_oldpwd, "field 'mInputOldpwd'");
        view = finder.findRequiredView(source, R.id.input_newpwd, "field 'mInputNewpwd'");
        target.mInputNewpwd = finder.castView(view, R.id.input_newpwd, "field 'mInputNewpwd'");
        view = finder.findRequiredView(source, R.id.input_repwd, "field 'mInputRepwd'");
        target.mInputRepwd = finder.castView(view, R.id.input_repwd, "field 'mInputRepwd'");
        view = finder.findRequiredView(source, R.id.forgot_pwd, "field 'mForgotPwd'");
        target.mForgotPwd = finder.castView(view, R.id.forgot_pwd, "field 'mForgotPwd'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so a field added there needs a matching null here.
        target.mBack = null;
        target.mTitle = null;
        target.mConfirm = null;
        target.mInputOldpwd = null;
        target.mInputNewpwd = null;
        target.mInputRepwd = null;
        target.mForgotPwd = null;
    }
}

/*
 * Fills AboutActivity's three view fields with views looked up by id in source, and clears them
 * again on unbind.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the field in its message, when the id is absent. castView
        // reports the id and field if the view has the wrong type.
        target.mBack = ((ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'"), R.id.btn_login_back, "field 'mBack'"));
        target.nTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'nTitle'"), R.id.tv_title, "field 'nTitle'"));
        target.mConfirm = ((ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'"), R.id.confirm, "field 'mConfirm'"));
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the activity from holding views after they are unbound.
        target.mBack = null;
        target.nTitle = null;
        target.mConfirm = null;
    }
}

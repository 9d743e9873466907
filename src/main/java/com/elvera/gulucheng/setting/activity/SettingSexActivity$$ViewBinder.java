/*
 * Binds the six views of a SettingSexActivity layout into its fields and releases them again. bind
 * looks up each id in the source with findRequiredView, which raises an error quoting the field
 * description if the id is missing. It then casts the view to the field's declared type and stores
 * it on the target. unbind clears the same six fields so the activity holds no views after
 * teardown.
 */
package com.elvera.gulucheng.setting.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elvera.gulucheng.R;

public class SettingSexActivity$$ViewBinder<T extends SettingSexActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in error messages, so it names the field being
        // filled.
        view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'nTitle'");
        target.nTitle = finder.castView(view, R.id.tv_title, "field 'nTitle'");
        view = finder.findRequiredView(source, R.id.tag_man, "field 'mTagMan'");
        target.mTagMan = finder.castView(view, R.id.tag_man, "field 'mTagMan'");
        view = finder.findRequiredView(source, R.id.choose_man, "field 'mChooseMan'");
        target.mChooseMan = finder.castView(view, R.id.choose_man, "field 'mChooseMan'");
        view = finder.findRequiredView(source, R.id.tag_woman, "field 'mTagWoman'");
        target.mTagWoman = finder.castView(view, R.id.tag_woman, "field 'mTagWoman'");
        view = finder.findRequiredView(source, R.id.choose_woman, "field 'mChooseWoman'");
        target.mChooseWoman = finder.castView(view, R.id.choose_woman, "field 'mChooseWoman'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set, so a field added to bind needs a matching line here.
        target.mBack = null;
        target.nTitle = null;
        target.mTagMan = null;
        target.mChooseMan = null;
        target.mTagWoman = null;
        target.mChooseWoman = null;
    }
}

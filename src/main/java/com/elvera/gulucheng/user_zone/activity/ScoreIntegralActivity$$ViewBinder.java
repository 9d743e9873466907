/*
 * Fills the four view fields of a ScoreIntegralActivity from its layout and clears them again.
 * bind looks up each id in the source, casts the found view to the field's declared type and
 * assigns it; unbind sets the same four fields back to null.
 */
package com.elvera.gulucheng.user_zone.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class ScoreIntegralActivity$$ViewBinder<T extends ScoreIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the source,
        // so a layout without one of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
        target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.wb_score, "field 'wbScore'");
        target.wbScore = finder.castView(view, R.id.wb_score, "field 'wbScore'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.btnLoginBack = null;
        target.tvTitle = null;
        target.wbScore = null;
        target.mProgressBar = null;
    }
}

/*
 * Connects the back button, title and score web view of a ScoreIntegralActivity to their layout
 * views by id. unbind nulls all three fields again.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class ScoreIntegralActivity$$ViewBinder<T extends ScoreIntegralActivity> implements ButterKnife.ViewBinder<T> {
    public ScoreIntegralActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails during binding if an id is missing from the layout. castView
        // checks the view against each field's type, WebView included.
        target.btnLoginBack = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'"), R.id.btn_login_back, "field 'btnLoginBack'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.wbScore = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wb_score, "field 'wbScore'"), R.id.wb_score, "field 'wbScore'");
    }

    @Override
    public void unbind(T target) {
        target.btnLoginBack = null;
        target.tvTitle = null;
        target.wbScore = null;
    }
}

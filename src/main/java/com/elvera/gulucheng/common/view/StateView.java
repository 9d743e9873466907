/*
 * Stacks a CircleProgressView, a clickable ImageView and a TextView in a vertical column, and
 * setState chooses which of them are visible. The chained setters only store values; initView
 * reads them to rebuild the children and then applies the stored state again. Calling setState
 * before any initView runs initView itself, so a state can be set first. Changing a setting after
 * the build takes effect only on the next initView.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * State page shown in place of content: a spinner while loading, or an icon with a text after a
 * load error or without network. Tapping the icon asks the listener to retry. Configure it with
 * the chained setters, then call initView().
 */
public class StateView extends LinearLayout {

    public enum ViewState {
        STATE_LOADING, STATE_ERROR, STATE_NO_NET
    }

    private int errorIcon;
    private int noNetIcon;
    private String errorText;
    private String noNetText;
    private int topMargin;
    private IconClickListener iconClickListener;
    private CircleProgressView progressView;
    private ImageView iconView;
    private TextView textView;
    /**
     * Remembered so that initView shows the last state asked for, even one set before the children
     * existed.
     */
    private ViewState state = ViewState.STATE_LOADING;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public StateView setErrorIcon(int resId) {
        errorIcon = resId;
        return this;
    }

    public StateView setErrorText(String text) {
        errorText = text;
        return this;
    }

    public StateView setNoNetIcon(int resId) {
        noNetIcon = resId;
        return this;
    }

    public StateView setNoNetText(String text) {
        noNetText = text;
        return this;
    }

    /**
     * Space in pixels above the spinner or icon.
     */
    public StateView setTopMargin(int px) {
        topMargin = px;
        return this;
    }

    /**
     * Builds the child views from the settings, showing the current state (loading at first).
     */
    public void initView() {
        // Clearing the old children first lets initView run again after a setting changes without
        // stacking a second set of views.
        removeAllViews();
        setPadding(0, topMargin, 0, 0);
        // Spinner size of 40 dp; at density 3 it is 120 px, and the gap above the text becomes 120
        // / 3 = 40 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        progressView = new CircleProgressView(getContext());
        addView(progressView, new LayoutParams(size, size));
        iconView = new ImageView(getContext());
        // The listener is read at click time, so setIconClickListener works before or after
        // initView.
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null) {
                    iconClickListener.onIconClick();
                }
            }
        });
        addView(iconView);
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, size / 3, 0, 0);
        addView(textView);
        setState(state);
    }

    public void setState(ViewState state) {
        this.state = state;
        // A null spinner means initView has not run yet. initView ends by calling setState again,
        // which then finds the views and does not loop.
        if (progressView == null) {
            initView();
            return;
        }
        boolean loading = state == ViewState.STATE_LOADING;
        // The no-network look is used only when a no-network icon was set; otherwise STATE_NO_NET
        // shows the error icon and error text.
        boolean noNet = state == ViewState.STATE_NO_NET && noNetIcon != 0;
        progressView.setVisibility(loading ? VISIBLE : GONE);
        iconView.setVisibility(loading ? GONE : VISIBLE);
        textView.setVisibility(loading ? GONE : VISIBLE);
        // Icon and text are set even while loading, when they are hidden, so they are ready when
        // the state changes.
        iconView.setImageResource(noNet ? noNetIcon : errorIcon);
        textView.setText(noNet ? noNetText : errorText);
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public interface IconClickListener {
        void onIconClick();
    }
}

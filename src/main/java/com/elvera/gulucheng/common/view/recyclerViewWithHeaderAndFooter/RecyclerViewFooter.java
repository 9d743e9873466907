package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvera.gulucheng.common.view.CircleProgressView;

/**
 * Footer row of a paged list. Normal shows nothing, Loading a spinner, TheEnd that there is no
 * more, NetWorkError a retry hint; only in NetWorkError does a tap reach the click listener.
 */
public class RecyclerViewFooter extends LinearLayout {

    public enum FooterState {
        Normal, TheEnd, Loading, NetWorkError
    }

    private FooterState state;
    private final CircleProgressView progressView;
    private final TextView textView;

    public RecyclerViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Never zero high, so that a list scrolled to its end counts the footer as its last
        // visible item and EndlessScrollListener asks for the next page.
        setMinimumHeight(1);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressView = new CircleProgressView(context);
        addView(progressView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(size / 2, size * 3 / 4, size / 2, size * 3 / 4);
        textView.setTextColor(0xFF999999);
        addView(textView);
        setState(FooterState.Normal);
    }

    public FooterState getState() {
        return state;
    }

    public void setState(FooterState state) {
        this.state = state;
        progressView.setVisibility(state == FooterState.Loading ? VISIBLE : GONE);
        textView.setVisibility(state == FooterState.Normal ? GONE : VISIBLE);
        textView.setText(state == FooterState.Loading ? "加载中..."
                : state == FooterState.TheEnd ? "没有更多了" : "网络不给力，点击重试");
        setClickable(state == FooterState.NetWorkError);
    }
}

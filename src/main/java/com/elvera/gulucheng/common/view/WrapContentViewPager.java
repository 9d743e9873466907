/*
 * Measures the page given to setIndex with the pager's width and no height limit, then gives the
 * pager exactly that page's height. With no page given, it measures as an ordinary ViewPager.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager as tall as its current page, which the adapter names with setIndex.
 */
public class WrapContentViewPager extends ViewPager {

    private View current;

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(View page) {
        current = page;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (current != null) {
            // An UNSPECIFIED height lets the page report the full height its content needs at the
            // pager's width.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY makes the pager take the page's height whatever height its parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(current.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

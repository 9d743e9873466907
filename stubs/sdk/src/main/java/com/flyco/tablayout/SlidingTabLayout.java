// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (not served): a tab strip for a
// ViewPager, one tab per page titled by the adapter's page titles, each with a badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

/** Tapping a tab shows its page; the current page's tab is bold and dark. */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    /**
     * The AttributeSet only reaches the FrameLayout parent here, so tl_ styling attributes set in
     * XML have no effect, while the library reads them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(-1, -1));
    }

    /**
     * There is no null check here: a null pager, or a pager without an adapter, fails with a
     * NullPointerException, where the library throws IllegalStateException.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(14);
            tab.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = title(i);
            // These are fixed colours, where the library uses tl_textSelectColor and
            // tl_textUnselectColor.
            title.setTextColor(i == position ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private TextView title(int position) {
        return (TextView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(0);
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
    }

    public MsgView getMsgView(int position) {
        return (MsgView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(1);
    }

    /** Shows the tab's badge as a dot without a number. */
    public void showDot(int position) {
        MsgView msg = getMsgView(position);
        msg.setText("");
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    /** Places the badge at the top right of the tab's title, moved by the given dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView title = title(position);
        float density = getResources().getDisplayMetrics().density;
        float textWidth = title.getPaint().measureText(title.getText().toString());
        float textHeight = title.getPaint().descent() - title.getPaint().ascent();
        MsgView msg = getMsgView(position);
        msg.setTranslationX(textWidth / 2 + leftPadding * density);
        msg.setTranslationY(-textHeight / 2 - bottomPadding * density);
    }
}

// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseTitleBar.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A back button and a title in one row. */
public class EaseTitleBar extends LinearLayout {
    private final TextView back;
    private final TextView title;

    /**
     * Only this constructor, so unlike EaseUI's title bar it can't be inflated from layout XML.
     */
    public EaseTitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        back = new TextView(context);
        back.setText("〈");
        back.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        addView(back);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}

// Stand-in for FlycoTabLayout's com.flyco.tablayout.widget.MsgView.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** The round badge (dot or count) on a tab. */
public class MsgView extends TextView {
    public MsgView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setBackgroundColor(0xFFFD481F);
    }

    /** Keeps the badge round in the given colour. */
    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable round = new GradientDrawable();
        round.setColor(color);
        round.setCornerRadius(1000);
        setBackground(round);
    }
}

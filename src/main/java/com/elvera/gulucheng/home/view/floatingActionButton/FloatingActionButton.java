package com.elvera.gulucheng.home.view.floatingActionButton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button of the publish menu; the served com.github.clans.fab button does the work.
 */
public class FloatingActionButton extends com.github.clans.fab.FloatingActionButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

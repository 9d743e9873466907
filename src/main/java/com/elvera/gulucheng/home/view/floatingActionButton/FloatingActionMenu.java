package com.elvera.gulucheng.home.view.floatingActionButton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The publish menu of the home screen; the served com.github.clans.fab menu does the work.
 */
public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

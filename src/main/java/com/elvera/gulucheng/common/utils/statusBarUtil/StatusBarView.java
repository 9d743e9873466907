/*
 * A plain View with no drawing or behaviour of its own. Its two constructors let it be made from
 * code or inflated from a layout with attributes.
 */
package com.elvera.gulucheng.common.utils.statusBarUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View{

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}

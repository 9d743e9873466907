package com.elvera.gulucheng.common.view;

import android.app.Dialog;
import android.content.Context;

import com.elvera.gulucheng.R;

public class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a new dialog on every call and replaces instance. It cannot be cancelled, so callers
     * must dismiss it.
     */
    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context, R.style.dialog);
        instance.setContentView(R.layout.widget_loading_dialog);
        instance.setCancelable(false);
        return instance;
    }

    /**
     * Same as create: builds the dialog without showing it; callers call show() when they load.
     */
    public static LoadingDialog show(Context context) {
        return create(context);
    }

}

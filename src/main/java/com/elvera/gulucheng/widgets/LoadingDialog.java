package com.elvera.gulucheng.widgets;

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
    public static LoadingDialog createLoadingDialog(Context context) {
        instance = new LoadingDialog(context, R.style.dialog);
        instance.setContentView(R.layout.layout_loading_dialog);
        instance.setCancelable(false);
        return instance;
    }

}

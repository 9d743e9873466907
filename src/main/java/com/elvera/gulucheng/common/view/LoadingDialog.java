package com.elvera.gulucheng.common.view;

import android.app.Dialog;
import android.content.Context;

import com.elvera.gulucheng.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a new dialog on every call. It cannot be cancelled, so callers
     * must dismiss it.
     */
    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.widget_loading_dialog);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Same as create: builds the dialog without showing it; callers call show() when they load.
     */
    public static LoadingDialog show(Context context) {
        return create(context);
    }

}

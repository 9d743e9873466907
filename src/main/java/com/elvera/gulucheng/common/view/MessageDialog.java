package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Dialog with a title, a message, a confirm and a cancel button. Either button closes it and then
 * tells the click listener.
 */
public class MessageDialog extends AlertDialog {

    private DialogClickListener clickListener;

    private MessageDialog(Context context) {
        super(context);
    }

    /**
     * Builds the dialog without showing it; the caller sets the listener and calls show().
     */
    public static MessageDialog show(Context context, String title, String message, String confirmText, String cancelText) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (dialog.clickListener == null) {
                    return;
                }
                if (which == BUTTON_POSITIVE) {
                    dialog.clickListener.onConfirmClick();
                } else {
                    dialog.clickListener.onCancelClick();
                }
            }
        };
        dialog.setButton(BUTTON_POSITIVE, confirmText, listener);
        dialog.setButton(BUTTON_NEGATIVE, cancelText, listener);
        return dialog;
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}

/*
 * Builds a dialog from widget_relogin_dialog whose exit text view calls ExitClickListener and
 * whose tologin text view calls LoginClickListener, both holding the context given to create. Each
 * create call builds a new dialog, stores it in the static instance field and returns it without
 * showing it.
 */
package com.elvera.gulucheng.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvera.gulucheng.R;

public class ReloginDialog extends Dialog {

    /**
     * Reassigned on every create call, so it refers to the dialog built most recently.
     */
    private static ReloginDialog instance = null;

    public ReloginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ReloginDialog create(Context context) {

        instance = new ReloginDialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_relogin_dialog, null);

        TextView exit = (TextView) view.findViewById(R.id.exit);
        TextView toLogin = (TextView) view.findViewById(R.id.tologin);

        exit.setOnClickListener(new ExitClickListener(context));
        toLogin.setOnClickListener(new LoginClickListener(context));

        instance.setContentView(view);
        // Back presses and outside taps cannot close the dialog, so either the user picks one of
        // the two actions or the caller dismisses it.
        instance.setCancelable(false);
        return instance;
    }

    /**
     * Same as create: builds the dialog without showing it.
     */
    public static ReloginDialog show(Context context) {
        return create(context);
    }

}

package com.elvera.gulucheng.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvera.gulucheng.R;

public class ReloginDialog extends Dialog {

    private static ReloginDialog instance = null;

    public ReloginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ReloginDialog createReloginDialog(Context context) {

        // A new dialog replaces instance on every call. It cannot be cancelled, so the user must
        // pick exit or login. Neither listener shown dismisses it.
        instance = new ReloginDialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_relogin_dialog, null);

        TextView exit = (TextView) view.findViewById(R.id.exit);
        TextView toLogin = (TextView) view.findViewById(R.id.tologin);

        exit.setOnClickListener(new ExitClickListener(context));
        toLogin.setOnClickListener(new LoginClickListener(context));

        instance.setContentView(view);
        instance.setCancelable(false);
        return instance;
    }

}

package com.elvera.gulucheng.common.util;

import android.content.Context;
import android.widget.Toast;

import com.elvera.gulucheng.app.MyApplication;

public class ToastUtil {

    /**
     * One shared toast, so a new message replaces the text of the showing toast instead of
     * queueing another.
     */
    public static Toast toast;

    public static void showMessage(final String message) {
        // Created lazily with the application context on the first call, which has to run on the
        // main thread.
        if (toast == null) toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    public static Context getContext() {
        return MyApplication.getInstance();
    }


}

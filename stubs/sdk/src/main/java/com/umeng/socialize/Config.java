// Stand-in for Umeng Share's com.umeng.socialize.Config (Umeng Share is not served).
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    /** Progress dialog the app shows while sharing; the share closes it when it has a result. */
    public static Dialog dialog;
}

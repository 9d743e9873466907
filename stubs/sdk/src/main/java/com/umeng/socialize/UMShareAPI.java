// Stand-in for Umeng Share's com.umeng.socialize.UMShareAPI.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** The SDK reads platform answers here; the stand-in's shares report without one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for Umeng Share's Sina Weibo callback screen (com.umeng.socialize.media.WBShareCallBackActivity,
// obfuscated as com.umeng.socialize.media.r in the old build).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Weibo returns here after a share; without the Weibo SDK there is nothing to read, so it closes. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

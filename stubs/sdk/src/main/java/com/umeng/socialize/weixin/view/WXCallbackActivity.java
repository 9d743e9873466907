// Stand-in for Umeng Share's com.umeng.socialize.weixin.view.WXCallbackActivity (base of wxapi.WXEntryActivity).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat returns here after a share; without the WeChat SDK there is nothing to read, so it closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

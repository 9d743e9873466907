/*
 * An empty subclass whose behaviour all comes from the Umeng library's WXCallbackActivity.
 */
package com.elvera.gulucheng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}

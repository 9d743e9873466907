// Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA.
package com.umeng.socialize.bean;

/** Share platforms. */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}

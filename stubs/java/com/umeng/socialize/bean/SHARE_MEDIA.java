// Stand-in for Umeng share (com.umeng.socialize): the share/sign-in platforms.
package com.umeng.socialize.bean;

/**
 * Far fewer platforms than the library's enum.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA
}

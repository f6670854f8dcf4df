/*
 * Stand-in written for this project for the Umeng share SDK (com.umeng.socialize), which is not
 * served here. Only the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}

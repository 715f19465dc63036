/* Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves:
 * the share targets the app names. Sharing itself goes through the system share sheet (ShareUtil). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}

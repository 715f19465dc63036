package com.jm.api.util;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享。友盟分享是外部服务，这里改用系统分享：把标题、描述和链接作为文字发送
 */
public class ShareUtil {

    private final Activity activity;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param media   目标平台（系统分享由用户自己选择应用，仅保留参数）
     * @param thumbRes 缩略图资源（文字分享不使用）
     */
    public void shareUrl(SHARE_MEDIA media, String url, String title, int thumbRes, String desc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}

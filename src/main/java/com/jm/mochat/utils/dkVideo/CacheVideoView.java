/*
 * Swaps each URL given to the player for the one VideoCacheManager picks, so a setUrl may start a
 * background download and a later setUrl of the same address plays the cached file.
 */
package com.jm.mochat.utils.dkVideo;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * des: 可缓存的视频播放器。开启缓存时（默认开启）网络视频经 VideoCacheManager 下载到本地，
 * 再次播放同一地址时播本地文件；关闭时直接播网络地址。
 */
public class CacheVideoView extends IjkVideoView {
    private boolean cacheEnabled = true;

    public CacheVideoView(Context context) {
        this(context, null);
    }

    public CacheVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 在 setUrl 之前设置 */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void setUrl(String url) {
        // A null URL skips the cache lookup and goes straight to the player.
        super.setUrl(cacheEnabled && url != null ? VideoCacheManager.getPlayUrl(getContext(), url) : url);
    }
}

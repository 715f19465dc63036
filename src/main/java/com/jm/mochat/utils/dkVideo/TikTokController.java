/*
 * Overlay controller for the video player. It shows the thumbnail until playback starts and a play
 * icon while paused. A tap anywhere on fl_parent toggles pause and resume through the base class's
 * doPauseResume. setPlayState mirrors each player state onto these views. getThumb exposes the
 * thumbnail so callers can load a cover image into it.
 */
package com.jm.mochat.utils.dkVideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;
import com.jm.mochat.R;

/**
 * des:视频控制器（播放，暂停）
 */
public class TikTokController extends BaseVideoController implements View.OnClickListener {

    private ImageView thumb;
    private FrameLayout flParent;
    private ImageView ivPlay;
    private int mCurrentPlayState;

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // The views are looked up in mControllerView, the root provided by the base controller,
        // after super.initView() has run.
        flParent = mControllerView.findViewById(R.id.fl_parent);
        //缩略图
        thumb = mControllerView.findViewById(R.id.iv_thumb);
        //播放暂停按钮
        ivPlay = mControllerView.findViewById(R.id.iv_play);
        flParent.setOnClickListener(this);
    }

    @Override
    public void setPlayState(int playState) {
        // The base class handles the state first, and only then are this overlay's views adjusted.
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                //闲置中
                L.e("STATE_IDLE");
                // Going back to idle shows the thumbnail again, so a reset player shows its cover
                // instead of an empty surface.
                thumb.setVisibility(VISIBLE);
                break;
            case 2:
                //准备完成
                L.e("STATE_PREPARED");
                break;
            case 3:
                //播放中
                L.e("STATE_PLAYING");
                mCurrentPlayState = 3;
                // Playing hides both overlays, and pausing later shows only the play icon. States
                // not listed here change nothing.
                thumb.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                break;
            case 4:
                L.e("STATE_PAUSED");
                //暂停中
                mCurrentPlayState = 3;
                ivPlay.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null until initView has run.
     */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void onClick(View v) {
        // fl_parent is the only view registered with this listener, and the id check ignores any
        // other view.
        if (v.getId() == R.id.fl_parent) {
            doPauseResume();
        }
    }
}

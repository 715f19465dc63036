/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.player.IjkVideoView), which no registry serves: plays a
 * URL with the platform's android.widget.VideoView and reports each state to the controller laid over it.
 * That view always fits the video keeping its aspect, so the screen scale is not applied. */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final VideoView videoView;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private boolean playWhenReady;
    protected int mCurrentPlayState = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(looping);
                setPlayState(STATE_PREPARED);
                setPlayState(playWhenReady ? STATE_PLAYING : STATE_PAUSED);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                return true;
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Takes effect from the next prepare. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The scale is dropped here, where DKPlayer uses it to size and crop its render view.
     */
    public void setScreenScale(int screenScale) {
    }

    /** Lays the controller over the video and tells it the current state. */
    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mCurrentPlayState);
        }
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
    }

    /** Prepares and plays the URL if nothing is loaded, else plays on. */
    @Override
    public void start() {
        playWhenReady = true;
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            if (url == null) {
                return;
            }
            setPlayState(STATE_PREPARING);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        } else if (mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_PLAYING) {
            videoView.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        videoView.pause();
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    /** Plays on after pause(); does nothing if nothing was paused. */
    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARING) {
            playWhenReady = true;
            videoView.start();
            if (mCurrentPlayState == STATE_PAUSED) {
                setPlayState(STATE_PLAYING);
            }
        }
    }

    /** Stops and unloads the video. */
    public void release() {
        playWhenReady = false;
        videoView.stopPlayback();
        setPlayState(STATE_IDLE);
    }

    @Override
    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }
}

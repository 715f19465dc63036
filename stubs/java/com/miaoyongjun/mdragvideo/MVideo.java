/* Stand-in for MDragVideo (com.miaoyongjun.mdragvideo.MVideo), which no registry serves: start() plays the
 * video in the system's player (ACTION_VIEW, video/*). Progress color, preview image, rotation and image
 * loader belong to the library's own player screen and have no effect here. */
package com.miaoyongjun.mdragvideo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miaoyongjun.mdragvideo.media.IjkVideoView;

public final class MVideo {
    private static final MVideo INSTANCE = new MVideo();

    private MVideo() {
    }

    public static MVideo getInstance() {
        return INSTANCE;
    }

    public MVideo setProgressColor(int color) {
        return this;
    }

    public MVideo setPreviewImage(String url) {
        return this;
    }

    public MVideo setRotateDirection(IjkVideoView.RotateDirection direction) {
        return this;
    }

    public MVideo bind(ImageLoaderAdapter adapter) {
        return this;
    }

    /** @param view the thumbnail the video opens from */
    public void start(Activity activity, View view, String url) {
        // The view is never read in this stub, so the video opens in the system player without
        // starting from the thumbnail, while the library opens its own player screen from that
        // view.
        if (url == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
        } catch (ActivityNotFoundException ignored) {
            // no player installed
        }
    }
}

/* Stand-in for MDragVideo (com.miaoyongjun.mdragvideo.media.IjkVideoView), which no registry serves: only the
 * rotation setting the app passes to MVideo (the player itself is the system's, see MVideo). */
package com.miaoyongjun.mdragvideo.media;

public final class IjkVideoView {

    private IjkVideoView() {
    }

    public enum RotateDirection {
        DEFAULT, LEFT
    }
}

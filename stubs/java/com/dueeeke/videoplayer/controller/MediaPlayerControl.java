/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller.MediaPlayerControl), which no registry
 * serves: what a controller can ask of the player. */
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();
}

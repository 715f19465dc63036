/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.util.L), which no registry serves: the player's log. */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    private static final String TAG = "DKPlayer";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

/* Stand-in for the RongCloud IM SDK 2.x log (io.rong.common), which no registry serves: android.util.Log. */
package io.rong.common;

import android.util.Log;

public class RLog {
    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }
}

/* Stand-in for the RongCloud CallKit 2.x (io.rong.callkit), which no registry serves; there is no call service:
 * the permissions a call needs and whether a network is up. */
package io.rong.callkit.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CallKitUtils {

    public static String[] getCallpermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}

/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: runtime permission checks. */
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtil {

    /** Whether every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A message naming the permissions that were refused. */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                names.append(names.length() == 0 ? "" : "、").append(permissions[i].substring(permissions[i].lastIndexOf('.') + 1));
            }
        }
        return "需要以下权限才能使用此功能：" + names;
    }
}

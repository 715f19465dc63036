/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: a plugin that asked
 * permissions through RongExtension.requestPermissionForPluginResult hears the answer. */
package io.rong.imkit.plugin;

import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults);
}

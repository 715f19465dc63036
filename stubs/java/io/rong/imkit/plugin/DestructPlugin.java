/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: the "阅后即焚" plugin for
 * burn-after-reading mode: the stand-in backend cannot destroy messages, so a click only says so. */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import io.rong.imkit.RongExtension;

public class DestructPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_lock_idle_lock);
    }

    @Override
    public String obtainTitle(Context context) {
        return "阅后即焚";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(currentFragment.getContext(), "不支持阅后即焚", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

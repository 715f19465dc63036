/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: an action of the
 * multi-select bar of the conversation view (see ConversationFragment.getMoreClickActions). */
package io.rong.imkit.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public interface IClickActions {
    Drawable obtainDrawable(Context context);

    /** fragment is the ConversationFragment showing the bar. */
    void onClick(Fragment fragment);
}

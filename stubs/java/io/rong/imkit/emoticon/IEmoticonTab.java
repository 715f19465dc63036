/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: a tab of the input's
 * emoticon panel. obtainTabDrawable is asked before obtainTabPager. */
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IEmoticonTab {
    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);

    void onTableSelected(int position);
}

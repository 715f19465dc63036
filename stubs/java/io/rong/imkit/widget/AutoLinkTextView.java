/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: the text of a text message,
 * with web links made clickable. */
package io.rong.imkit.widget;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

public class AutoLinkTextView extends TextView {

    public AutoLinkTextView(Context context) {
        super(context);
        setAutoLinkMask(Linkify.WEB_URLS);
    }
}

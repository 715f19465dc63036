/* Stand-in for the Umeng share SDK (com.umeng.social.tool.ComposeTool), which no registry serves: only the
 * text color resource the app reads (OrderUtil colors order states with it). */
package com.umeng.social.tool;

public final class ComposeTool {
    /** A color resource id. */
    public static int textColor = android.R.color.black;

    private ComposeTool() {
    }
}

/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: remembers per user which
 * emoticon page was open last (shared preferences "RongExtension"). */
package io.rong.imkit.utilities;

import android.content.Context;

public class ExtensionHistoryUtil {

    public static void setEmojiPosition(Context context, String userId, int position) {
        context.getSharedPreferences("RongExtension", Context.MODE_PRIVATE).edit().putInt(userId + "EmojiPos", position).apply();
    }

    public static int getEmojiPosition(Context context, String userId) {
        return context.getSharedPreferences("RongExtension", Context.MODE_PRIVATE).getInt(userId + "EmojiPos", 0);
    }
}

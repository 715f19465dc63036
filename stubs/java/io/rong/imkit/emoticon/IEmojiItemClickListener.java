/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: clicks in an emoticon tab. */
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}

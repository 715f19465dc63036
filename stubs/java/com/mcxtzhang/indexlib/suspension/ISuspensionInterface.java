/* Stand-in for IndexLib (com.mcxtzhang.indexlib.suspension.ISuspensionInterface), which no registry serves:
 * a list item that belongs to a lettered group. */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether the item's group header is shown. */
    boolean isShowSuspension();

    /** The group (letter) the item belongs to. */
    String getSuspensionTag();
}

/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves: the @-mentions of a
 * text message (the app mentions everyone). */
package io.rong.imlib.model;

import java.util.List;

public class MentionedInfo {
    public enum MentionedType { ALL }

    private final MentionedType type;
    private final List<String> userIdList;

    /**
     * Drops mentionedContent, which RongCloud's MentionedInfo keeps and returns.
     */
    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }
}

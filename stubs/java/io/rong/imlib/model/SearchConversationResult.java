/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves: a conversation in which
 * a keyword search found messages. */
package io.rong.imlib.model;

public class SearchConversationResult {
    private final Conversation conversation;

    public SearchConversationResult(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}

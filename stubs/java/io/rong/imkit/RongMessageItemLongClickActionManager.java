/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: the actions offered when
 * a message is long-pressed: copy (text), delete, and "more" last (multi-select in the conversation view). */
package io.rong.imkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    private RongMessageItemLongClickActionManager() {
        actions.add(new MessageItemLongClickAction.Builder().title("复制")
                .showFilter(message -> message.getContent() instanceof TextMessage)
                .actionListener((context, message) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessage) message.getContent()).getContent()));
                    return true;
                }).build());
        actions.add(new MessageItemLongClickAction.Builder().title("删除")
                .actionListener((context, message) -> RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()})).build());
        // The conversation view enters multi-select when a picked action leaves the message checked.
        actions.add(new MessageItemLongClickAction.Builder().title("更多")
                .actionListener((context, message) -> {
                    message.setChecked(true);
                    return true;
                }).build());
    }

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    /** The live list: callers may add actions to it. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return actions;
    }
}

/* Stand-in for the RongCloud CallKit 2.x (io.rong.callkit), which no registry serves; there is no call service:
 * starting a call only tells the user it cannot be placed. */
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class RongCallKit {
    public static void startMultiCall(Context context, Conversation.ConversationType conversationType, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds) {
        Toast.makeText(context, "没有通话服务，无法发起通话", Toast.LENGTH_SHORT).show();
    }

    /** Only the member picker of a call would ask the provider, and the stand-in never opens it. */
    public static void setGroupMemberProvider(GroupMembersProvider provider) {
    }

    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    public interface OnGroupMembersResult {
    }
}

/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: the conversations of one
 * type, named by the hosting activity's Uri rong://<package>/subconversationlist?type=<type> (as
 * RongIM.startSubConversationList opens it). */
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class SubConversationListFragment extends ConversationListFragment {

    @Override
    protected Conversation.ConversationType[] getConversationTypes() {
        Uri data = getActivity().getIntent().getData();
        String type = data == null ? null : data.getQueryParameter("type");
        return type == null ? super.getConversationTypes()
                : new Conversation.ConversationType[]{Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US))};
    }
}

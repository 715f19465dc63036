/*
 * setUri parses the conversation's target id and upper-cased type from the Uri, and
 * getMoreClickActions appends two actions built from them to the kit's list. setUri must therefore
 * have set both fields before the list is built.
 */
package com.jm.mochat.utils.rongIM;

import android.net.Uri;

import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;

import java.util.List;
import java.util.Locale;

/**
 * 会话界面: the kit's conversation view with the app's multi-select actions, favourite (收藏) and
 * forward as chat history (转发), after the kit's own.
 */
public class MyConversationFragment extends ConversationFragment {
    // 会话id
    private String mTargetId;
    // 会话类型, 枚举名 ("PRIVATE", "GROUP"...), as StarClickActions and TranspondClickActions compare it
    private String mConversationType;

    /**
     * Also called by the kit with the activity's Uri when none was set, so the target is always
     * known here before the multi-select bar can open.
     */
    @Override
    public void setUri(Uri uri) {
        super.setUri(uri);
        mTargetId = uri.getQueryParameter("targetId");
        // Upper-casing with Locale.US turns a last path segment such as "private" into "PRIVATE"
        // whatever the device language is.
        mConversationType = uri.getLastPathSegment().toUpperCase(Locale.US);
    }

    @Override
    public List<IClickActions> getMoreClickActions() {
        // The two actions are added to the list the parent returns, so the kit's own actions keep
        // the first places.
        List<IClickActions> actions = super.getMoreClickActions();
        actions.add(new StarClickActions(this, mTargetId, mConversationType));
        actions.add(new TranspondClickActions(mTargetId, mConversationType));
        return actions;
    }
}

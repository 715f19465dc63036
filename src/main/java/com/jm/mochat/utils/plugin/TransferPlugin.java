/*
 * Supplies the icon and title of a chat-extension button. On click, it starts TransferAct for the
 * conversation's target id with TYPE_CHAT, using the hosting fragment's activity.
 */
package com.jm.mochat.utils.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.jm.mochat.R;
import com.jm.mochat.ui.message.act.TransferAct;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Transfer button of private chats: opens the transfer screen for the chat's target user.
 * MyExtensionModule offers it in private chats only; other types do nothing.
 */
public class TransferPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.accouts_r);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_give);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // In any conversation that is not private, the click does nothing.
        if (rongExtension.getConversationType() == Conversation.ConversationType.PRIVATE) {
            TransferAct.actionStart(fragment.getActivity(), rongExtension.getTargetId(), TransferAct.TYPE_CHAT);
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}

/*
 * Acts as a chat-extension button that only forwards. onClick copies the conversation type and
 * target id into fields and posts them on the default EventBus for a subscriber to handle.
 * obtainDrawable is the only place the context is stored, so it must run before registerEventBus
 * or unregisterEventBus, which use whatever context was passed there last.
 */
package com.jm.mochat.utils.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.jm.mochat.R;
import com.jm.mochat.base.impl.EventBusInterface;
import com.jm.mochat.config.MessageEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * Favourites button; a click posts MY_STAR_PLUGIN with the conversation type and target id on the
 * default EventBus, and the chat screen opens StarAct in its "send a favourite" mode (type 2) with
 * the recipient's name and avatar.
 */
public class MyStarPlugin implements IPluginModule, EventBusInterface {

    Context context;
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        // Kept for registerEventBus and unregisterEventBus, as in the other plugins.
        this.context = context;
        return ContextCompat.getDrawable(context, R.drawable.sl_sc_sctb);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.plugin_star);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // Stored on the plugin as well as sent in the event, so the last clicked conversation
        // stays readable on this instance.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_STAR_PLUGIN, conversationType, targetId));
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onEventCallBack(MessageEvent event) {

    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(context);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(context);
    }

    @Override
    public void postEvent(int what, Object... objects) {
        // what and objects are passed to MessageEvent unchanged.
        EventBus.getDefault().post(new MessageEvent(what, objects));
    }
}

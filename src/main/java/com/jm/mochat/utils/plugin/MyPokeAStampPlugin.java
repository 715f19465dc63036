/*
 * Panel plugin for the poke action. It returns the poke icon and title, and a tap broadcasts a
 * MY_POKE_A_STAMP MessageEvent with the current conversation type and target id over the default
 * EventBus. The plugin handles no activity results and no events itself; the remembered context is
 * what gets registered on the bus.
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

public class MyPokeAStampPlugin implements IPluginModule , EventBusInterface {

    Context context ;
    Conversation.ConversationType conversationType ;
    String targetId ;

    @Override
    public Drawable obtainDrawable(Context context) {
        // Remembered for registerEventBus and unregisterEventBus. Those methods pass whatever is
        // stored here, so obtainDrawable must come first.
        this.context = context ;
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_poke_a_stamp_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_message_content_poke);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // Taken from the extension at tap time and posted as the event's arguments in this order:
        // type, then id.
        conversationType = extension.getConversationType() ;
        targetId = extension.getTargetId() ;
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_POKE_A_STAMP,conversationType,targetId));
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
        EventBus.getDefault().post(new MessageEvent(what,objects));
    }
}

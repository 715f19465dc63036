/*
 * Extension-panel entry for sending a business card. It provides the card icon and title. When
 * tapped, it posts a MY_CARD_PLUGIN MessageEvent holding the conversation type and target id to
 * the default EventBus, and leaves the card flow to whichever subscriber handles that event. Its
 * EventBus helpers act on the context captured in obtainDrawable.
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

public class MyCardPlugin implements IPluginModule , EventBusInterface {

    Context context ;
    Conversation.ConversationType conversationType ;
    String targetId ;
    @Override
    public Drawable obtainDrawable(Context context) {
        // Kept for the EventBus register and unregister calls, which depend on obtainDrawable
        // having run first.
        this.context = context ;
        return ContextCompat.getDrawable(context, R.drawable.per_card);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_business_card);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        conversationType = extension.getConversationType() ;
        targetId = extension.getTargetId() ;
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_CARD_PLUGIN,conversationType,targetId));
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
        // Wraps the code and its arguments in a MessageEvent, so subscribers can branch on what.
        EventBus.getDefault().post(new MessageEvent(what,objects));
    }
}

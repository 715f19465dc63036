/*
 * Chat-extension plugin for the short-video capture entry. It supplies the icon and title, and a
 * tap only posts a MY_CAMERA_PLUGIN MessageEvent with the conversation type and target id on the
 * default EventBus, for a subscriber to act on. The register methods subscribe the context saved
 * by obtainDrawable, not the plugin itself.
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
 * 拍摄（融云小视频）
 */
public class MyCameraPlugin implements IPluginModule , EventBusInterface {

    Context context ;
    Conversation.ConversationType conversationType ;
    String targetId ;

    @Override
    public Drawable obtainDrawable(Context context) {
        // Saved here because registerEventBus and unregisterEventBus use it. Until the panel has
        // asked for the icon, this field is still null.
        this.context = context ;
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_sight_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_sight);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
         // Read from the extension on each tap, so the posted event names the conversation shown
         // at that moment.
         conversationType = extension.getConversationType() ;
         targetId = extension.getTargetId() ;
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_CAMERA_PLUGIN,conversationType,targetId));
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

/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: a module that adds
 * plugins (the "+" board) and emoticon tabs to the input of conversations, and hears the IM life cycle. */
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public interface IExtensionModule {
    void onInit(String appKey);

    void onConnect(String token);

    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();

    void onReceivedMessage(Message message);

    /** Asked each time the plugin board opens. */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    /** Asked each time the emoticon panel opens. */
    List<IEmoticonTab> getEmoticonTabs();

    void onDisconnect();
}

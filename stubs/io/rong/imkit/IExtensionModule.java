package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Stand-in for RongCloud IMKit 2.x's IExtensionModule (not served): a module told about the IM
 * life cycle that supplies the input box's plugins.
 */
public interface IExtensionModule {

    void onInit(String appKey);

    void onConnect(String token);

    void onDisconnect();

    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();

    void onReceivedMessage(Message message);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IEmoticonTab> getEmoticonTabs();
}

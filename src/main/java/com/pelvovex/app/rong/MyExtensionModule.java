/*
 * Chooses which input plugins the RongCloud IMKit extension shows for each conversation type. The
 * lifecycle and emoticon overrides just delegate to DefaultExtensionModule. Public service chats
 * get image and location plugins. Customer service chats get the parent's default set minus its
 * first FilePlugin. Every other type gets image and location, plus a red-package provider when
 * App.isDebug is set.
 */
package com.pelvovex.app.rong;

import com.pelvovex.app.App;
import com.pelvovex.app.rong.custom.RedPackage.RedPackageInputProvider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // This branch and the last build a fresh list on each call, so the plugins are new
        // instances every time.
        if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {
            List<IPluginModule> pluginModules = new ArrayList<>();
            pluginModules.add(new ImagePlugin());
            pluginModules.add(new DefaultLocationPlugin());
            return pluginModules;
        } else if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE) {
            // Starts from the parent's default plugins; a null result is returned unchanged.
            List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
            if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE && pluginModules != null) {
                Iterator<IPluginModule> it = pluginModules.iterator();
                while (it.hasNext()) {
                    final IPluginModule plugin = it.next();
                    if (plugin instanceof FilePlugin) {
                        // The break right after removing is required, because calling it.next()
                        // after removing straight from the list would throw
                        // ConcurrentModificationException. It also means only the first FilePlugin
                        // is removed.
                        pluginModules.remove(plugin);
                        break;
                    }
                }
            }
            return pluginModules;
        } else {
            List<IPluginModule> pluginModules = new ArrayList<>();
            pluginModules.add(new ImagePlugin());
            pluginModules.add(new DefaultLocationPlugin());
            // When App.isDebug is false, only the image and location plugins are offered.
            if (App.isDebug)
                pluginModules.add(new RedPackageInputProvider());
            return pluginModules;
        }
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Keeps the parent's default emoticon tabs unchanged.
        return super.getEmoticonTabs();
    }

}

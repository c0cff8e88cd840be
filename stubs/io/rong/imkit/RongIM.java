package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for RongCloud IMKit 2.x's RongIM (not served; the real one needs RongCloud's servers
 * and libRongIMLib.so). It keeps the messages sent in this process in memory and shows them in
 * the stand-in ConversationFragment / ConversationListFragment.
 * There is no RongCloud server to resolve a token, so a non-empty token is taken as the IM user
 * id of the signed-in user (the app's own user id); an empty one is reported as incorrect.
 * A private message belongs to its sender's and its target's conversation; other kinds belong to
 * their target id. Messages from others count as unread until their conversation is shown, and
 * private messages to the user are handed to the receive listener when that user connects.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private String currentUserId;
    private RongIMClient.ConnectionStatusListener.ConnectionStatus status =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    private ConversationBehaviorListener conversationBehaviorListener;
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private GroupInfoProvider groupInfoProvider;
    private RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private OnReceiveUnreadCountChangedListener unreadCountListener;
    private Conversation.ConversationType[] unreadCountTypes;

    private final Map<Class<? extends MessageContent>, MessageTag> messageTags = new HashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();

    private final List<Message> messages = new ArrayList<>();
    private final Set<Message> readMessages = Collections.newSetFromMap(new IdentityHashMap<Message, Boolean>());
    private final Set<Message> receivedMessages = Collections.newSetFromMap(new IdentityHashMap<Message, Boolean>());

    private RongIM() {
        messageTags.put(TextMessage.class, TextMessage.class.getAnnotation(MessageTag.class));
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the app key from the manifest meta-data RONG_CLOUD_APP_KEY for the extension modules
     * and installs the default extension module.
     */
    public static void init(Context context) {
        String appKey = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                appKey = metaData.getString("RONG_CLOUD_APP_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        RongExtensionManager manager = RongExtensionManager.getInstance();
        manager.appKey = appKey;
        for (IExtensionModule module : manager.getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                return;
            }
        }
        manager.registerExtensionModule(new DefaultExtensionModule());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.length() == 0) {
            INSTANCE.status = RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
            callback.onTokenIncorrect();
            return;
        }
        INSTANCE.currentUserId = token;
        INSTANCE.status = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onConnect(token);
        }
        callback.onSuccess(token);
        INSTANCE.deliverReceivedMessages();
        INSTANCE.notifyUnreadCount();
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        INSTANCE.conversationBehaviorListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.cacheUserInfo = isCacheUserInfo;
        INSTANCE.userInfoCache.clear();
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        INSTANCE.groupInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        INSTANCE.receiveMessageListener = listener;
    }

    /**
     * Allows messages of this type to be sent; the type must carry a @MessageTag.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        INSTANCE.messageTags.put(type, tag);
    }

    /**
     * Shows messages of the provider's @ProviderTag type through that provider.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        INSTANCE.messageTemplates.put(tag.messageContent(), provider);
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                        Conversation.ConversationType... types) {
        unreadCountListener = listener;
        unreadCountTypes = types;
    }

    public void logout() {
        currentUserId = null;
        status = RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Unread messages of the signed-in user in conversations of the given types.
     */
    public int getUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Message message : messages) {
            if (wanted.contains(message.getConversationType()) && isUnread(message)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens rong://<package>/conversation/<type>?targetId=&title= as an ACTION_VIEW intent, which
     * the app's conversation screen answers through its manifest filter.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the message as sent by the signed-in user. Fails when nobody is connected or the
     * content type was not registered.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null) {
            callback.onError(message, RongIMClient.ErrorCode.IPC_DISCONNECT);
            return;
        }
        MessageTag tag = messageTags.get(message.getContent().getClass());
        if (tag == null) {
            callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            messages.add(message);
        }
        callback.onAttached(message);
        callback.onSuccess(message);
    }

    /**
     * The messages of one conversation of the signed-in user, oldest first.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && targetId != null
                    && targetId.equals(conversationTargetOf(message))) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * The signed-in user's conversations of the given types, latest first.
     */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        Map<String, Message> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message message : messages) {
            String targetId = conversationTargetOf(message);
            if (targetId == null || !wanted.contains(message.getConversationType())) {
                continue;
            }
            String key = message.getConversationType().getName() + "/" + targetId;
            latest.remove(key);
            latest.put(key, message);
            int count = unread.containsKey(key) ? unread.get(key) : 0;
            unread.put(key, isUnread(message) ? count + 1 : count);
        }
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, Message> entry : latest.entrySet()) {
            Message message = entry.getValue();
            result.add(0, new Conversation(message.getConversationType(), conversationTargetOf(message),
                    message.getContent(), unread.get(entry.getKey())));
        }
        return result;
    }

    /**
     * Marks the conversation's messages from others read by the signed-in user (their own stay
     * unread for the receiver) and reports the new unread count.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        for (Message message : getMessages(type, targetId)) {
            if (!currentUserId.equals(message.getSenderUserId())) {
                changed |= readMessages.add(message);
            }
        }
        if (changed) {
            notifyUnreadCount();
        }
    }

    /**
     * The user info from the app's provider, or one holding only the id.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = cacheUserInfo ? userInfoCache.get(userId) : null;
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info != null ? info : new UserInfo(userId, null, null);
    }

    /**
     * The name to show for a conversation: the group's name for groups and discussions, else the
     * user's name, else the id.
     */
    public String getConversationTitle(Conversation.ConversationType type, String targetId) {
        String name = null;
        if (type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION) {
            Group group = groupInfoProvider != null ? groupInfoProvider.getGroupInfo(targetId) : null;
            if (group != null) {
                name = group.getName();
            }
        } else {
            name = getUserInfo(targetId).getName();
        }
        return name != null ? name : targetId;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    /**
     * The one-line text of a message: its provider's summary, or the text of a text message.
     */
    @SuppressWarnings("unchecked")
    public CharSequence getContentSummary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = messageTemplates.get(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return "";
    }

    /**
     * The id of the signed-in user's conversation that holds the message, or null if it is not
     * theirs.
     */
    private String conversationTargetOf(Message message) {
        if (currentUserId == null) {
            return null;
        }
        if (message.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return message.getTargetId();
        }
        if (currentUserId.equals(message.getSenderUserId())) {
            return message.getTargetId();
        }
        if (currentUserId.equals(message.getTargetId())) {
            return message.getSenderUserId();
        }
        return null;
    }

    private boolean isUnread(Message message) {
        MessageTag tag = messageTags.get(message.getContent().getClass());
        return conversationTargetOf(message) != null
                && !currentUserId.equals(message.getSenderUserId())
                && !readMessages.contains(message)
                && tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    /**
     * Hands private messages addressed to the signed-in user, not yet handed over, to the
     * receive listener and the extension modules.
     */
    private void deliverReceivedMessages() {
        List<Message> pending = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                    && currentUserId.equals(message.getTargetId())
                    && !currentUserId.equals(message.getSenderUserId())
                    && !receivedMessages.contains(message)) {
                pending.add(message);
            }
        }
        for (int i = 0; i < pending.size(); i++) {
            Message message = pending.get(i);
            receivedMessages.add(message);
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                module.onReceivedMessage(message);
            }
            if (receiveMessageListener != null) {
                receiveMessageListener.onReceived(message, pending.size() - 1 - i);
            }
        }
    }

    private void notifyUnreadCount() {
        if (unreadCountListener != null && currentUserId != null) {
            unreadCountListener.onMessageIncreased(getUnreadCount(unreadCountTypes));
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}

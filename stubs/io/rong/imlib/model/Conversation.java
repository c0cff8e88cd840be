package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib 2.x's Conversation (not served): one conversation of the
 * signed-in user as the stand-in RongIM lists it, with its latest message and unread count.
 */
public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
                        int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * Conversation kinds; getName() gives the lower-case name used in rong:// uris.
     */
    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        CUSTOMER_SERVICE("customer_service"),
        SYSTEM("system"),
        PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}

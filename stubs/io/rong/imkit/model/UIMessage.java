package io.rong.imkit.model;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMKit 2.x's UIMessage (not served): a message as shown to the signed-in
 * user, sent by them (SEND) or by someone else (RECEIVE).
 */
public class UIMessage {

    private final Message.MessageDirection messageDirection;

    private UIMessage(Message.MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public static UIMessage obtain(Message message) {
        String me = RongIM.getInstance().getCurrentUserId();
        return new UIMessage(me != null && me.equals(message.getSenderUserId())
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
    }

    public Message.MessageDirection getMessageDirection() {
        return messageDirection;
    }
}

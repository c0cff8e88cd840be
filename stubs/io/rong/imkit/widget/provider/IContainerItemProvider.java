package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMKit 2.x's IContainerItemProvider (not served): builds the view of an
 * item in a conversation.
 */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    /**
     * Shows one message type (named by the subclass's @ProviderTag) in the stand-in
     * ConversationFragment, and its one-line summary in the conversation list.
     */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<T> {

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public abstract void onItemLongClick(View view, int position, T content, UIMessage message);
    }
}

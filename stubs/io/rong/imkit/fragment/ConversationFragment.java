/*
 * Shows one conversation as a scrolling column of message rows above a text box, a send button and
 * plugin buttons, with every view built in code. setUri must run before onCreateView, because the
 * plugin buttons are fetched for the conversation type it sets. Each resume and each successful
 * send calls refresh, which rebuilds every row from the messages RongIM returns and marks the
 * conversation read. Taps on a name or a message go to the behaviour listener first, then to the
 * message type's provider or, for text, to the link opener.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Stand-in for RongCloud IMKit 2.x's ConversationFragment (not served): lists the messages of the
 * conversation named by rong://<package>/conversation/<type>?targetId= (each under its sender's
 * name, through the registered message provider for custom types), marks them read, and offers
 * a text box, a send button and the extension modules' plugin buttons. Taps go to the app's
 * behaviour listener first. Views are built in code.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText input;

    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final RongExtension extension = new RongExtension(context);
        LinearLayout inputBar = new LinearLayout(context);
        input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        extension.addView(inputBar);

        LinearLayout pluginBar = new LinearLayout(context);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(extension);
            List<IPluginModule> plugins = module.getPluginModules(conversationType);
            if (plugins == null) {
                continue;
            }
            for (final IPluginModule plugin : plugins) {
                Button button = new Button(context);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(ConversationFragment.this, extension);
                    }
                });
                pluginBar.addView(button);
            }
        }
        extension.addView(pluginBar);
        root.addView(extension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
        super.onDestroyView();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText("");
                refresh();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getActivity(), "发送失败: " + errorCode.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears and redraws all rows on every call, with no paging, so a long conversation is rebuilt
     * in full after each send.
     */
    private void refresh() {
        messageList.removeAllViews();
        List<Message> messages = RongIM.getInstance().getMessages(conversationType, targetId);
        for (int i = 0; i < messages.size(); i++) {
            messageList.addView(newMessageRow(i, messages.get(i)));
        }
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * A tap on a text message holding a web link offers the link to the behaviour listener, and
     * opens it in a browser unless the listener took it.
     */
    private void openLink(String text, RongIM.ConversationBehaviorListener listener) {
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (!matcher.find()) {
            return;
        }
        String link = matcher.group();
        if (listener == null || !listener.onMessageLinkClick(getActivity(), link)) {
            Uri uri = Uri.parse(link);
            if (uri.getScheme() == null) {
                uri = Uri.parse("http://" + link);
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @SuppressWarnings("unchecked")
    private View newMessageRow(final int position, final Message message) {
        final Context context = getActivity();
        final UIMessage uiMessage = UIMessage.obtain(message);
        final RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(uiMessage.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        row.setPadding(16, 8, 16, 8);

        final UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        TextView name = new TextView(context);
        name.setText(sender.getName() != null ? sender.getName() : sender.getUserId());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserPortraitClick(context, conversationType, sender);
                }
            }
        });
        name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.onUserPortraitLongClick(context, conversationType, sender);
            }
        });
        row.addView(name);

        final IContainerItemProvider.MessageProvider provider =
                RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
        View content;
        if (provider != null) {
            content = provider.newView(context, row);
            provider.bindView(content, position, message.getContent(), uiMessage);
        } else {
            TextView text = new TextView(context);
            text.setText(RongIM.getInstance().getContentSummary(message.getContent()));
            content = text;
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean handled = listener != null && listener.onMessageClick(context, v, message);
                if (!handled && provider != null) {
                    provider.onItemClick(v, position, message.getContent(), uiMessage);
                } else if (!handled && message.getContent() instanceof TextMessage) {
                    openLink(((TextMessage) message.getContent()).getContent(), listener);
                }
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean handled = listener != null && listener.onMessageLongClick(context, v, message);
                if (!handled && provider != null) {
                    provider.onItemLongClick(v, position, message.getContent(), uiMessage);
                }
                return true;
            }
        });
        row.addView(content);
        return row;
    }
}

package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit 2.x's ConversationListFragment (not served): lists the signed-in
 * user's conversations of the types named as query parameters of
 * rong://<package>/conversationlist?private=false&... (latest first, each with its title, unread
 * count and last message); a tap opens the conversation through RongIM.startConversation. Every
 * named type is listed conversation by conversation. Views are built in code.
 */
public class ConversationListFragment extends Fragment {

    private Conversation.ConversationType[] types = new Conversation.ConversationType[0];
    private final List<Conversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    public void setUri(Uri uri) {
        List<Conversation.ConversationType> listed = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only whether the parameter is present counts here; its value, which in IMKit chooses
            // whether that type is folded into a single entry, is ignored.
            if (uri.getQueryParameter(type.getName()) != null) {
                listed.add(type);
            }
        }
        types = listed.toArray(new Conversation.ConversationType[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(),
                        RongIM.getInstance().getConversationTitle(conversation.getConversationType(),
                                conversation.getTargetId()));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reread only on resume, so messages that arrive while the fragment is showing
        // stay out of it until the next resume, whereas IMKit's list refreshes as they arrive.
        conversations.clear();
        conversations.addAll(RongIM.getInstance().getConversationList(types));
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Conversation conversation = conversations.get(position);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 16, 24, 16);
            TextView title = new TextView(context);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            String text = RongIM.getInstance().getConversationTitle(conversation.getConversationType(),
                    conversation.getTargetId());
            if (conversation.getUnreadMessageCount() > 0) {
                text += " (" + conversation.getUnreadMessageCount() + ")";
            }
            title.setText(text);
            row.addView(title);
            TextView summary = new TextView(context);
            summary.setSingleLine(true);
            summary.setText(RongIM.getInstance().getContentSummary(conversation.getLatestMessage()));
            row.addView(summary);
            return row;
        }
    }
}

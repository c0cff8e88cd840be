/*
 * Lists the replies under one group-course comment, each line showing the replier's name followed
 * by a colon and the reply text. It reuses the item_space_comment layout, with its target-nickname
 * and place views hidden. It extends the platform BaseAdapter directly and takes its list only in
 * the constructor, so a new list needs a new instance; a null list shows no rows.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.GroupCourseCommentReply;

import java.util.List;

public class LVGroupCourseCommentReplyAdapter extends BaseAdapter {

    private Context context;
    private List<GroupCourseCommentReply> list;

    public LVGroupCourseCommentReplyAdapter(Context context, List<GroupCourseCommentReply> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHold holder;
        // Only a newly inflated row does the view lookups; a recycled row reads its ViewHold back
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_space_comment, null);
            holder = new ViewHold();
            holder.tv_fromNick = (TextView) view.findViewById(R.id.tv_fromNick);
            holder.tv_targetNick = (TextView) view.findViewById(R.id.tv_targetNick);
            holder.tv_chat_content = (TextView) view.findViewById(R.id.tv_chat_content);
            holder.tv_place = (TextView) view.findViewById(R.id.tv_place);
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        GroupCourseCommentReply chatCommentBO = this.list.get(position);
        holder.tv_fromNick.setText(chatCommentBO.getUsername());
        // Both views belong to the shared layout but have no data here, so they are hidden on
        // every bind, recycled rows included.
        holder.tv_targetNick.setVisibility(View.GONE);
        // The colon separates the name from the text, so a reply "ok" shows as ":ok" beside the
        // replier's name.
        holder.tv_chat_content.setText(":" + chatCommentBO.getContent());
        holder.tv_place.setVisibility(View.GONE);
        return view;
    }

    class ViewHold {
        TextView tv_fromNick, tv_targetNick, tv_chat_content, tv_place;
    }
}

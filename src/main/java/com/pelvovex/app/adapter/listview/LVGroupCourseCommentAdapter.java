/*
 * Shows group-course comments, each row with the commenter's avatar, nickname, text and update
 * time. Beneath them sits a nested list of that comment's replies, built with
 * LVGroupCourseCommentReplyAdapter. Tapping the avatar goes through gotoHomePage, which opens
 * ChatUserDetailActivity with the commenter's user id. setList replaces the list and redraws,
 * getList returns that same list object, and getCount returns 0 while the list is null.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GroupCourseComment;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVGroupCourseCommentAdapter extends BaseAdapter<GroupCourseComment> {

    private Context context;
    private List<GroupCourseComment> list;

    public LVGroupCourseCommentAdapter(Context context, List<GroupCourseComment> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<GroupCourseComment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GroupCourseComment> getList() {
        return list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHold holder;
        // Views are looked up only when a row is first inflated and are kept in a ViewHold on the
        // view's tag for later reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.item_comment_all, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
            holder.tv_nick = (TextView) view.findViewById(R.id.tv_nick);
            holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.mListView = (ListView) view.findViewById(R.id.mListView);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        final GroupCourseComment comment = this.list.get(position);
        // The shared comment layout holds both a description view and a reply list. This adapter
        // always hides the first and shows the second, whatever the row showed before.
        holder.tv_desc.setVisibility(View.GONE);
        holder.mListView.setVisibility(View.VISIBLE);
        holder.mSimpleDraweeView.setImageURI(comment.getUserurl());

        holder.tv_nick.setText(comment.getUsername());
        holder.tv_content.setText(comment.getContent());
        holder.tv_time.setText(comment.getUpdateTime());

        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(position);
            }
        });
        // Each bind builds a new reply adapter over this comment's getListcomm() list, so a
        // recycled row never keeps the replies of the comment it held before.
        LVGroupCourseCommentReplyAdapter adapter = new LVGroupCourseCommentReplyAdapter(context, comment.getListcomm());
        holder.mListView.setAdapter(adapter);
        // Called only after the new adapter is set, so it is handed the nested list already
        // holding this comment's replies.
        CommonUtil.setListViewHeightBasedOnChildren(holder.mListView);
        // Keeps the nested reply list from taking focus away from the outer comment row.
        holder.mListView.setFocusable(false);
        return view;
    }

    /**
     * The comment is looked up by position when the avatar is tapped, so this reads whatever list
     * is current at that moment, not the one seen during the bind.
     */
    private void gotoHomePage(int position) {
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", list.get(position).getUserid());
        context.startActivity(intent);
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_desc, tv_nick, tv_content, tv_time;
        ListView mListView;
    }
}

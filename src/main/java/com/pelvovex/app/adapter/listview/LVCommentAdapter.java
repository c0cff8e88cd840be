/*
 * Binds comments into list rows showing the commenter's avatar, name, text and time. A comment
 * that answers another user also gets a line starting with 回复 ("reply") followed by that user's
 * name. Rows are recycled through a ViewHold kept in each view's tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.space.Comment;

import java.util.List;

public class LVCommentAdapter extends BaseAdapter<Comment> {
    private Context context;
    private List<Comment> list;

    public LVCommentAdapter(Context context, List<Comment> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<Comment> list) {
        this.list = list;
    }

    @Override
    public List<Comment> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder;
        // findViewById runs only on first inflation; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_all, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        Comment comment=list.get(position);

        holder.mSimpleDraweeView.setImageURI(comment.getHeadImgUrl());
        holder.tv_nick.setText(comment.getUserName());
        holder.tv_content.setText(comment.getContent());
        holder.tv_time.setText(comment.getCreateDate());
        // A null or empty reviewer id marks a top-level comment and hides the reply line. The
        // other branch must set it back to VISIBLE, because a recycled row may have hidden it.
        if (comment.getByReviewersId()==null||comment.getByReviewersId().length()==0){
            holder.tv_desc.setVisibility(View.GONE);
        }else {
            holder.tv_desc.setVisibility(View.VISIBLE);
            // The line shows the reviewer's name, not the id tested above.
            holder.tv_desc.setText("回复 "+comment.getByReviewersName());
        }

        return convertView;
    }


    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_nick;
        TextView tv_desc;
        TextView tv_time;
        TextView tv_content;

    }

}

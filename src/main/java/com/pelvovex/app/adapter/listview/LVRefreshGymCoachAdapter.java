/*
 * Binds coach records into rows showing avatar, display name, type label, score and newest
 * comment, and reuses recycled rows through the ViewHold tag. Tapping the avatar calls
 * gotoHomePage, which opens ChatUserDetailActivity for the coach at that position. setList
 * replaces the backing list and triggers a redraw, and a null list counts as zero rows.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class LVRefreshGymCoachAdapter extends BaseAdapter<CoachBaseInfoBO> {
    private Context context;
    private List<CoachBaseInfoBO> list;


    public LVRefreshGymCoachAdapter(Context context, List<CoachBaseInfoBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<CoachBaseInfoBO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coach_new, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        CoachBaseInfoBO bo = list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
        // The real name wins, and the nickname is used only when the real name is null, so an
        // empty real name shows as blank.
        holder.tv_name.setText(bo.getRealName() == null ? bo.getNickName() : bo.getRealName());
        holder.tv_score.setText("评分:" + bo.getCoachScore());
        // A placeholder text stands in when the coach has no comment yet.
        holder.tv_comment.setText(bo.getNewestComment() == null ? "暂无评论" : bo.getNewestComment());
        // User type "4" in any letter case gets the private-coach label; any other value, null
        // included, gets the plain coach label, since the call is made on the literal.
        holder.tv_type.setText("4".equalsIgnoreCase(bo.getUserType()) ? "私人教练" : "教练");
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(position);
            }
        });
        return convertView;
    }

    private void gotoHomePage(int position) {
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // The type extra is the constant 4, whatever the coach's own user type is.
        intent.putExtra("type", 4);
        context.startActivity(intent);
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_type;
        TextView tv_score;
        TextView tv_comment;
    }
}

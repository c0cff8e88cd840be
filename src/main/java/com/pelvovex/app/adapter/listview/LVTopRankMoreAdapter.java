/*
 * Renders a ranked list of users, one row per entry, showing avatar, name, a minutes total, an
 * introduction and a rank badge derived from the row position. The list is kept both here and in
 * the base adapter; setList replaces only this copy and refreshes, and every bind reads from it.
 * Tapping an avatar opens the chat user detail screen for that row's user id.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class LVTopRankMoreAdapter extends BaseAdapter<TopRankUser> {
    private Context context;
    /**
     * This reference, not the base adapter's, is what getCount, getItem and getView read.
     */
    private List<TopRankUser> list;


    public LVTopRankMoreAdapter(Context context, List<TopRankUser> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<TopRankUser> list) {
        this.list = list;
        notifyDataSetChanged();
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
        LayoutInflater _LayoutInflater = LayoutInflater.from(context);
        final ViewHold holder;
        if (convertView == null) {
            convertView = _LayoutInflater.inflate(R.layout.item_rank_more, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_rank = (ImageView) convertView.findViewById(R.id.iv_rank);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_introduce = (TextView) convertView.findViewById(R.id.tv_introduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Every field, visibility and background is set on each bind because recycled rows keep
        // whatever the previous row left in them.
        TopRankUser user = list.get(position);
        holder.mSimpleDraweeView.setImageURI(user.getUserImgUrl());
        holder.tv_nick.setText("昵称:" + user.getUserName());
        holder.tv_time.setText("时间:" + user.getTotalCourseTime() + "分钟");
        holder.tv_introduce.setText(user.getIntro());
        // The rank number is one-based: position 3 shows "4".
        holder.tv_no.setText("" + (position + 1));
        // The first row shows the image badge instead of a number; rows 1 and 2 get their own
        // number backgrounds, and from row 3 on the number sits on the grey background.
        if (position == 0) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            holder.tv_no.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_rank.setVisibility(View.INVISIBLE);
            holder.tv_no.setVisibility(View.VISIBLE);
            if (position == 1) {
                holder.tv_no.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_main));
            } else if (position == 2) {
                holder.tv_no.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_blue));
            } else {
                holder.tv_no.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_grey));
            }
        }


        // A new listener is attached on each bind so a recycled avatar opens the user of its
        // current position, not of the row it was first built for.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatUserDetailActivity.class);
                // Reads the list at tap time, so it uses whatever list setList has installed by
                // then.
                intent.putExtra("id", list.get(position).getUserId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_nick;
        TextView tv_time, tv_introduce;
        ImageView iv_rank;
        TextView tv_no;
    }


}

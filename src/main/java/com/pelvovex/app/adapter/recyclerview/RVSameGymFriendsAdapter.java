/*
 * Shows users as an avatar and nickname, and tapping an avatar opens ChatUserDetailActivity with
 * that user's id under the "id" extra. The list is held by reference and read by position both at
 * bind time and at click time.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class RVSameGymFriendsAdapter extends RecyclerView.Adapter<RVSameGymFriendsAdapter.HolderView> {

    private List<TopRankUser> list;
    private LayoutInflater mInflater;
    private Context context;


    public RVSameGymFriendsAdapter(Context context, List<TopRankUser> list){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_same_gym_friend, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_nick = (TextView)view.findViewById(R.id.tv_nick);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        TopRankUser user = list.get(position);
        holder.mSimpleDraweeView.setImageURI(user.getUserImgUrl());
        holder.tv_nick.setText(user.getUserName());

        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatUserDetailActivity.class);
                // The user is read from the list when tapped, so the id comes from whatever entry
                // holds this position at that moment.
                intent.putExtra("id",list.get(position).getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        SimpleDraweeView mSimpleDraweeView;
        TextView tv_nick;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

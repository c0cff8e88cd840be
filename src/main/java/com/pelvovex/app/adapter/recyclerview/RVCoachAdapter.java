/*
 * Shows coach avatars with names from CoachBaseInfoBO beans. A tap on an avatar opens
 * ChatUserDetailActivity for that coach, passing its id and a type value of 4.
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
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

/**
 * 教练头像列表
 */
public class RVCoachAdapter extends RecyclerView.Adapter<RVCoachAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Held by reference. gotoHomePage reads from this list when a tap happens, so the list must
     * still match the positions the views were bound with.
     */
    private List<CoachBaseInfoBO> list;

    public RVCoachAdapter(Context context, List<CoachBaseInfoBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_head_name, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final CoachBaseInfoBO bo = this.list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
        // Falls back to the nickname only when the real name is null. An empty real name is shown
        // as it is, so the row shows a blank name.
        holder.tv_name.setText((bo.getRealName() == null) ? bo.getNickName() : bo.getRealName());
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position rather than the bound bean, so gotoHomePage looks the item
                // up in the list again when the tap happens.
                gotoHomePage(position);
            }
        });

    }

    /**
     * Both values go out as intent extras, the coach id under "id" and the int 4 under "type".
     */
    private void gotoHomePage(int position) {
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", 4);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

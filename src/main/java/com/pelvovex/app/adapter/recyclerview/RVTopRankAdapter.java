/*
 * Shows ranked users as an avatar with a name. The row's position sets its rank badge, so the list
 * order alone decides the top three. A tap on the avatar opens ChatUserDetailActivity with that
 * entry's user id.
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

public class RVTopRankAdapter extends RecyclerView.Adapter<RVTopRankAdapter.HolderView> {

    private Context context;
    private List<TopRankUser> list;
    private LayoutInflater mInflater;

    public RVTopRankAdapter(Context context, List<TopRankUser> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public class HolderView extends RecyclerView.ViewHolder {
        private TextView tv_nick;
        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View arg0) {
            super(arg0);
        }

    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup arg0, int arg1) {

        View view = mInflater.inflate(R.layout.item_top_rank, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_nick = (TextView) view.findViewById(R.id.tv_nick);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holderView, final int position) {

        TopRankUser bean = list.get(position);
        holderView.mSimpleDraweeView.setImageURI(bean.getUserImgUrl());
        //设置昵称和背景
        holderView.tv_nick.setText(bean.getUserName());
        // Only positions 0 to 2 set a background. Later positions clear it.
        switch (position) {
            case 0:
                holderView.tv_nick.setBackgroundResource(R.mipmap.bg_ranking_no1);
                break;
            case 1:
                holderView.tv_nick.setBackgroundResource(R.mipmap.bg_ranking_no2);
                break;
            case 2:
                holderView.tv_nick.setBackgroundResource(R.mipmap.bg_ranking_no3);
                break;
            default:
                holderView.tv_nick.setBackgroundResource(0);
                break;
        }
        //监听
        holderView.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ChatUserDetailActivity.class);
                // The user is looked up by the bound position when the tap happens, not taken from
                // the bean bound above.
                it.putExtra("id", list.get(position).getUserId());
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }

}

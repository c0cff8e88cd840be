/*
 * Shows one avatar and name for each BurningUserBO. A tap on the avatar opens
 * ChatUserDetailActivity for that user with a fixed "type" of 2.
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
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class RVStudentAdapter extends RecyclerView.Adapter<RVStudentAdapter.HolderView> {

    private Context context;
    private List<BurningUserBO> list;
    private LayoutInflater mInflater;

    public RVStudentAdapter(Context context, List<BurningUserBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_name;
        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View arg0) {
            super(arg0);
        }
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup arg0, int arg1) {
        View view = mInflater.inflate(R.layout.item_head_name, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holderView, final int position) {

        BurningUserBO bean = list.get(position);
        holderView.mSimpleDraweeView.setImageURI(bean.getHeadImgUrl());
        // The real name is used unless it is null, so an empty real name shows as blank and does
        // not fall back to the nickname.
        holderView.tv_name.setText(bean.getRealName() == null ? bean.getNickName() : bean.getRealName());
        //监听
        holderView.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is captured, so gotoHomePage looks up the user in the list
                // when the tap happens.
                gotoHomePage(position);
            }
        });
    }

    private void gotoHomePage(int index) {
        Intent it = new Intent(context, ChatUserDetailActivity.class);
        it.putExtra("id", list.get(index).getId());
        // Always 2 here, while RVSpaceCommentAdapter passes the current role instead.
        it.putExtra("type", 2);
        context.startActivity(it);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }

}

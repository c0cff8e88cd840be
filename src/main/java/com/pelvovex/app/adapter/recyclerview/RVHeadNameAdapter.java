/*
 * Shows applicants as an avatar with a user name, taken from LeagueLectureApply entries. Tapping
 * the avatar opens ChatUserDetailActivity for that user. The click handler passes the bound
 * position to gotoHomePage. That method reads the user id from whatever list is current at tap
 * time, so the list must still hold an entry at that index.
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
import com.pelvovex.app.bean.LeagueLectureApply;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class RVHeadNameAdapter extends RecyclerView.Adapter<RVHeadNameAdapter.HolderView> {
    private Context context;
    private List<LeagueLectureApply> list;
    private LayoutInflater mInflater;

    public RVHeadNameAdapter(Context context, List<LeagueLectureApply> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new entries.
     */
    public void setList(List<LeagueLectureApply> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_head_name, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = view.findViewById(R.id.tv_name);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        LeagueLectureApply leagueLectureApply = list.get(position);
        holder.mSimpleDraweeView.setImageURI(leagueLectureApply.getUserurl());
        holder.tv_name.setText(leagueLectureApply.getUsername());

        // Only the avatar reacts to taps; the name text has no listener.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(position);
            }
        });
    }

    /**
     * Looks the entry up again by position instead of using the bound object. The user id goes to
     * the activity under the "id" extra.
     */
    private void gotoHomePage(int position) {
        //去用户主页
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", list.get(position).getUserid());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, because size() is called on it directly.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;

        public HolderView(View view) {
            super(view);
        }
    }
}

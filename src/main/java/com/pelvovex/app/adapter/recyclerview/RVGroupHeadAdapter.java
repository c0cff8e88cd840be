/*
 * Shows a fixed row of five group-member slots built from placeholder Objects made in initList, so
 * the count is five whatever list is passed in. The second-to-last slot shows only the add text,
 * and the last slot shows only the remove text. Every earlier slot shows an avatar, a name and a
 * remove icon. Each bind sets all five child views' visibility, so recycled holders carry nothing
 * over from earlier positions.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;

import java.util.ArrayList;
import java.util.List;

public class RVGroupHeadAdapter extends RecyclerView.Adapter<RVGroupHeadAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<Object> list;

    public RVGroupHeadAdapter(Context context, List<Object> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        initList();
    }

    /**
     * Five placeholders mean positions 0 to 2 are member slots, position 3 is the add tile and
     * position 4 is the remove tile.
     */
    private void initList() {
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new Object());
        }
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group_head, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_remove = (TextView) view.findViewById(R.id.tv_remove);
        holderView.tv_add = (TextView) view.findViewById(R.id.tv_add);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.iv_remove = (ImageView) view.findViewById(R.id.iv_remove);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        // With five items, this matches position 3 and hides everything except the add text.
        if (position == list.size() - 2) {
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.INVISIBLE);
            holder.tv_remove.setVisibility(View.INVISIBLE);
            holder.iv_remove.setVisibility(View.INVISIBLE);
            holder.mSimpleDraweeView.setVisibility(View.INVISIBLE);
        } else if (position == list.size() - 1) {
            holder.tv_add.setVisibility(View.INVISIBLE);
            holder.tv_name.setVisibility(View.INVISIBLE);
            holder.tv_remove.setVisibility(View.VISIBLE);
            holder.iv_remove.setVisibility(View.INVISIBLE);
            holder.mSimpleDraweeView.setVisibility(View.INVISIBLE);
        } else {
            // Member slots show the avatar, name and remove icon, and hide both action texts.
            holder.tv_add.setVisibility(View.INVISIBLE);
            holder.tv_remove.setVisibility(View.INVISIBLE);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.mSimpleDraweeView.setVisibility(View.VISIBLE);
        }

        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        // Always 5, because initList fills the list with exactly five entries and nothing else
        // changes it.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_remove;
        TextView tv_add;
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        ImageView iv_remove;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

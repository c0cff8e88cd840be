/*
 * Shows CourseGoods entries as cards with an image, name, duration in minutes and participant
 * count. Tapping the image opens TrainDetailActivity with the item's id and the gymId given
 * through setGymId. gymId is read at tap time, so setGymId only needs to run before the user taps;
 * if it was never called, the gymId extra is null.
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
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;

import java.util.List;

public class RVCourseGoodsAdapter extends RecyclerView.Adapter<RVCourseGoodsAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<CourseGoods> list;
    private String gymId;

    public RVCourseGoodsAdapter(Context context, List<CourseGoods> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_course, null, false);
        HolderView holderView = new HolderView(view);
        // Child views are cached on the holder once, so each bind only assigns values.
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.tv_count = (TextView) view.findViewById(R.id.tv_count);
        holderView.tv_time = (TextView) view.findViewById(R.id.tv_time);

        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        final CourseGoods bo = list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        holder.tv_name.setText(bo.getName());
        // Duration and count are formatted into fixed phrases; for example, time 30 gives 时长30分钟
        // and peopleNum 12 gives 12人已参与.
        holder.tv_time.setText("时长" + bo.getTime() + "分钟");
        holder.tv_count.setText(bo.getPeopleNum() + "人已参与");
        // Only the image carries a click listener; taps elsewhere on the card are not handled
        // here.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCourseDetail(position);
            }
        });
    }

    private void gotoCourseDetail(int position) {
        // Looks up the item at the position captured at bind time, then sends its id together with
        // the current gymId.
        CourseGoods bo = list.get(position);
        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra("id", bo.getId());
        intent.putExtra("gymId", gymId);
        context.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        // Reads the size directly, so the list given to the constructor must not be null.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_count;
        TextView tv_time;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

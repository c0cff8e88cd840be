/*
 * Shows RegisterCourseBO fitness courses in the same item_new_course card layout: image, name,
 * duration in minutes and number of participants. Tapping the image opens
 * CourseDetailOfHotelActivity. Only the item id is passed; the adapter holds no other state beyond
 * the constructor's context and list.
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
import com.pelvovex.app.bean.RegisterCourseBO;
import com.pelvovex.app.ui.business.bpm_1v1.CourseDetailOfHotelActivity;

import java.util.List;

/**
 * 健身课程adapter
 */
public class RVExerciseTrainCourseAdapter extends RecyclerView.Adapter<RVExerciseTrainCourseAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<RegisterCourseBO> list;

    public RVExerciseTrainCourseAdapter(Context context, List<RegisterCourseBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_course, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.tv_count = (TextView) view.findViewById(R.id.tv_count);
        holderView.tv_time = (TextView) view.findViewById(R.id.tv_time);
        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int i) {
        // bo is final so the click listener below keeps the item bound at this index.
        final RegisterCourseBO bo = list.get(i);
        holder.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        holder.tv_name.setText(bo.getName());
        // For example, a duration of 45 gives 时长45分钟, and a number of 8 gives 8人已参与 below.
        holder.tv_time.setText("时长" + bo.getDuration() + "分钟");
        holder.tv_count.setText(bo.getNumber() + "人已参与");
        // Only the image is clickable; the name and count text have no listener.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id is the only extra sent to the detail screen.
                Intent intent = new Intent(context, CourseDetailOfHotelActivity.class);
                intent.putExtra("id", bo.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the constructor's list must not be null.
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

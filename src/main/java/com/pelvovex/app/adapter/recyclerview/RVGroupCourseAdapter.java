/*
 * Lists recommended group courses, showing each one's name and its start–stop date range. Tapping
 * a row opens PublishGroupCourseActivity with a fixed flag of 1 and that course's id. The adapter
 * keeps no state beyond its context and list.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;

import java.util.List;

/**
 * 推荐团课Adapter
 */
public class RVGroupCourseAdapter extends RecyclerView.Adapter<RVGroupCourseAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<GroupCourseRecommend> list;
    public RVGroupCourseAdapter(Context context, List<GroupCourseRecommend> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group_course2, null, false);
        HolderView holderView = new HolderView(view);
        // Child views are cached on the holder so binding does no view lookups.
        holderView.tv_courseName = (TextView) view.findViewById(R.id.tv_courseName);
        holderView.tv_courseTime = (TextView) view.findViewById(R.id.tv_courseTime);
        holderView.mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        final GroupCourseRecommend bo = list.get(position);
        holder.tv_courseName.setText(bo.getLeagueLectureName());
        // Joins the start and stop dates with a hyphen; a null date shows as the text "null"
        // through string concatenation.
        holder.tv_courseTime.setText(bo.getStartDate()+"-"+bo.getStopDate());
        // The whole row container takes the tap, not just the text views.
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGroupCourseDetail(position);
            }
        });
    }

    private void gotoGroupCourseDetail(int position) {
        Intent intent = new Intent(context, PublishGroupCourseActivity.class);
        // The flag extra is always 1 here and is sent together with the selected course id.
        intent.putExtra("flag",1);
        intent.putExtra("id",list.get(position).getId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_courseName;
        TextView tv_courseTime;

        LinearLayout mLinearLayout;
        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows hotel courses as an image with a name, where tapping the image either opens
 * CourseDetailOfHotelActivity with the course id or shows a YKCourseDetailPopWindow anchored to
 * the tapped view. The isOnlyShowAllCourse flag picks the branch and is read at click time, so
 * changing it through setOnlyShowAllCourse affects rows that are already bound without rebinding
 * them.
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
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseRecycleAdapter;
import com.pelvovex.app.base.BaseViewHolder;
import com.pelvovex.app.bean.CourseOfHotelBO;
import com.pelvovex.app.ui.business.bpm_1v1.CourseDetailOfHotelActivity;
import com.pelvovex.app.widget.pop.YKCourseDetailPopWindow;

import java.util.List;

public class RVRefreshYKCourseChidHotelAdapter extends BaseRecycleAdapter<CourseOfHotelBO> {

    private List<CourseOfHotelBO> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Defaults to false, so taps show the popup until setOnlyShowAllCourse(true) is called.
     */
    private boolean isOnlyShowAllCourse;

    public void setOnlyShowAllCourse(boolean onlyShowAllCourse) {
        isOnlyShowAllCourse = onlyShowAllCourse;
    }

    public RVRefreshYKCourseChidHotelAdapter(Context context, List<CourseOfHotelBO> list){
        super(context, list);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<CourseOfHotelBO> list) {
        // Only the reference is swapped; the caller must notify the adapter for the change to
        // appear on screen.
        this.list = list;
    }

    @Override
    public List<CourseOfHotelBO> getList() {
        return list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image_name, null, false);
        HolderView holderView = new HolderView(view);

        holderView.mSimpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = (TextView)view.findViewById(R.id.tv_name);

        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HolderView holderView = (HolderView) holder;
        // The course is captured when the row is bound, so the click handler uses that item even
        // if the list changes later.
        final CourseOfHotelBO bo = list.get(position);

        holderView.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        holderView.tv_name.setText(bo.getName());
        holderView.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOnlyShowAllCourse){
                    Intent intent = new Intent(context , CourseDetailOfHotelActivity.class);
                    intent.putExtra("id",bo.getId());
                    context.startActivity(intent);
                }else{
                    // The cast requires the context to be a BaseActivity. The tapped view is
                    // passed along to the popup.
                    YKCourseDetailPopWindow courseDetailPopWindow = new YKCourseDetailPopWindow(context,(BaseActivity)context,v,bo);
                    courseDetailPopWindow.showPopwindow();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends BaseViewHolder {

        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Lists a member's private course packages, one row per MyParentCourseBO, with image, package
 * name, progress and session length. Two tappable labels in each row start activities. One opens
 * the package's lesson table, passing the whole bean. The other opens the detail of the first
 * lesson not yet finished, or shows a toast when every lesson is done. Listeners are attached
 * again on each bind, so a recycled row always acts on its current position.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.course.CourseTableByTypeActivity;
import com.pelvovex.app.util.TUtil;

import java.util.List;

public class LVNewPrivateCourseAdapter extends BaseAdapter {
    private Context context;
    private List<MyParentCourseBO> list;

    public LVNewPrivateCourseAdapter(Context context, List<MyParentCourseBO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        // Inflated rows cache their child views in a ViewHold tag, and recycled rows reuse that
        // cache.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_private_course_big, null);
            hold = new ViewHold();
            hold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hold.tv_appointment = (TextView) convertView.findViewById(R.id.tv_appointment);
            hold.tv_courseProgress = (TextView) convertView.findViewById(R.id.tv_courseProgress);
            hold.tv_courseNumber = (TextView) convertView.findViewById(R.id.tv_courseNumber);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        MyParentCourseBO bo = list.get(position);
        hold.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        hold.tv_name.setText(bo.getSetMealName());
        // Shows finished lessons over total lessons; 3 finished of 10 reads "3/10".
        hold.tv_courseProgress.setText(bo.getFinishedNumber() + "/" + bo.getTotalCourseNumber());
        // The time value is placed between "时长" and "分钟", so 45 reads "时长45分钟".
        hold.tv_time.setText("时长" + bo.getTime() + "分钟");

        // Both listeners capture the final position of this bind, which replaces any listener left
        // from the row's earlier use.
        hold.tv_courseNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCourseTableByType(position);//查看课程类型
            }
        });

        hold.tv_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               gotoAppointment(position);//预约课程
            }
        });

        return convertView;
    }
    /**
     * 预约教练
     */
    private void gotoAppointment(int position){
        MyParentCourseBO bo=list.get(position);
        // Scans the package's lessons in list order and stops at the first with finishFlag "0",
        // compared without case. An empty lesson list goes straight to the toast.
        for (int i = 0; i <bo.getUserCourseList().size() ; i++) {
            MyCourseBO course=(MyCourseBO) bo.getUserCourseList().get(i);
            if("0".equalsIgnoreCase(course.getFinishFlag())){
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // The detail screen gets the lesson's id and its user id under the keys "id" and
                // "stuId".
                intent.putExtra("id",course.getId());
                intent.putExtra("stuId",course.getUserId());
                context.startActivity(intent);
                return;
            }
        }
        // Reached only when no lesson has finishFlag "0", which means every purchased session is
        // used.
        TUtil.show("您购买该私教课程节数已上完，请重新购买");

    }
    /**
     * 查询小节
     */
    private void gotoCourseTableByType(int position){
        Intent intent = new Intent(context, CourseTableByTypeActivity.class);
        // The whole package bean goes in as an extra under "ParentCourse", so the bean type must
        // be Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra("ParentCourse",list.get(position));
        context.startActivity(intent);
    }

    class ViewHold {
        TextView tv_name, tv_time, tv_appointment, tv_courseProgress, tv_courseNumber;
        SimpleDraweeView mSimpleDraweeView;
    }
}

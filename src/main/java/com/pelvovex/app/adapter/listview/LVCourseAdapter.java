/*
 * Lists the user's courses by name, each with a button that opens AllStudentListActivity for that
 * course and the date set through setDate, then closes the current screen. Tapping a course name
 * opens CourseDetailActivity in detail-only mode, but only when App.isDebug is set.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.work.AllStudentListActivity;

import java.io.Serializable;
import java.util.List;

public class LVCourseAdapter extends BaseAdapter<MyCourseBO> {
    private Context context;
    private List<MyCourseBO> list;
    /**
     * Passed unchanged to the student list. It is read at click time, so the latest setDate wins,
     * and it is null if setDate was never called.
     */
    private String date;

    public LVCourseAdapter(Context context, List<MyCourseBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<MyCourseBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDate(String date) {
        // Does not redraw; existing rows pick up the value when clicked because the listeners read
        // the field.
        this.date = date;
    }

    @Override
    public int getCount() {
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
        final LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_selected, null);
            holder = new ViewHold();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // Rows are recycled through the tag, so both listeners are set again on every bind to
        // point at this position.
        MyCourseBO data = list.get(position);
        holder.tv_title.setText(data.getName());
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When App.isDebug is false, tapping the name does nothing.
                if (App.isDebug) {
                    Intent in = new Intent(context, CourseDetailActivity.class);
                    in.putExtra("id", list.get(position).getId());
                    in.putExtra("isParent", true);
                    in.putExtra("isOnlyForDetail", true);
                    context.startActivity(in);
                }
            }
        });

        holder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AllStudentListActivity.class);
                // The cast requires the MyCourseBO instance to be Serializable at run time;
                // otherwise it throws ClassCastException.
                in.putExtra("MyCourseBO", (Serializable) list.get(position));
                in.putExtra("date", date);
                // After the new screen is started the host is closed, which requires the context
                // to be a BaseActivity.
                context.startActivity(in);
                ((BaseActivity) context).finish();
            }
        });

        return convertView;
    }

    class ViewHold {
        TextView tv_title;
        TextView tv_button;
    }

}

/*
 * Renders course-type status entries as rows, each with a title and a check image. The check is
 * drawn as selected when the entry's status is "1". The list comes from the constructor or from
 * setList, and getView inflates item_course_type_status only for new rows, keeping their views in
 * a ViewHold tag for reuse.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CourseTypeStatusBO;

import java.util.List;

public class LVCourseTypeStatusAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater when building rows.
     */
    private Context context;
    private List<CourseTypeStatusBO> list;

    public LVCourseTypeStatusAdapter(Context context, List<CourseTypeStatusBO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the backing list and redraws the rows; passing null makes getCount report zero
     * rows.
     */
    public void setList(List<CourseTypeStatusBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_course_type_status, null);
            hold = new ViewHold();
            hold.tv_title = convertView.findViewById(R.id.tv_title);
            hold.iv_check = convertView.findViewById(R.id.iv_check);
            // Storing the holder on the view lets a recycled row skip the findViewById lookups.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        CourseTypeStatusBO courseTypeStatusBO = list.get(position);

        hold.tv_title.setText(courseTypeStatusBO.getName());
        // The literal is the receiver, so a null status gives false instead of throwing; any
        // status other than "1" (compared case-insensitively) shows the unchecked image.
        hold.iv_check.setSelected("1".equalsIgnoreCase(courseTypeStatusBO.getStatus()));

        return convertView;
    }

    class ViewHold {
        TextView tv_title;
        ImageView iv_check;
    }
}

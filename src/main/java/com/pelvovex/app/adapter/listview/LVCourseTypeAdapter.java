/*
 * Shows course type names in recycled rows. It extends the platform BaseAdapter directly, and its
 * list is fixed when the adapter is built.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CourseTypeBO;

import java.util.List;

public class LVCourseTypeAdapter extends BaseAdapter {
    private Context context;
    private List<CourseTypeBO> list;

    public LVCourseTypeAdapter(Context context, List<CourseTypeBO> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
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
        // Views are looked up only on first inflation; recycled rows reuse the ViewHold stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_type, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }


         CourseTypeBO item = list.get(position);
        // Only the name is bound here.
        holder.tv_name.setText(item.getName());



        return convertView;
    }

    class ViewHold {
        TextView tv_name;
        TextView tv_data;
    }

}

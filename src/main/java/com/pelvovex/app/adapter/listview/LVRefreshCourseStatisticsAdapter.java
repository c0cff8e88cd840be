/*
 * Shows course statistics as list rows, each with a time, an amount followed by a currency unit,
 * and a count, read from CourseStatisticsItemBO items. The list is a local field that setList
 * replaces and getList returns. getView recycles row views through a ViewHold kept in the view
 * tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CourseStatisticsItemBO;

import java.util.List;

public class LVRefreshCourseStatisticsAdapter extends BaseAdapter<CourseStatisticsItemBO> {

    private List<CourseStatisticsItemBO> list;
    private Context context;

    public LVRefreshCourseStatisticsAdapter(Context context, List<CourseStatisticsItemBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<CourseStatisticsItemBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<CourseStatisticsItemBO> getList() {
        return list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        // Only a new row is inflated and has its three text views looked up. A reused row takes
        // them from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_statistics, null);
            hold = new ViewHold();
            hold.mTextView1 = (TextView) convertView.findViewById(R.id.mTextView1);
            hold.mTextView2 = (TextView) convertView.findViewById(R.id.mTextView2);
            hold.mTextView3 = (TextView) convertView.findViewById(R.id.mTextView3);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        CourseStatisticsItemBO item = list.get(position);
        hold.mTextView1.setText(item.getTime());
        // The amount is joined to the unit by string concatenation, so a null amount shows as
        // "null" followed by the unit.
        hold.mTextView2.setText(item.getMoney() + "元");
        hold.mTextView3.setText(item.getNumber());
        return convertView;
    }

    class ViewHold {
        TextView mTextView1;
        TextView mTextView2;
        TextView mTextView3;
    }

}

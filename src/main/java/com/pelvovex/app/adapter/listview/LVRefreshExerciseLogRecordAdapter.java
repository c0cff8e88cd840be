/*
 * Shows ExerciseLogRecord entries as two-line rows: the date and class name on one line, and the
 * coach name with a coach suffix on the other. It inflates the item_course_type layout, recycles
 * rows through a ViewHold tag and exposes the current list through getList.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.ExerciseLogRecord;

import java.util.List;

public class LVRefreshExerciseLogRecordAdapter extends BaseAdapter<ExerciseLogRecord> {

    private List<ExerciseLogRecord> list;
    private Context context;

    public LVRefreshExerciseLogRecordAdapter(Context context, List<ExerciseLogRecord> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<ExerciseLogRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<ExerciseLogRecord> getList() {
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
        // A new row has its two text views looked up once; a reused row takes them from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_type, null);
            hold = new ViewHold();
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        ExerciseLogRecord item = list.get(position);
        // The date and class name are joined by four spaces; a null from either getter prints as
        // "null".
        hold.tv_name.setText(item.getCreateDate() + "    " + item.getClassName());
        hold.tv_data.setText(item.getCoachName() + " 教练");
        return convertView;
    }

    /**
     * Caches a row's two text views between binds.
     */
    class ViewHold {
        TextView tv_name;
        TextView tv_data;
    }

}

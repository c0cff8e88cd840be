/*
 * Shows gym visit records as two-text rows in the course-type row layout, with each record's
 * creation date in the name field and its parameter text in the data field. Rows are reused
 * through the ViewHold tag, and setList swaps the backing list before a redraw.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GymVisitRecordBO;

import java.util.List;

public class LVRefreshGymVisitRecordAdapter extends BaseAdapter<GymVisitRecordBO> {
    private Context context;
    private List<GymVisitRecordBO> list;

    public LVRefreshGymVisitRecordAdapter(Context context, List<GymVisitRecordBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<GymVisitRecordBO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_type, null);
            holder = new ViewHold();
            holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            // The layout's arrow icon is hidden once, when the row is inflated, and nothing later
            // shows it, so recycled rows keep it hidden. INVISIBLE rather than GONE keeps the
            // space it takes.
            holder.iv_more.setVisibility(View.INVISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        GymVisitRecordBO bo = list.get(position);
        // The creation date goes into the view named for a name, and the parameter into the data
        // view.
        holder.tv_name.setText(bo.getCreateDate());
        holder.tv_data.setText(bo.getParameter());
        return convertView;
    }

    class ViewHold {
        ImageView iv_more;
        TextView tv_name;
        TextView tv_data;
    }
}

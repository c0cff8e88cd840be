/*
 * Binds a list of GroupCourseBO records to rows of the item_group_course layout, showing course
 * name, coach, start and stop times, site, price and head-count range. Each row's button opens
 * PublishGroupCourseActivity with flag 2 and that course's id. setList swaps the backing list and
 * asks the list view to redraw. getCount, getItem and getView all read that same field, and
 * getCount treats a null list as empty.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GroupCourseBO;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;

import java.util.List;

public class LVGroupCourseClosedAdapter extends BaseAdapter<GroupCourseBO> {

    private Context context;
    private List<GroupCourseBO> list;

    public LVGroupCourseClosedAdapter(Context context, List<GroupCourseBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<GroupCourseBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHold holder;
        // A fresh row inflates the layout and caches its text views in a ViewHold stored as the
        // view's tag. A recycled row takes them back from the tag, so the findViewById lookups run
        // once per inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_group_course, null);
            holder = new ViewHold();
            holder.courseName = (TextView) view.findViewById(R.id.courseName);
            holder.tv_coachName = (TextView) view.findViewById(R.id.tv_coachName);
            holder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
            holder.tv_stop_time = (TextView) view.findViewById(R.id.tv_stop_time);
            holder.tv_number_limit = (TextView) view.findViewById(R.id.tv_number_limit);

            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_open_again = (TextView) view.findViewById(R.id.tv_open_again);

            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        final GroupCourseBO bo = this.list.get(position);
        holder.courseName.setText(bo.getLeagueLectureName());
        holder.tv_coachName.setText(bo.getCoachName());
        holder.tv_start_time.setText(bo.getStartTime());
        holder.tv_stop_time.setText(bo.getStopTime());
        holder.tv_address.setText(bo.getSite());

        // Any price under 0.01, such as 0 or 0.005, shows the label 免费 instead of a number. Any
        // other price is shown as given, followed by 元.
        holder.tv_price.setText(Double.valueOf(bo.getPrice()) < 0.01 ? "免费" : bo.getPrice() + "元");
        // Shows the allowed head count as least-most followed by 人, so a least of 3 and a most of
        // 10 give 3-10人.
        holder.tv_number_limit.setText(bo.getLeastnumber() + "-" + bo.getMostnumber() + "人");

        // A new listener is set on every bind, so a recycled row's button opens the course the row
        // now shows, captured here as bo.
        holder.tv_open_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishGroupCourseActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("id", bo.getId());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHold {
        TextView courseName, tv_start_time, tv_number_limit, tv_coachName, tv_stop_time, tv_address, tv_price, tv_open_again;
    }
}

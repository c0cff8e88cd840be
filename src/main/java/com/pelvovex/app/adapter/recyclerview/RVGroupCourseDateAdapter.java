/*
 * Shows a row of DateEntity items, each with its day and weekday text. setList replaces the data,
 * marks only the first entry as selected, clears the selection on all the others, and then
 * redraws. Binding sets only the two text views from each entity.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.entity.DateEntity;

import java.util.List;

public class RVGroupCourseDateAdapter extends RecyclerView.Adapter<RVGroupCourseDateAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<DateEntity> list;
    public RVGroupCourseDateAdapter(Context context, List<DateEntity> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * The new list must not be null because it is iterated directly; an empty list skips the loop
     * and just clears the display.
     */
    public void setList(List<DateEntity> list) {
        this.list = list;
        // Resets every entry's selection; for example, three dates end up as true, false, false.
        for (int i=0;i<list.size();i++){
            if (i==0){
                list.get(i).setSelect(true);
            }else {
                list.get(i).setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group_course_date, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_weekday = (TextView) view.findViewById(R.id.tv_weekday);
        holderView.tv_day = (TextView) view.findViewById(R.id.tv_day);
        holderView.ll_date = (LinearLayout) view.findViewById(R.id.ll_date);


        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        // Only the date and weekday strings are bound; ll_date gets no listener or styling here.
        final DateEntity bo = list.get(position);
        holder.tv_day.setText(bo.getDate());
        holder.tv_weekday.setText(bo.getWeekday());
    }


    @Override
    public int getItemCount() {
        // Reads the size directly, so the list given to the constructor must not be null.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_weekday;
        TextView tv_day;

        LinearLayout ll_date;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows dates, each as a weekday text and a day text. The selected entry gets a main-colour
 * background and the selected state on both texts. setList resets the selection so that only the
 * first entry is selected, then redraws. The adapter has no click handling, so any other selection
 * change must be made on the DateEntity objects by the caller, followed by a notify call.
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

/**
 * 日期列表适配器
 */
public class RVNewWorkDateAdapter extends RecyclerView.Adapter<RVNewWorkDateAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<DateEntity> list;

    public RVNewWorkDateAdapter(Context ctxt, List<DateEntity> list) {
        mInflater = LayoutInflater.from(ctxt);
        context = ctxt;
        this.list = list;
    }

    /**
     * Mutates the entities passed in. An empty list leaves nothing selected, and a null list
     * throws on size().
     */
    public void setList(List<DateEntity> list) {
        this.list = list;
        // 默认选中第一项
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work_date, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_weekday = (TextView) view.findViewById(R.id.tv_weekday);
        holderView.tv_day = (TextView) view.findViewById(R.id.tv_day);
        holderView.ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        DateEntity entity = list.get(position);
        holder.tv_day.setText(entity.getDate());
        holder.tv_weekday.setText(entity.getWeekday());
        // Setting the selected state lets any state-based text colours in the layout follow the
        // same flag.
        holder.tv_day.setSelected(entity.isSelect());
        holder.tv_weekday.setSelected(entity.isSelect());
        if (entity.isSelect()) {
            holder.ll_date.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.ll_date.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_weekday;
        TextView tv_day;
        LinearLayout ll_date;

        public HolderView(View view) {
            super(view);
        }
    }
}

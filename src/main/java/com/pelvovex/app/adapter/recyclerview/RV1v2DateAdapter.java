/*
 * Shows bookable dates as week and date pairs and tracks one highlighted position in index. The
 * highlight is drawn from index, not from the beans' flags. A tap clears the flag on the bean at
 * the old index, flags the tapped bean, moves index, and tells the host Yk1v2HomeActivity through
 * callByAdapter(position, 5) before a full refresh. setIndex lets the host move the highlight from
 * outside.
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
import com.pelvovex.app.bean.Date1v2BO;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;

import java.util.List;

/**
 * 可预约的日期
 */
public class RV1v2DateAdapter extends RecyclerView.Adapter<RV1v2DateAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<Date1v2BO> list;

    public RV1v2DateAdapter(Context context, List<Date1v2BO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Starts at 0, so the first date is highlighted until something changes it. The click handler
     * reads list.get(index), so index must stay below the list size.
     */
    private int index;

    /**
     * Only moves the highlight and redraws. The beans' selectedFlag values stay as they are.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();

    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_1v2_date, null, false);
        HolderView holderView = new HolderView(view);

        holderView.tv_week = (TextView) view.findViewById(R.id.tv_week);
        holderView.tv_date = (TextView) view.findViewById(R.id.tv_date);
        holderView.mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final Date1v2BO bo = this.list.get(position);
        holder.tv_date.setText(bo.getTime());
        holder.tv_week.setText(bo.getWeek());
        // Only the date text gets the selected state, and the week text stays unchanged.
        holder.tv_date.setSelected(position == index);

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old flag is cleared before the new one is set, so tapping the already
                // highlighted date leaves its flag at "1".
                list.get(index).setSelectedFlag("0");
                list.get(position).setSelectedFlag("1");
                index = position;

                ((Yk1v2HomeActivity) context).callByAdapter(position,5);

                // The whole list is redrawn because the row that was highlighted before also has
                // to lose its highlight.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView tv_week;
        TextView tv_date;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

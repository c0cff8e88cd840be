/*
 * Shows time slots with their availability and lets the user choose one. Two string flags on each
 * bean decide how a slot looks: selectFlag "1" means bookable ("可约"), and selectedFlag "1" means
 * chosen. A tap moves the chosen flag from the slot at index to the tapped slot and writes its
 * time and time2 into the YK1v2BpmController params. It then refreshes the list and asks the host
 * Yk1v2HomeActivity to verify the choice.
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
import com.pelvovex.app.bean.Time1v2BO;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;

import java.util.List;

/**
 * 可预约的时间
 */
public class RV1v2TimeAdapter extends RecyclerView.Adapter<RV1v2TimeAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<Time1v2BO> list;
    /**
     * Treated as the position of the currently chosen slot. It starts at 0, so the first tap
     * clears slot 0's flag, and the list must not be empty when tapped.
     */
    private int index = 0;

    public RV1v2TimeAdapter(Context context, List<Time1v2BO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_1v2_time, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holderView.tv_state = (TextView) view.findViewById(R.id.tv_state);
        holderView.mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
        return holderView;

    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        final Time1v2BO bo = this.list.get(position);

        holder.tv_time.setText(bo.getTime());
        // The state label follows selectFlag alone, and anything other than "1", including null,
        // counts as not bookable.
        holder.tv_state.setText("1".equals(bo.getSelectFlag()) ? "可约" : "不可约");
        // Chosen and bookable slots draw gold. Bookable slots that are not chosen draw a grey
        // outline with a green label. Every slot that is not bookable draws disabled, even one
        // flagged as chosen.
        if ("1".equalsIgnoreCase(bo.getSelectedFlag())) {
            if ("1".equals(bo.getSelectFlag())) {
                setSelected(holder);
            } else {
                setDisable(holder);
            }
        } else {
            if ("1".equals(bo.getSelectFlag())) {
                setEnable(holder);
            } else {
                setDisable(holder);
            }
        }

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before setting means a tap on the slot that is already chosen keeps its
                // flag at "1".
                list.get(index).setSelectedFlag("0");
                list.get(position).setSelectedFlag("1");

                index = position;

                // The params are written before the refresh and the verification call, so the
                // verification reads this slot's times.
                YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
                params.setTime(bo.getTime());
                params.setTime2(bo.getTime2());

                // The full redraw re-runs the style table above for every row, which moves the
                // gold style from the old slot to the new one.
                notifyDataSetChanged();

                ((Yk1v2HomeActivity) context).verification1v2();  // 验证1v2的选择结果

            }
        });
    }

    /**
     * Each style method sets the background and both text colours, because a recycled holder would
     * otherwise keep another slot's look.
     */
    private void setSelected(HolderView holder) {
        holder.mLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_line_gold));
        holder.tv_time.setTextColor(context.getResources().getColor(R.color.gold));
        holder.tv_state.setTextColor(context.getResources().getColor(R.color.gold));
    }

    /**
     * Used for every slot that is not bookable, whatever its chosen flag says.
     */
    private void setDisable(HolderView holder) {
        holder.mLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_grey));
        holder.tv_time.setTextColor(context.getResources().getColor(R.color.text_third));
        holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_third));

    }

    /**
     * This is the only style that gives the two texts different colours: a dark time with a green
     * label.
     */
    private void setEnable(HolderView holder) {
        holder.mLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_line_grey));
        holder.tv_time.setTextColor(context.getResources().getColor(R.color.text_first));
        holder.tv_state.setTextColor(context.getResources().getColor(R.color.green));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView tv_time;
        TextView tv_state;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

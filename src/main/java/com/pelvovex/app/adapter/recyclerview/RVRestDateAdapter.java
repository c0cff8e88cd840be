/*
 * Shows a row of dates, each with its day and weekday, where only one date can be selected at a
 * time. Tapping a date marks only that entry selected, redraws every row, and posts a RestDateMSG
 * carrying the tapped index on the default EventBus so other parts of the app can react.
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
import com.pelvovex.app.message.RestDateMSG;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RVRestDateAdapter extends RecyclerView.Adapter<RVRestDateAdapter.HolderView> {

    private List<DateEntity> list;
    private LayoutInflater mInflater;
    private Context context;


    public RVRestDateAdapter(Context context, List<DateEntity> list){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_date, null, false);
        HolderView holderView = new HolderView(view);

        holderView.tv_weekday = (TextView)view.findViewById(R.id.tv_weekday);
        holderView.tv_day = (TextView)view.findViewById(R.id.tv_day);
        holderView.ll_date = (LinearLayout)view.findViewById(R.id.ll_date);

        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        DateEntity date = list.get(position);
        holder.tv_day.setText(date.getDate());
        holder.tv_weekday.setText(date.getWeekday());

        // Setting the selected state on both texts lets their state-based styling follow the
        // entry's flag.
        holder.tv_day.setSelected(date.isSelect());
        holder.tv_weekday.setSelected(date.isSelect());
        holder.ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataSelect(position);
            }
        });
    }
    /**
     * Every other entry is cleared, so exactly one entry is selected afterwards. For example,
     * tapping index 2 of 7 sets entry 2 to true and entries 0, 1 and 3–6 to false.
     */
    private void setDataSelect(int position){
        for(int i = 0 ; i< list.size() ; i++){
            if(i == position){
                list.get(i).setSelect(true);
            }else{
                list.get(i).setSelect(false);
            }
        }
        // A full refresh is needed because the previously selected row changed as well as the
        // tapped one.
        notifyDataSetChanged();
        EventBus.getDefault().post(new RestDateMSG(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        LinearLayout ll_date;
        TextView tv_day;
        TextView tv_weekday;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

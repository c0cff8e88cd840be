/*
 * Shows a row of dates, each with a weekday and a day, and keeps exactly one entry selected when
 * the list is not empty. setList selects the first entry. A tap selects the tapped entry alone,
 * redraws the rows and posts that DateEntity on the default EventBus. The selection lives on the
 * DateEntity objects, so the caller's list is changed in place.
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

import org.greenrobot.eventbus.EventBus;

public class RVWorkDateAdapter extends RecyclerView.Adapter<RVWorkDateAdapter.HolderView> {

    private Context context;
    private List<DateEntity> list;
    private LayoutInflater mInflater;

    public RVWorkDateAdapter(Context context, List<DateEntity> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void setList(List<DateEntity> entities) {
        this.list = entities;
        // Three entries become true, false, false; an empty list leaves nothing selected.
        for (int i = 0; i < entities.size(); i++) {
            if (i == 0) {
                entities.get(i).setSelect(true);
            } else {
                entities.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_weekday, tv_day;
        LinearLayout ll_date;

        public HolderView(View arg0) {
            super(arg0);
        }

    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup arg0, int arg1) {

        View view = mInflater.inflate(R.layout.item_work_date, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_weekday = (TextView) view.findViewById(R.id.tv_weekday);
        holderView.tv_day = (TextView) view.findViewById(R.id.tv_day);
        holderView.ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holderView, final int position) {

        final DateEntity entity = list.get(position);

        holderView.tv_day.setText(entity.getDate());
        holderView.tv_weekday.setText(entity.getWeekday());
        // Both text views take their selected state from the entity's flag, so rebinding after a
        // tap moves the highlight.
        holderView.tv_day.setSelected(entity.isSelect());
        holderView.tv_weekday.setSelected(entity.isSelect());
        holderView.ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataSelect(position);
            }
        });

    }

    /**
     * With four entries, tapping index 2 gives false, false, true, false. The loop clears every
     * other flag, so only one entry stays selected.
     */
    private void setDataSelect(int index) {
        for (int i = 0; i < list.size(); i++) {
            if (i == index) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        // Every row is redrawn, because the entry that was selected before also has to lose its
        // state.
        notifyDataSetChanged();
        // The posted object is the same entry held in the list, and its flag is now true.
        EventBus.getDefault().post(list.get(index));//通知刷新
    }


    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }

}

/*
 * Lists DateEntity items and shows each one's date as the row title. The holder also caches an
 * icon, a date layout and a nested RecyclerView, and binding leaves these as they were inflated.
 * setDataSelect marks one entity selected, redraws the list, and then posts a RestDateMSG with
 * that position on the default EventBus.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.message.RestDateMSG;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部课程
 */
public class RVAllCourseAdapter extends RecyclerView.Adapter<RVAllCourseAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<DateEntity> list;

    public RVAllCourseAdapter(Context context, List<DateEntity> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }
    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_all_course, null, false);

        HolderView holderView = new HolderView(view);

        holderView.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holderView.iv_all = (ImageView) view.findViewById(R.id.iv_all);
        holderView.ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        holderView.rc_course_detail = (RecyclerView) view.findViewById(R.id.rc_course_detail);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        // Only the title is bound here. Any selection flag set by setDataSelect has no effect on
        // how the row looks.
        final DateEntity entity = this.list.get(position);
        holder.tv_title.setText(entity.getDate());


    }

    /**
     * For position 2 in a list of 4, items 0, 1 and 3 become unselected and item 2 selected, then
     * the event carries 2.
     */
    private void setDataSelect(int position){
        for (int i = 0 ; i < list.size() ; i++){
            if (i == position){
                list.get(i).setSelect(true);
            }else{
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        // The post comes after the flags are updated, so subscribers that read the list see the
        // new selection. EventBus's default mode delivers the event on the posting thread.
        EventBus.getDefault().post(new RestDateMSG(position));
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder's fields are filled in onCreateViewHolder.
     */
    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_all;
        LinearLayout ll_date;
        RecyclerView rc_course_detail;
        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

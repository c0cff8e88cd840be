/*
 * Lists rest periods as swipeable rows with a delete button behind each one. An all-day rest shows
 * a fixed label and its date. Any other rest shows its duration in hours and its start-end time
 * range. Tapping delete calls NetWork.deleteRestTime. The row leaves the list only when the server
 * reports success, and otherwise the error text is shown as a toast.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.RestItemBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.SideslipView;

import java.util.List;

public class LVRestAdapter extends BaseAdapter {
    private List<RestItemBO> list;
    private Context context;
    public LVRestAdapter(Context c, List<RestItemBO> l) {
        context = c;
        list = l;
    }

    /**
     * Replaces the backing list and redraws, and later deletions remove items from this new list.
     */
    public void setList(List<RestItemBO> list)
    {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.item_rest, null);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tv_long = (TextView) convertView.findViewById(R.id.tv_long);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mSideslipView = (SideslipView) convertView.findViewById(R.id.mSideslipView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();

        }

        final RestItemBO bo = list.get(position);
        // Only the exact string "1", ignoring case, counts as all-day. Any other value, null
        // included, falls to the hourly format.
        if("1".equalsIgnoreCase(bo.getAllDayRest())){
            holder.tv_long.setText("全天休息");
            holder.tv_time.setText(bo.getRestDate());
        }else{
            // For example, a duration of 2 with times 09:00 and 11:00 shows as "2小时" and
            // "09:00-11:00".
            holder.tv_long.setText(bo.getDuration()+"小时");
            holder.tv_time.setText(bo.getRestStartTime()+"-"+bo.getRestEndTime());
        }
        // A recycled row may have been swiped open for a different item, so it is closed on every
        // bind.
        holder.mSideslipView.close();
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is captured at bind time and looked up again in deleteRestTime when
               // the tap happens.
               deleteRestTime(position);
            }
        });
        return convertView;
    }

    private void deleteRestTime(final int position){
        // The item is kept as a reference so the success callback removes that object even if
        // positions have shifted while the request was pending.
        final RestItemBO item = list.get(position);
        // Request code 0 is passed through to the listener, which ignores it.
        NetWork.deleteRestTime(0, item.getId(), new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                // Removal by object rather than index keeps the list consistent when several
                // deletes finish out of order.
                list.remove(item);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCode, String data) {
                TUtil.show(data);
            }
        });
    }
    class ViewHold {
        private TextView tv_delete;
        private TextView tv_long;
        private TextView tv_time;
        private SideslipView mSideslipView;
    }
}

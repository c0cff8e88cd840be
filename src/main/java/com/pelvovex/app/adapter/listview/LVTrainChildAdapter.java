/*
 * Lists courses with cover image, name, duration, participant count and an add button, one row per
 * TrainChildBO. A status of "0" makes the button active; tapping it sends an add request carrying
 * the gym id from setGymId and the course id. On success the item is marked "1", the rows redraw
 * to show the added label, and a TrainRefreshMSG is posted on the default EventBus for any
 * subscribers.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.TrainChildBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TrainRefreshMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LVTrainChildAdapter extends BaseAdapter<TrainChildBO> {
    private Context context;
    private List<TrainChildBO> list;
    private String gymId;

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public LVTrainChildAdapter(Context context, List<TrainChildBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<TrainChildBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<TrainChildBO> getList() {
        return list;
    }

    @Override
    public int getCount() {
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
        LayoutInflater _LayoutInflater = LayoutInflater.from(context);
        final ViewHold holder;
        if (convertView == null) {
            convertView = _LayoutInflater.inflate(R.layout.item_new_course_big, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // All row fields are rebound each time because convertView may hold another course's data.
        TrainChildBO bo = list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        holder.tv_name.setText(bo.getName());
        holder.tv_time.setText("时长" + bo.getTime() + "分钟");
        holder.tv_count.setText(bo.getPeopleNum() + "人已参与");
        // Calling equalsIgnoreCase on the constant tolerates a null status, which then falls to
        // the added branch like any value other than "0".
        if ("0".equalsIgnoreCase(bo.getStatus())) {
            holder.tv_add.setText("添加");
            holder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addUserCourseDetails(position);
                }
            });
        } else {
            holder.tv_add.setText("已添加");
            // Clearing the listener matters because a recycled button could otherwise still fire
            // the add request of an earlier row.
            holder.tv_add.setOnClickListener(null);
        }
        return convertView;
    }

    private void addUserCourseDetails(final int position) {
        TrainChildBO bo = list.get(position);
        // The request needs the gym id, so setGymId must have run before a tap; on error only the
        // message is shown and the status stays as it was.
        NetWork.addUserCourseDetails(200, gymId, bo.getId(), new DataListener() {
            @Override
            public void onSuccess(int requestType, Object result) {
                TUtil.show("添加成功");
                // Marks the item by its captured position when the response arrives; setting "1"
                // flips the row to the added label and drops its click handler on the redraw.
                list.get(position).setStatus("1");
                notifyDataSetChanged();
                EventBus.getDefault().post(new TrainRefreshMSG("refresh"));
            }

            @Override
            public void onError(int requestType, String errorMsg) {
                TUtil.show(errorMsg);
            }
        });
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_count, tv_time;
        TextView tv_add;
    }

}

/*
 * Shows course goods with a cover image, name, duration in minutes and participant count, plus an
 * add button on each row. Status "0" makes the button read 添加, and a tap sends an add request for
 * the gym set through setGymId. On success it posts a TrainRefreshMSG on the default EventBus so
 * other screens reload. Any other status shows 已添加 with no click handler. The item's status is not
 * changed locally after adding, so the label changes only when new data arrives through setList.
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
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TrainRefreshMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LVCourseGoodsAdapter extends BaseAdapter<CourseGoods> {
    private Context context;
    private List<CourseGoods> list;
    /**
     * Needs to be set before any add button is tapped, because it is read when the request is
     * sent.
     */
    private String gymId;

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public LVCourseGoodsAdapter(Context context, List<CourseGoods> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<CourseGoods> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<CourseGoods> getList() {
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
        final LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_course_big, null);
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
        CourseGoods courseGoods = list.get(position);
        holder.mSimpleDraweeView.setImageURI(courseGoods.getImgUrl());
        holder.tv_name.setText(courseGoods.getName());
        // For example, a time of 45 renders as "时长45分钟".
        holder.tv_time.setText("时长" + courseGoods.getTime() + "分钟");
        holder.tv_count.setText(courseGoods.getPeopleNum() + "人已参与");

        // Calling equalsIgnoreCase on the literal copes with a null status, which falls into the
        // 已添加 branch.
        if ("0".equalsIgnoreCase(courseGoods.getStatus())) {
            holder.tv_add.setText("添加");
            holder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addUserCourseDetails(position);
                }
            });
        } else {
            holder.tv_add.setText("已添加");
            // Clearing the listener matters because a recycled row may still hold the add listener
            // from an earlier row.
            holder.tv_add.setOnClickListener(null);
        }

        return convertView;
    }

    private void addUserCourseDetails(final int position) {
        // The item is looked up by position when the button is tapped, not when the row was bound.
        CourseGoods data = list.get(position);
        NetWork.addUserCourseDetails(200, gymId, data.getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                TUtil.show("添加成功");
                EventBus.getDefault().post(new TrainRefreshMSG("refresh"));
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_count;
        TextView tv_time;
        TextView tv_add;

    }

}

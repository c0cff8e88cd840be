/*
 * Lists orders as rows showing the student's avatar, name, appointment time, course length and an
 * order status label. The status string is parsed to an int and mapped to one of six labels, with
 * a fallback label for any other number. Tapping the avatar opens MemberDetailActivity for that
 * row's student.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;

import java.util.List;

public class LVWorkAdapter extends BaseAdapter<BurningOrderBean> {
    private Context context;
    /**
     * Kept apart from the base adapter's copy; setList replaces this one and redraws.
     */
    private List<BurningOrderBean> list;

    public LVWorkAdapter(Context context, List<BurningOrderBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<BurningOrderBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = _LayoutInflater.inflate(R.layout.item_work, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_orderType = (TextView) convertView.findViewById(R.id.tv_orderType);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_duringTime = (TextView) convertView.findViewById(R.id.tv_duringTime);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        BurningOrderBean bean = list.get(position);

        // The status must be a numeric string: Integer.valueOf throws NumberFormatException on
        // null or non-digits, which aborts this bind.
        int status = Integer.valueOf(bean.getStatus());
        holder.mSimpleDraweeView.setImageURI(bean.getStuImgUrl());
        // The appointment time is shown as given after a fixed label, without formatting.
        holder.tv_time.setText("上课时间:" + bean.getAppointmentTime());
        holder.tv_nick.setText(bean.getStuName());
        holder.tv_duringTime.setText(bean.getCourseDuration() + "分钟");

        // Statuses run 1 to 6, from waiting for acceptance through in class and pending review to
        // completed or cancelled; for example status 3 shows the in-class label, while 0 or 7
        // falls to the default.
        switch (status) {
            case 1://待接单
                holder.tv_orderType.setText("待接单");
                break;
            case 2://待上课
                holder.tv_orderType.setText("待上课");
                break;
            case 3://上课中
                holder.tv_orderType.setText("上课中");
                break;
            case 4://待评价
                holder.tv_orderType.setText("待评价");
                break;
            case 5://已完成
                holder.tv_orderType.setText("已完成");
                break;
            case 6://已取消
                holder.tv_orderType.setText("已取消");
                break;
            default:
                holder.tv_orderType.setText("其他状态");
                break;
        }

        // The listener is reattached per bind and reads the list on tap, so a recycled avatar
        // opens the student now at that position.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoHomePage(list.get(position).getStuId());
            }
        });

        return convertView;
    }

    /**
     * Sends the student id as the id extra and the fixed value 2 as the type extra.
     */
    private void gotoHomePage(String id){
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type",2);
        context.startActivity(intent);
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_orderType, tv_nick, tv_duringTime, tv_time;
    }

}

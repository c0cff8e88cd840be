/*
 * Shows group-course sites as rows with name, formatted distance, location and picture, reusing
 * row views through a ViewHold tag. Tapping the picture asks the hosting BaseActivity to open the
 * site detail screen, passing the site id under the key "data".
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.ui.business.groupCourse.GroupCourseAddressDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVRefreshGroupCourseAddressAdapter extends BaseAdapter<GroupCourseAddressBO> {
    private Context context;
    private List<GroupCourseAddressBO> list;

    public LVRefreshGroupCourseAddressAdapter(Context context, List<GroupCourseAddressBO> list) {
        super(context, list);
        this.context=context;
        this.list=list;
    }

    public void setList(List<GroupCourseAddressBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter reads, so changes made through it appear after the
     * next notifyDataSetChanged.
     */
    public List<GroupCourseAddressBO> getList() {
        return list;
    }

    @Override
    public int getCount() {

        return list==null?0:list.size();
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
        ViewHold h;
        GroupCourseAddressBO bo;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_gym, null);
            h = new ViewHold();
            h.tv_businessHours= convertView.findViewById(R.id.tv_businessHours);
            // Hidden once at inflation; no item ever shows business hours, so recycled rows keep
            // it hidden.
            h.tv_businessHours.setVisibility(View.GONE);
            h.tv_gym_name = convertView.findViewById(R.id.tv_gym_name);
            h.tv_address = convertView.findViewById(R.id.tv_address);
            h.tv_distance = convertView.findViewById(R.id.tv_distance);
            h.mSimpleDraweeView = convertView.findViewById(R.id.mSimpleDraweeView);
            convertView.setTag(h);
        } else h = (ViewHold) convertView.getTag();

        bo = list.get(position);
        h.tv_gym_name.setText(bo.getSiteName());
        // The raw distance is formatted by CommonUtil.getDistance instead of inline unit logic.
        h.tv_distance.setText(CommonUtil.getDistance(bo.getDistance()));
        h.tv_address.setText(bo.getLocation());
        h.mSimpleDraweeView.setImageURI(bo.getUrl());

        // The item is read by position when tapped, from whatever list is current, and the cast
        // means the context must be a BaseActivity.
        h.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)context).jump(GroupCourseAddressDetailActivity.class,"data",list.get(position).getId());
            }
        });

        return convertView;
    }

    class ViewHold {
        TextView tv_gym_name,tv_address,tv_distance,tv_businessHours;
        SimpleDraweeView mSimpleDraweeView;
    }
}

/*
 * Binds gym list items to item_gym rows showing a thumbnail, name, business hours, a
 * city-and-district address, distance and a horizontal strip of labels. Tapping a row's site area
 * opens HotelActivity when App.role_current is "1" and GymDetailActivity otherwise, passing the
 * item's id in both cases. initLabels gives each row's RecyclerView a fresh one-row horizontal
 * grid and an RVHotelLabelAdapter over that item's labels. setList replaces the backing list and
 * redraws, and getCount returns 0 while that list is null.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVHotelLabelAdapter;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.entity.Label;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.util.FrescoUtils;

import java.util.List;

public class LVGymAdapter extends BaseAdapter<GymListItemBO> {

    private Context context;
    private List<GymListItemBO> list;

    public LVGymAdapter(Context context, List<GymListItemBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public List<GymListItemBO> getList() {
        return list;
    }

    public void setList(List<GymListItemBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHold holder;
        // On first inflation the row's views are found once and parked in a ViewHold on the tag;
        // recycled rows reuse them.
        if (view == null) {
            view = inflater.inflate(R.layout.item_gym, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
            holder.tv_gym_name = (TextView) view.findViewById(R.id.tv_gym_name);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
            holder.tv_businessHours = (TextView) view.findViewById(R.id.tv_businessHours);
            holder.ll_site = (LinearLayout) view.findViewById(R.id.ll_site);
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        GymListItemBO bo = this.list.get(position);

        // Runs on every bind, so a recycled row's label strip is rebuilt for the item the row now
        // holds.
        initLabels(holder.mRecyclerView, bo.getLabelList());

        // The thumbnail is requested at 80 by 80 through FrescoUtils.
        FrescoUtils.showThumb(holder.mSimpleDraweeView, bo.getImgUrl(), 80, 80);
        holder.tv_gym_name.setText(bo.getName());
        holder.tv_businessHours.setText("营业时间:" + bo.getBusinessHours());
        holder.tv_address.setText("地址:" + bo.getCity() + bo.getDistrict());
        // Distances whose division by 1000 is positive are shown in kilometres and the rest in
        // metres. If the distance is a whole number of metres, 2500/1000 is 2, so it shows 2.5km,
        // while 800/1000 is 0, so it shows 800m.
        holder.tv_distance.setText(bo.getDistance() / 1000 > 0 ? (bo.getDistance() / 1000.0) + "km" : bo.getDistance() + "m");
        holder.ll_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role check runs at tap time, and the id is read at that moment from the
                // current list by the captured position.
                if ("1".equalsIgnoreCase(App.role_current)) {
                    Intent intent = new Intent(context, HotelActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GymDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * 初始化俱乐部标签
     */
    private void initLabels(RecyclerView mRecyclerView, List<Label> labelList) {
        RVHotelLabelAdapter adapter = new RVHotelLabelAdapter(context, labelList);
        // A single span in horizontal orientation lays the labels out as one row that scrolls
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }


    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_gym_name, tv_distance, tv_address, tv_businessHours;
        RecyclerView mRecyclerView;
        LinearLayout ll_site;
    }
}

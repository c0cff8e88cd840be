/*
 * Shows a list of movements in a ListView, one row per MovementBO. Each row has a preview image
 * loaded by Fresco's SimpleDraweeView, the name, and the group and movement numbers. setList swaps
 * the data and asks the list to redraw, and rows reuse a view holder kept in the view tag. It also
 * serves as the inner adapter inside each class row of LVMotionClassAdapter.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MovementBO;

import java.util.List;

public class LVMotionAdapter extends BaseAdapter {
    
    private Context context;
    private List<MovementBO> list;

	public LVMotionAdapter(Context context, List<MovementBO> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Replaces the list reference without copying and redraws; passing null empties the list,
	 * since getCount treats null as zero rows.
	 */
	public void setList(List<MovementBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return list == null ? 0: list.size();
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_motion, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_movementName = (TextView) convertView.findViewById(R.id.tv_movementName);
            holder.tv_movementNum = (TextView) convertView.findViewById(R.id.tv_movementNum);
            holder.tv_movementTime = (TextView) convertView.findViewById(R.id.tv_movementTime);
        	convertView.setTag(holder);
        }else {
            holder = (ViewHold) convertView.getTag();
        }
        
        MovementBO bo = list.get(position);
        // The image URI comes from the prepare image URL, and Fresco loads it asynchronously into
        // the view.
        holder.mSimpleDraweeView.setImageURI(bo.getPrepareImgUrl());
        holder.tv_movementName.setText(bo.getName());
        // Both numbers are shown with a unit suffix appended directly after the value.
        holder.tv_movementNum.setText(bo.getGroupNum() + "组");
        holder.tv_movementTime.setText(bo.getMovementNum()+"次");

		return convertView;
	}
	
	class ViewHold{
	    SimpleDraweeView mSimpleDraweeView;
	    TextView tv_movementName;
	    TextView tv_movementNum;
	    TextView tv_movementTime;
	}

}

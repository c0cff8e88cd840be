/*
 * Renders movement classes as ListView rows, each with a class name and a nested ListView of that
 * class's movements driven by a fresh LVMotionAdapter. Tapping a nested movement opens one of two
 * detail screens, chosen by whether the movement has a dynamic image URL, and passes the
 * MovementBO along as an intent extra. Rows reuse a view holder from the view tag, but the nested
 * adapter and click listener are rebuilt on every bind.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.MovementBO;
import com.pelvovex.app.bean.MovementClassBO;
import com.pelvovex.app.ui.business.course.MovementDetailActivity;
import com.pelvovex.app.ui.business.course.NewMovementDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVMotionClassAdapter extends BaseAdapter {

	private Context context;
	private List<MovementClassBO> list;

	public LVMotionClassAdapter(Context context, List<MovementClassBO> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public void setList(List<MovementClassBO> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_motion_class, null);
            holder = new ViewHold();
            holder.mListView = (ListView) convertView.findViewById(R.id.mListView);
            holder.tv_className = (TextView) convertView.findViewById(R.id.tv_className);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}

		final MovementClassBO bo = list.get(position);

		holder.tv_className.setText(bo.getName());
		// A new inner adapter is created on each bind, so a recycled row never keeps the movements
		// of the class it showed before.
		LVMotionAdapter adapter = new LVMotionAdapter(context, bo.getList());
		holder.mListView.setAdapter(adapter);
		// Runs after setAdapter so that the helper works with the adapter that was just set.
		CommonUtil.setListViewHeightBasedOnChildren(holder.mListView);

		holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// The inner position indexes bo.getList(), the same list given to the inner
				// adapter, so tapping inner row n opens the nth movement of this class.
				MovementBO bean = bo.getList().get(position);
				Intent intent = null;
				// A non-null dynamic image URL, even an empty one, selects
				// NewMovementDetailActivity; otherwise MovementDetailActivity opens.
				if(bean.getDynamicImgUrl() != null){
					intent = new Intent(context, NewMovementDetailActivity.class);
				}else{
                    intent = new Intent(context, MovementDetailActivity.class);
				}
				intent.putExtra("MovementBO", bean);
				context.startActivity(intent);
			}
		});

		return convertView;
	}
	
	class ViewHold{
        ListView mListView;
        TextView tv_className;
	}

}

/*
 * Shows a fixed set of rows, each holding a nested ListView that gets a new LVMotionEditAdapter
 * with no data. The row list is built by initList rather than taken from the caller, so getCount
 * always returns 3.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelvovex.app.R;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class LVMotionClassEditAdapter extends BaseAdapter {

    private Context context;
    private List<Object> list;
	
	public LVMotionClassEditAdapter(Context context, List<Object> list) {
		super();
		this.context = context;
		initList();
	}
	
	/**
	 * Fills three placeholder objects; only their count matters, since getView never reads the
	 * item.
	 */
	private void initList(){
	    list = new ArrayList<>();
	    for (int i = 0; i < 3; i++) {
	        list.add(new Object());
        }
	    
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
            convertView = inflater.inflate(R.layout.item_motion_class, null);
            holder = new ViewHold();
            holder.mListView = (ListView) convertView.findViewById(R.id.mListView);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}

		// With a null list the inner adapter's getCount returns 0, so each nested list starts with
		// no rows.
		LVMotionEditAdapter adapter = new LVMotionEditAdapter(context, null);
		holder.mListView.setAdapter(adapter);
		// Called after setAdapter so that the helper works with the new, empty inner adapter.
		CommonUtil.setListViewHeightBasedOnChildren(holder.mListView);

		return convertView;
	}
	
	class ViewHold{
        ListView mListView;
	}

}

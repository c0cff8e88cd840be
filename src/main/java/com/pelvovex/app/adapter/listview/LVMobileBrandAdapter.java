/*
 * Supplies the rows of a ListView from a list of Permission objects, one text row per item showing
 * its name. Rows are recycled through a view holder stored as the view's tag, so lookups by id
 * happen only when a row view is first inflated.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.entity.Permission;

import java.util.List;

public class LVMobileBrandAdapter extends BaseAdapter {
	
    private Context context;
    private List<Permission> list;

	public LVMobileBrandAdapter(Context context, List<Permission> list) {
		super();
		this.context = context;
		this.list = list;
	}


	/**
	 * A null list counts as empty, so the view can be attached before any data exists.
	 */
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
        // A new view carries its ViewHold in the tag; a recycled view reuses it instead of
        // searching its children again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text, null);
            holder = new ViewHold();
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}
		
		final Permission bo = list.get(position);
		holder.tv_text.setText(bo.getName());
		
		return convertView;
	}
	
	class ViewHold{
        TextView tv_text;
	}
	
}

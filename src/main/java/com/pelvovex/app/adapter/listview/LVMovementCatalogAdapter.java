/*
 * Feeds a ListView with movement catalog entries, one text row per MovementCatalogBO showing its
 * name in the item_catalog layout. There is no setter, so the list reference stays the one given
 * at construction. Rows reuse a view holder kept in the view tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.MovementCatalogBO;

import java.util.List;

public class LVMovementCatalogAdapter extends BaseAdapter {
	
    private Context context;
    private List<MovementCatalogBO> list;

	public LVMovementCatalogAdapter(Context context, List<MovementCatalogBO> list) {
		super();
		this.context = context;
		this.list = list;
	}


	/**
	 * A null list gives zero rows instead of failing.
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
        if (convertView == null) {
            // Inflated with a null parent; its TextView is then looked up once and kept in the tag
            // for reuse.
            convertView = inflater.inflate(R.layout.item_catalog, null);
            holder = new ViewHold();
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}
		
		final MovementCatalogBO bo = list.get(position);
		holder.tv_text.setText(bo.getName());
		
		return convertView;
	}
	
	class ViewHold{
        TextView tv_text;
	}
	
}

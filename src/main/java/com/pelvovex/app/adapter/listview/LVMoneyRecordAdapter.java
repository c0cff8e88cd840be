/*
 * Binds money record items to ListView rows showing content, time and amount. It extends the
 * project's own generic BaseAdapter but also keeps its own reference to the list. setList updates
 * that reference alongside the parent's copy, and getCount, getItem, getView and getList all read
 * it. Rows are recycled through a view holder kept in the view tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.MoneyRecordItemBO;

import java.util.List;

public class LVMoneyRecordAdapter extends BaseAdapter<MoneyRecordItemBO>{
	
    private Context context;
    private List<MoneyRecordItemBO> list;

	public LVMoneyRecordAdapter(Context context, List<MoneyRecordItemBO> list) {
        super(context, list);
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Passes the list to the parent first and then replaces the local reference, so both point at
	 * the same list before notifyDataSetChanged triggers a redraw.
	 */
	@Override
    public void setList(List<MoneyRecordItemBO> list) {
        super.setList(list);
        this.list = list;
        notifyDataSetChanged();
    }
    
	@Override
    public List<MoneyRecordItemBO> getList() {
        return list;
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
            convertView = inflater.inflate(R.layout.item_money_record, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}
		
		MoneyRecordItemBO bo = list.get(position);
		holder.tv_name.setText(bo.getContent());
		holder.tv_time.setText(bo.getTime());
		// The amount is shown after a yen sign and a space, e.g. an amount of 12.5 gives "¥ 12.5".
		holder.tv_price.setText("¥ "+bo.getAmount());

		return convertView;
	}
	
	class ViewHold{
	    TextView tv_name;
	    TextView tv_price;
	    TextView tv_time;
	}
	
}

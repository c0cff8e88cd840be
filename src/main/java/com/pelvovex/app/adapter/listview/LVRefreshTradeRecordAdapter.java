/*
 * Binds TradeRecordBO entries into rows of item_trade_record, reusing a recycled row's cached
 * views from its tag. Each row shows the price, creation time and type label. The last line
 * depends on the record type: type "1" shows the gift amount, and any other type shows the order
 * number.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.TradeRecordBO;

import java.util.List;

public class LVRefreshTradeRecordAdapter extends BaseAdapter<TradeRecordBO> {
	private Context context;
	/**
	 * Replaced wholesale by setList, which then notifies the ListView so every row is rebound from
	 * the new list.
	 */
	private List<TradeRecordBO> list;

	public LVRefreshTradeRecordAdapter(Context context, List<TradeRecordBO> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public void setList(List<TradeRecordBO> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (this.list == null) ? 0 : this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHold {
		TextView tv_name, tv_price, tv_other, tv_time;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Only a new row inflates the layout and looks up its views; recycled rows reuse the
		// ViewHold stored by setTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_trade_record, null);
			hold = new ViewHold();
			hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			hold.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			hold.tv_other = (TextView) convertView.findViewById(R.id.tv_other);
			hold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(hold);
		} else
			hold = (ViewHold) convertView.getTag();

		TradeRecordBO mTradeRecordBO = list.get(position);
		hold.tv_price.setText(mTradeRecordBO.getPrice2());
		hold.tv_time.setText(mTradeRecordBO.getCreateTime());
		hold.tv_name.setText(mTradeRecordBO.getType2());
		// The type check ignores case. For example, a type "1" record with a given price of 50
		// reads "赠送50元".
		if ("1".equalsIgnoreCase(mTradeRecordBO.getType())) {
			hold.tv_other.setText("赠送"+mTradeRecordBO.getGivePrice()+"元");
		} else {
			hold.tv_other.setText("订单号："+mTradeRecordBO.getOrderNumber());
		}

		return convertView;
	}

}

/*
 * Binds a list of TongCardBO cards into ListView rows, inflating item_tong_card only for new rows
 * and caching each row's child views in a ViewHold tag. Each bind fills the image, name, price,
 * sales count and validity. It also feeds a nested ListView with up to three gym names plus a
 * summary line from getListByPosition. The row button goes through gotoDetail, which opens
 * TongCardDetailActivity with the whole card as the "data" extra. A purchase flag of "1" switches
 * both the validity text and the button label.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.TongCardBO;
import com.pelvovex.app.ui.business.mine.cardPackage.TongCardDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通卡列表 adapter
 */
public class LVRefreshTongCardAdapter extends BaseAdapter<TongCardBO> {
	private Context context;
	/**
	 * Row data read by getCount, getView, gotoDetail and getListByPosition; setList replaces it
	 * with a new list and then asks the ListView to redraw.
	 */
	private List<TongCardBO> list;

	public LVRefreshTongCardAdapter(Context context, List<TongCardBO> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public void setList(List<TongCardBO> list) {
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

	/**
	 * Caches a row's child views so a recycled convertView skips findViewById; it is attached to
	 * the row with setTag and read back with getTag.
	 */
	class ViewHold {
		TextView tv_typeName, tv_price, tv_sales, tv_cardTime, tv_button;
		ListView mListView;
		SimpleDraweeView mSimpleDraweeView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		LayoutInflater mInflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_tong_card, null);
			hold = new ViewHold();
			hold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
			hold.mListView = (ListView) convertView.findViewById(R.id.mListView);
			hold.tv_typeName = (TextView) convertView.findViewById(R.id.tv_typeName);
			hold.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			hold.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
			hold.tv_cardTime = (TextView) convertView.findViewById(R.id.tv_cardTime);
			hold.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
			convertView.setTag(hold);
		} else
			hold = (ViewHold) convertView.getTag();

		TongCardBO mTongCardBO = list.get(position);
		hold.mSimpleDraweeView.setImageURI(mTongCardBO.getUrl());

		hold.mListView.setAdapter(new LVTextAdapter(context, getListByPosition(position), 1));
		hold.tv_typeName.setText("(" + mTongCardBO.getName() + ")");
		hold.tv_price.setText(mTongCardBO.getPrice());
		// Flag "1" (case ignored) shows the end time after "有效期:"; any other value shows the day
		// count, so 30 days reads "有效期:30天".
		hold.tv_cardTime.setText("有效期:" + ("1".equalsIgnoreCase(mTongCardBO.getPurchaseFlag()) ? mTongCardBO.getEndTime() : (mTongCardBO.getDays() + "天")));
		hold.tv_sales.setText(mTongCardBO.getBuyNumber() + "人已购买");

		hold.tv_button.setText("1".equalsIgnoreCase(mTongCardBO.getPurchaseFlag()) ? "查看详情" : "购买");

		// A new listener is made on each bind and captures this call's position, so a recycled row
		// opens the card it currently shows.
		hold.tv_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gotoDetail(position);
			}
		});

		return convertView;
	}

	/**
	 * 跳转到详情界面
	 * 
	 * @param position
	 */
	private void gotoDetail(int position) {
		Intent intent =new Intent(context,TongCardDetailActivity.class);
		intent.putExtra("data", list.get(position));
		context.startActivity(intent);
	}

	/**
	 * 过滤数据
	 * 
	 * @param position
	 * @return
	 */
	private List<String> getListByPosition(int position) {
		String[] names = list.get(position).getGymNames().split(",");
		List<String> arrayList = new ArrayList<String>();
		// Keeps at most the first three names. For "A,B,C,D,E" it adds A, B and C, then
		// "......等5个健身房可通用". For "A,B" it adds A and B, then "2个健身房可通用".
		for (int i = 0; i < (names.length > 3 ? 3 : names.length); i++) {
			arrayList.add(names[i]);
		}
		arrayList.add((names.length > 3 ? "......等" : "") + names.length + "个健身房可通用");
		return arrayList;
	}

}

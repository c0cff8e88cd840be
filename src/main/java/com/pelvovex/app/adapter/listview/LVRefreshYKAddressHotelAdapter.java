/*
 * Binds AddressOfHotelBO venues into rows and turns a tap on the select text into a booking choice
 * for one of two flows, chosen by flag. With flag 1, the venue is written into the shared
 * YK1v2BpmParams, the hosting Yk1v2HomeActivity reloads and re-verifies, and then the listener is
 * told. Any other flag, including the default 0 when setFlag is never called, fills YK1v1BpmParams
 * and starts the activity that controller reports. Tapping the detail text or the image opens
 * HotelActivity with the venue id.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.business.hotel.HotelActivity;

import java.util.List;

/**
 * 一块（选地址）
 */
public class LVRefreshYKAddressHotelAdapter extends BaseAdapter<AddressOfHotelBO> {
	private Context context;
	private List<AddressOfHotelBO> list;
	/**
	 * Read inside each click rather than at bind time, so a setFlag call changes the next tap even
	 * on rows already on screen.
	 */
	private int flag;// 1为1v2，其他为1v1
	/**
	 * Optional; only the 1v2 branch calls it, and only when it is non-null.
	 */
	private PopDialogListener listener;

	public LVRefreshYKAddressHotelAdapter(Context context, List<AddressOfHotelBO> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	public void setListener(PopDialogListener listener) {
		this.listener = listener;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public void setList(List<AddressOfHotelBO> list) {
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
		TextView tv_name, tv_select, tv_address, tv_detail, tv_distance;
		SimpleDraweeView mSimpleDraweeView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		LayoutInflater mInflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_address_hotel, null);
			hold = new ViewHold();
			hold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
			hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			hold.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
			hold.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			hold.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
			hold.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

			convertView.setTag(hold);
		} else
			hold = (ViewHold) convertView.getTag();

		final AddressOfHotelBO bo = list.get(position);
		hold.mSimpleDraweeView.setImageURI(bo.getImgUrl());
		hold.tv_name.setText(bo.getName());
		// 地址
		final String address = bo.getProvince() + bo.getCity() + bo.getDistrict() + (bo.getLocation() == null ? "" : bo.getLocation());
		hold.tv_address.setText(address);
		// Shown in km once distance / 1000 is above zero. For example, 1500 gives 1500 / 1000.00 =
		// 1.5 and reads "1.5km"; otherwise the raw value is shown followed by "m".
		hold.tv_distance.setText((bo.getDistance() / 1000 > 0 ?(bo.getDistance() / 1000.00) + "km" : bo.getDistance() + "m"));
		hold.tv_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This branch casts context, so the adapter must be hosted by a Yk1v2HomeActivity
				// when flag is 1. The params are filled first, then initDataToHotel and
				// verification1v2 run in that order, and the listener is told last.
				if (flag == 1) {
					YK1v2BpmParams mParams = YK1v2BpmController.getInstance().getParams();
					mParams.setSiteId(bo.getId());
					mParams.setSiteName(bo.getName());
					mParams.setSiteImage(bo.getImgUrl());
					mParams.setSiteDistance(bo.getDistance());
					mParams.setSiteAddress(address);
					
					((Yk1v2HomeActivity) context).initDataToHotel();
					((Yk1v2HomeActivity) context).verification1v2();
					
					if (null != listener)
						listener.onEnsureClick();
				} else {// 1v1
					
					// The 1v1 path writes hotel fields into the controller's shared params, then
					// launches whichever activity class the controller reports at that moment.
					YK1v1BpmParams mParams = YK1v1BpmController.getInstance().getParams();
					mParams.setHotelId(bo.getId());
					mParams.setHotelName(bo.getName());
					mParams.setHotelImage(bo.getImgUrl());
					mParams.setAddressDetail(address);

					Intent mIntent = new Intent(context, YK1v1BpmController.getInstance().getActivityClass());
					context.startActivity(mIntent);
				}

			}
		});

		hold.tv_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The detail text and the image share the same action: open HotelActivity with the
				// venue id under "id".
				Intent intent = new Intent(context, HotelActivity.class);
				intent.putExtra("id", bo.getId());
				context.startActivity(intent);
			}
		});
		
		hold.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, HotelActivity.class);
				intent.putExtra("id", bo.getId());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

}

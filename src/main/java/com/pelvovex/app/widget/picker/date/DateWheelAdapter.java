/*
 * Supplies date-wheel labels for DateEntity items, taking each label from getDate_CN of the item
 * that getItemData returns.
 */
package com.pelvovex.app.widget.picker.date;

import android.content.Context;

import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.widget.picker.address.BaseWheelAdapter;

import java.util.List;

public class DateWheelAdapter extends BaseWheelAdapter<DateEntity> {

	public DateWheelAdapter(Context context, List<DateEntity> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		// A null getDate_CN yields null either way.
		DateEntity entity = getItemData(index);
		String date = entity.getDate_CN();
		if (date != null) {
			return date;
		}
		return null;
	}

}

/*
 * Year-wheel adapter that shows each year string from getItemData as it is; a null entry gives
 * null text, the same as returning it directly.
 */
package com.pelvovex.app.widget.picker.date;

import android.content.Context;

import com.pelvovex.app.widget.picker.address.BaseWheelAdapter;

import java.util.List;

public class YearWheelAdapter extends BaseWheelAdapter<String> {

	public YearWheelAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		String year = getItemData(index);
		if (year != null) {
			return year;
		}
		return null;
	}

}

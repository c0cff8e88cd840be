/*
 * Wheel adapter whose label for each index is the String from getItemData itself, with no
 * formatting.
 */
package com.pelvovex.app.widget.picker.date;

import android.content.Context;

import com.pelvovex.app.widget.picker.address.BaseWheelAdapter;

import java.util.List;

public class StringWheelAdapter extends BaseWheelAdapter<String> {
	public StringWheelAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		String str = getItemData(index);
		return str;
	}

}

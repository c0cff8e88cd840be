/*
 * Feeds a list of strings to a wheel picker, returning each item's text by index, or null when the
 * list given at construction was null.
 */
package com.pelvovex.app.adapter;

import android.content.Context;

import com.pelvovex.app.widget.picker.address.BaseWheelAdapter;

import java.util.List;

public class WVPostTimeAdapter extends BaseWheelAdapter<String> {

    private List<String> list;

    public WVPostTimeAdapter(Context context, List<String> items) {
        super(context, items);
        this.list = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (list != null) {
            return list.get(index);
        } else {
            return null;
        }
    }
}

package com.pelvovex.app.widget.picker.address;

import android.content.Context;

import java.util.List;

/**
 * Data of a MyWheelView: a list of items, each shown as the text getItemText gives for it.
 */
public abstract class BaseWheelAdapter<T> {

    protected Context context;
    private List<T> list;

    public BaseWheelAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Number of items; a null list has none.
     */
    int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    public T getItemData(int index) {
        return list.get(index);
    }

    /**
     * The text the wheel draws for the item at index.
     */
    protected abstract CharSequence getItemText(int index);
}

package com.pelvovex.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the list adapters driven by ListRefreshPresenter. Holds the data list only; getView
 * returns null here, so a subclass must supply the rows.
 */
public class BaseAdapter<T> extends android.widget.BaseAdapter {

    private List<T> list;

    /**
     * The context is not kept here; subclasses keep their own.
     */
    public BaseAdapter(Context context, List<T> list) {
        this.list = list;
    }

    public void setList(List<T> list) {
        this.list = list;
        // Replaces the reference and redraws every row.
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}

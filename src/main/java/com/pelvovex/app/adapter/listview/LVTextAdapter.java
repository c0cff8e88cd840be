/*
 * Binds a list of strings to single-TextView rows for an AdapterView, choosing between two row
 * layouts by a color switch given at construction. getView inflates a row only when no recycled
 * view is offered and caches its TextView in a tag holder, so later binds only reset the text.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;

import java.util.List;

public class LVTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Only the value 1 selects the white row layout; the two-argument constructor leaves it at 0,
     * which picks the default layout.
     */
    private int color;

    public LVTextAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public LVTextAdapter(Context context, List<String> list,int color) {
        this.context = context;
        this.list = list;
        this.color=color;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater _LayoutInflater = LayoutInflater.from(context);
        final ViewHold holder;
        if (convertView == null) {
            if(color==1){
                convertView = _LayoutInflater.inflate(R.layout.item_text_white, null);
            }else{
                convertView = _LayoutInflater.inflate(R.layout.item_text, null);
            }
            holder = new ViewHold();
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        holder.tv_text.setText(list.get(position));

        return convertView;
    }

    class ViewHold {
        TextView tv_text;
    }
}

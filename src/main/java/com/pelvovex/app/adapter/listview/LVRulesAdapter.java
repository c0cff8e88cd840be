/*
 * Shows a list of rule strings, each prefixed with its 1-based number.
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

public class LVRulesAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public LVRulesAdapter(Context c, List<String> l) {
        context = c;
        list = l;
    }

    @Override
    public int getCount() {
        // With a null list nothing is drawn.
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
        final ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.item_rules, null);
            holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();

        }

        // Position 0 shows "1", and the empty-string concatenation turns the int into text.
        holder.tv_index.setText((position + 1) + "");

        holder.tv_content.setText(list.get(position));
        return convertView;
    }

    class ViewHold {
        private TextView tv_content;
        private TextView tv_index;
    }
}

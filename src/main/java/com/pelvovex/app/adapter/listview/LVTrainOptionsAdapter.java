/*
 * Shows selectable training options as name rows with a checkbox image whose selected state
 * mirrors each item's flag. The adapter-wide flag set through setFlag decides whether checkboxes
 * are shown at all; tapping one flips the item's flag between 1 and 0 and redraws, so the
 * selection lives in the TrainOptionBO objects.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.TrainOptionBO;

import java.util.List;

public class LVTrainOptionsAdapter extends BaseAdapter {
    private Context context;
    private List<TrainOptionBO> list;
    /**
     * Zero hides every checkbox; any other value shows them. It stays 0 until setFlag is called.
     */
    private int flag;//0 不显示添加；1可添加

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public LVTrainOptionsAdapter(Context context, List<TrainOptionBO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
            convertView = _LayoutInflater.inflate(R.layout.item_option, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_checkBox = (ImageView) convertView.findViewById(R.id.iv_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        final TrainOptionBO bo = list.get(position);
        if (flag == 0) {
            holder.iv_checkBox.setVisibility(View.GONE);
        } else {
            holder.iv_checkBox.setVisibility(View.VISIBLE);
        }
        // Only a flag of exactly 1 counts as checked.
        holder.iv_checkBox.setSelected(bo.getFlag() == 1);
        // A fresh listener per bind ties a recycled checkbox to its current position.
        holder.iv_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bo is the same object as list.get(position), so an item with flag 1 becomes 0
                // and any other value becomes 1.
                list.get(position).setFlag(bo.getFlag() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        holder.tv_name.setText(bo.getName());
        return convertView;
    }


    class ViewHold {
        TextView tv_name;
        ImageView iv_checkBox;
    }
}

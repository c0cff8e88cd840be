/*
 * Shows selectable time slots as one text row per YKTimeBO, colouring each row by its selectFlag.
 * It extends the platform BaseAdapter directly and has no setList. Callers reach the backing list
 * through getList and must call notifyDataSetChanged after changing it so the rows redraw.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.YKTimeBO;

import java.util.List;

/**
 * 选择时间 锻炼Adapter
 */

public class LVYKTimeHotelAdapter extends BaseAdapter {

    /**
     * Stored as given and never replaced, so every update reaches the screen through changes to
     * this same list.
     */
    private List<YKTimeBO> list;
    private Context context;


    public LVYKTimeHotelAdapter(Context context, List<YKTimeBO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the live list, not a copy, so a caller can change selectFlag values in place and
     * then refresh the adapter.
     */
    public List<YKTimeBO> getList() {
        return list;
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
        final ViewHold mViewHold;
        LayoutInflater mInflater = LayoutInflater.from(context);

        if (convertView == null) {
            // Rows are inflated with a null parent, so the ListView's layout params are not
            // applied to the row root.
            convertView = mInflater.inflate(R.layout.item_time, null);
            mViewHold = new ViewHold();
            mViewHold.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(mViewHold);

        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }

        YKTimeBO bo = list.get(position);
        // Flags "0", "1" and "2", compared ignoring case, map to text_third, text_first and
        // main_color; any other value, including null, sets no colour, and the row keeps whatever
        // colour its view already had.
        mViewHold.tv_text.setText(bo.getTime());
        //更改字体颜色
        if ("0".equalsIgnoreCase(bo.getSelectFlag())) {
            mViewHold.tv_text.setTextColor(context.getResources().getColor(R.color.text_third));
        } else if ("1".equalsIgnoreCase(bo.getSelectFlag())) {
            mViewHold.tv_text.setTextColor(context.getResources().getColor(R.color.text_first));
        } else if ("2".equalsIgnoreCase(bo.getSelectFlag())) {
            mViewHold.tv_text.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        return convertView;
    }


    /**
     * Holds the row's single TextView on the view tag, so it is looked up once per inflated row.
     */
    class ViewHold {
        TextView tv_text;
    }
}

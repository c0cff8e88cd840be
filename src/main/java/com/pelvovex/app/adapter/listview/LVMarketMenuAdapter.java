/*
 * Renders a fixed array of seven category labels as a side menu. The row at selectItem is
 * highlighted with a white background and main-colour text, while the other rows get the
 * background colour and secondary text colour. setSelectItem does not refresh the list, so callers
 * need notifyDataSetChanged afterwards for the highlight to move.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;

/**
 * 商品分类的adapter
 */

public class LVMarketMenuAdapter extends BaseAdapter {
    /**
     * This is the index into data of the highlighted row, starting at the first label. There is no
     * range check, so a value outside 0 to 6 highlights no row.
     */
    private int selectItem = 0;
    private String data[] = {"热销榜", "新品套餐", "便当套餐", "单点菜品", "饮料类", "水果罐头", "米饭"};
    private Context context;

    public LVMarketMenuAdapter(Context context) {
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // The row count comes only from the built-in array, not from any caller data.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 as its id, so callers must use the position to find
        // the label in data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_text, null);
            viewHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set both colours because a recycled view may still carry the highlight
        // from the row it showed before.
        if (position == selectItem) {
            viewHolder.tv_text.setBackgroundColor(Color.WHITE);
            viewHolder.tv_text.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            viewHolder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_background));
            viewHolder.tv_text.setTextColor(context.getResources().getColor(R.color.text_second));
        }
        viewHolder.tv_text.setText(data[position]);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_text;
    }
}

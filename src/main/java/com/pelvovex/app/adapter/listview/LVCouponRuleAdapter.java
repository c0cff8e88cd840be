/*
 * Shows each coupon rule's name and content in a recycled row. It extends the platform BaseAdapter
 * directly and keeps the list it was given, with no setter to replace it.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CouponRule;

import java.util.List;

public class LVCouponRuleAdapter extends BaseAdapter {
    private Context context;
    private List<CouponRule> list;

    public LVCouponRuleAdapter(Context context, List<CouponRule> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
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
        final LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the ViewHold
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon_rule, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        CouponRule item = list.get(position);
        holder.tv_content.setText(item.getContent());
        holder.tv_name.setText(item.getName());

        return convertView;
    }

    class ViewHold {
        TextView tv_name;
        TextView tv_content;
    }

}

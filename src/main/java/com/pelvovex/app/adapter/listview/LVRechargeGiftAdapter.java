/*
 * Shows recharge gift options as plain rows of a name and a message, one per RechargeGiftBO,
 * reusing row views through a ViewHold tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.RechargeGiftBO;

import java.util.List;

public class LVRechargeGiftAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeGiftBO> list;

    public LVRechargeGiftAdapter(Context context, List<RechargeGiftBO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        // Only newly inflated rows look up their text views; recycled rows take them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recharge_gift, null);
            hold = new ViewHold();
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // Both text fields are set on every bind, so a recycled row never shows the previous gift.
        RechargeGiftBO bo=list.get(position);
        hold.tv_name.setText(bo.getName());
        hold.tv_desc.setText(bo.getMsg());
        return convertView;
    }

    class ViewHold {
        TextView tv_name,tv_desc;
    }
}

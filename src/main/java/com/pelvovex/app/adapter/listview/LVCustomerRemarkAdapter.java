/*
 * Shows customer records as rows of creation date and content text, built from
 * item_customer_remark and reused through a ViewHold tag. The list is fixed at construction and
 * there is no setter, so edits to that list appear only after notifyDataSetChanged is called on
 * this adapter.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CustomerRecord;

import java.util.List;

public class LVCustomerRemarkAdapter extends BaseAdapter {

    private Context context;
    private List<CustomerRecord> list;

    public LVCustomerRemarkAdapter(Context context, List<CustomerRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_customer_remark, null);
            hold = new ViewHold();
            hold.tv_time = convertView.findViewById(R.id.tv_time);
            hold.tv_content = convertView.findViewById(R.id.tv_content);
            // The holder is kept on the view so recycled rows reuse the found TextViews.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        CustomerRecord customerRecord = list.get(position);
        // The date string is shown exactly as the record holds it, with no formatting here.
        hold.tv_time.setText(customerRecord.getCreateDate());
        hold.tv_content.setText(customerRecord.getContent());

        return convertView;
    }

    /**
     * Caches the two text views of one row.
     */
    class ViewHold {
        TextView tv_time;
        TextView tv_content;
    }
}

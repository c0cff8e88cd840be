/*
 * Shows payment records as rows with a description, a time and an amount prefixed by the yuan
 * sign. It extends the project BaseAdapter without a type argument. Rows therefore come from this
 * class's own list field, which the constructor and setList assign alongside the parent's copy.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.PayRecordBO;

import java.util.List;

public class LVRewardBOAdapter extends BaseAdapter {
    private List<PayRecordBO> list;
    private Context context;
    public LVRewardBOAdapter(Context c, List<PayRecordBO> l) {
        super(c,l);
        context = c;
        list = l;
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold holder;
        LayoutInflater inflater= LayoutInflater.from(context);
        if(convertView==null)
        {
            holder=new ViewHold();
            convertView=inflater.inflate(R.layout.item_money_record,null);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHold)convertView.getTag();

        }

        final PayRecordBO bo=list.get(position);
        holder.tv_name.setText(bo.getPayDetail());
        holder.tv_time.setText(bo.getPayTime());
        // For example, an amount of 30 shows as "¥ 30", with the value appended as returned.
        holder.tv_price.setText("¥ "+bo.getPayAmount());

        return convertView;
    }

    class ViewHold
    {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_price;
    }
}

/*
 * Shows invitation trade records with price, date and type. Records whose type equals the
 * withdrawal label also show the Alipay account and name and a review-status text. Other types
 * hide the status text and collapse the Alipay block. Rows are reused through the ViewHold tag,
 * and setList replaces the list and then redraws.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.InvitationTradeRecordBO;

import java.util.List;

public class LVRefreshInvitationTradeRecordAdapter extends BaseAdapter<InvitationTradeRecordBO> {
    private Context context;
    private List<InvitationTradeRecordBO> list;

    public LVRefreshInvitationTradeRecordAdapter(Context context, List<InvitationTradeRecordBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<InvitationTradeRecordBO> list) {
        this.list = list;
        this.notifyDataSetChanged();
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
        ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invitation_trade_record, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_other = (TextView) convertView.findViewById(R.id.tv_other);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ll_ali = (LinearLayout) convertView.findViewById(R.id.ll_ali);
            holder.tv_aliaccount = (TextView) convertView.findViewById(R.id.tv_aliaccount);
            holder.tv_alirealname = (TextView) convertView.findViewById(R.id.tv_alirealname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        InvitationTradeRecordBO bo = list.get(position);
        holder.tv_price.setText(bo.getPrice());
        holder.tv_time.setText(bo.getCreateDate());
        // The record's type text is shown as the row's name, unchanged.
        holder.tv_name.setText(bo.getType());
        // Compares against the literal, ignoring case, so a null type falls to the else branch
        // instead of throwing.
        if ("提现".equalsIgnoreCase(bo.getType())) {
            // Visibility is set again here because a recycled row may have been hidden by the else
            // branch.
            holder.tv_other.setVisibility(View.VISIBLE);
            holder.ll_ali.setVisibility(View.VISIBLE);
            holder.tv_aliaccount.setText("支付宝账号:" + bo.getAlipayAccount());
            holder.tv_alirealname.setText("支付宝姓名:" + bo.getAlipayName());
            // Status "1", "2" and "3" map to under review, approved and rejected.
            switch (bo.getStatus()) {
                case "1":
                    holder.tv_other.setText("审核中");
                    break;
                case "2":
                    holder.tv_other.setText("审核通过");
                    break;
                case "3":
                    holder.tv_other.setText("审核不通过");
                    break;
            }
        } else {
            // INVISIBLE keeps the status slot's width in the row, while GONE takes the Alipay
            // block out of the layout entirely.
            holder.tv_other.setVisibility(View.INVISIBLE);
            holder.ll_ali.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHold {
        TextView tv_name;
        TextView tv_time;
        TextView tv_price;
        TextView tv_other;
        LinearLayout ll_ali;
        TextView tv_aliaccount;
        TextView tv_alirealname;
    }
}

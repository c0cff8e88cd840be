/*
 * Shows recharge packages as selectable cards, each with the amount paid, the amount credited and
 * an optional gift message. index holds the single selected position. A tap moves index, redraws,
 * and asks the hosting RechargeActivity to show its popup for that package, so the context must be
 * that activity.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.RechargeMoneyType;
import com.pelvovex.app.ui.business.mine.balance.RechargeActivity;

import java.util.List;

/**
 * 展示充值金额套餐
 */
public class RVRechargeMoneyTypeAdapter extends RecyclerView.Adapter<RVRechargeMoneyTypeAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<RechargeMoneyType> list;
    /**
     * Position of the selected card. It starts at 0, so the first package shows as selected before
     * any tap.
     */
    private int index = 0;

    public RVRechargeMoneyTypeAdapter(Context ctxt, List<RechargeMoneyType> list) {
        mInflater = LayoutInflater.from(ctxt);
        context = ctxt;
        this.list = list;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_recharge_money_type, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_gift = (TextView) view.findViewById(R.id.tv_gift);
        holderView.tv_recharge_money = (TextView) view.findViewById(R.id.tv_recharge_money);
        holderView.tv_receive_money = (TextView) view.findViewById(R.id.tv_receive_money);
        holderView.ll_money_set = (LinearLayout) view.findViewById(R.id.ll_money_set);
        holderView.ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        // 充值金额套餐
        final RechargeMoneyType bo = list.get(position);
        // A null or empty message hides the gift row with INVISIBLE, so the row still keeps its
        // space.
        if (bo.getMsg() != null && bo.getMsg().length() > 0) {
            holder.tv_gift.setText(bo.getMsg());
            holder.ll_gift.setVisibility(View.VISIBLE);
        } else {
            holder.ll_gift.setVisibility(View.INVISIBLE);
        }
        // For example, a recharge amount of 100 with an account amount of 120 shows "100元" and
        // "到账120元".
        holder.tv_recharge_money.setText(bo.getRechargeAmount() + "元");
        holder.tv_receive_money.setText("到账" + bo.getAccountAmount() + "元");
        // Only the card at index is selected. Because a tap calls notifyDataSetChanged, every row
        // is rebound and the previously selected card loses its selected state.
        holder.ll_money_set.setSelected(position == index);
        holder.ll_money_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the new selection.
                index = position;
                notifyDataSetChanged();
                // 回充值页面(Activity)中展示弹窗
                ((RechargeActivity) context).showRechargePop(bo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        LinearLayout ll_money_set;
        TextView tv_recharge_money;
        TextView tv_receive_money;
        TextView tv_gift;
        LinearLayout ll_gift;

        public HolderView(View view) {
            super(view);
        }
    }
}

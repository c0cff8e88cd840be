/*
 * Shows coupon rules as a read-only list, binding each rule's name and content into two text views
 * with no click handling. The list is held by reference, so the caller has to notify the adapter
 * after changing it.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CouponRule;

import java.util.List;

/**
 * 优惠券使用规则
 */
public class RVCouponRuleAdapter extends RecyclerView.Adapter<RVCouponRuleAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<CouponRule> list;

    public RVCouponRuleAdapter(Context context, List<CouponRule> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item root's layout_ attributes are not applied against the
        // RecyclerView.
        View view = mInflater.inflate(R.layout.item_coupon_rule, null, false);

        HolderView holderView = new HolderView(view);

        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.tv_content = (TextView) view.findViewById(R.id.tv_content);

        return holderView;

    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // Binding only copies the two texts, and a null content or name shows as empty text.
        final CouponRule rule = this.list.get(position);
        holder.tv_content.setText(rule.getContent());
        holder.tv_name.setText(rule.getName());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder's fields are filled once in onCreateViewHolder and reused when holders are
     * recycled.
     */
    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_content;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

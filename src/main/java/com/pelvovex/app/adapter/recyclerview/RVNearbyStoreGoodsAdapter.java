/*
 * Binds goods items to tiles that show a remote image, a price with a ¥ prefix and an optional
 * label. There are no click handlers and no way to replace the list, so the list given to the
 * constructor is the one shown.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.GoodsBO;

import java.util.List;

/**
 * 附近门店商品适配器
 */
public class RVNearbyStoreGoodsAdapter extends RecyclerView.Adapter<RVNearbyStoreGoodsAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<GoodsBO> list;

    /**
     * The list must not be null, because getItemCount reads its size directly.
     */
    public RVNearbyStoreGoodsAdapter(Context ctxt, List<GoodsBO> list) {
        mInflater = LayoutInflater.from(ctxt);
        context = ctxt;
        this.list = list;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_nearby_store_goods, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_label = (TextView) view.findViewById(R.id.tv_label);
        holderView.tv_price = (TextView) view.findViewById(R.id.tv_price);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // 正常内容
        GoodsBO bo = list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
        // Prefixes the price with the ¥ sign; e.g. a price of 25 shows "¥25".
        holder.tv_price.setText("\u00a5" + bo.getPrice());
        // Both branches set visibility because holders are reused. A null label hides the view,
        // but an empty string still shows it.
        if (bo.getLabel() == null){
            holder.tv_label.setVisibility(View.GONE);
        }else {
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText(bo.getLabel());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_label;
        TextView tv_price;
        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View view) {
            super(view);
        }
    }
}

/*
 * Shows GoodsBO items as tiles. An item flagged isMore becomes a "more" tile: its title and
 * summary fill the RelativeLayout, and it has no image, name, price or click. Every other item
 * shows its head image, name and a "¥"-prefixed price, and a tap on the image opens
 * MarketGoodsDetailActivity with the goods id. setList replaces the list and redraws every row.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.GoodsBO;
import com.pelvovex.app.ui.module.mall.supermarket.MarketGoodsDetailActivity;

import java.util.List;

public class RVSpecialGoodsAdapter extends RecyclerView.Adapter<RVSpecialGoodsAdapter.HolderView> {

    private Context context;
    private List<GoodsBO> list;
    private LayoutInflater mInflater;

    public RVSpecialGoodsAdapter(Context context, List<GoodsBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void setList(List<GoodsBO> list) {
        this.list = list;
        // Rebinds every visible row, because the new list may differ in length and content.
        notifyDataSetChanged();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_name, tv_price, tv_more, tv_desc;
        RelativeLayout mRelativeLayout;
        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View arg0) {
            super(arg0);
        }

    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup arg0, int arg1) {

        View view = mInflater.inflate(R.layout.item_special_goods, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.tv_price = (TextView) view.findViewById(R.id.tv_price);
        holderView.tv_more = (TextView) view.findViewById(R.id.tv_more);
        holderView.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        holderView.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);

        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holderView, int position) {

        final GoodsBO bean = list.get(position);
        //设置文字
        if (bean.isMore()) {
            holderView.mRelativeLayout.setVisibility(View.VISIBLE);
            // The cast picks the setImageURI(Uri) overload, which a bare null could not choose
            // between the String and Uri versions. Clearing it removes a recycled goods image.
            holderView.mSimpleDraweeView.setImageURI((Uri) null);
            // Removes a listener left by a goods tile, so a "more" tile opens no detail screen.
            holderView.mSimpleDraweeView.setOnClickListener(null);
            // INVISIBLE keeps the space these views take, so the tile keeps its size, unlike the
            // GONE used for the RelativeLayout below.
            holderView.tv_name.setVisibility(View.INVISIBLE);
            holderView.tv_price.setVisibility(View.INVISIBLE);
            holderView.tv_more.setText(bean.getMoreTitle());
            holderView.tv_desc.setText(bean.getMoreSumm());
        } else {
            holderView.mSimpleDraweeView.setImageURI(bean.getHeadImgUrl());
            holderView.tv_name.setText(bean.getName());
            holderView.tv_name.setVisibility(View.VISIBLE);
            holderView.tv_price.setVisibility(View.VISIBLE);
            // The price's string form follows the currency sign directly, with no formatting
            // applied.
            holderView.tv_price.setText("¥" + bean.getPrice());
            // Hides the "more" block that a recycled holder may still show.
            holderView.mRelativeLayout.setVisibility(View.GONE);
            holderView.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, MarketGoodsDetailActivity.class);
                    it.putExtra("goodsId", bean.getId());
                    context.startActivity(it);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike some sibling adapters, so the list given to the
        // constructor or to setList must not be null.
        return list.size();
    }

}

/*
 * Lists nearby stores, one row per NearbyStoreBO, with name, main goods, logo, a delivery and
 * distance line, and a status label. Each row also holds a nested RecyclerView that shows the
 * store's goods in a four-column grid. Row views are reused through a ViewHold tag, while the
 * grid's layout manager and RVNearbyStoreGoodsAdapter are built again on each bind.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVNearbyStoreGoodsAdapter;
import com.pelvovex.app.bean.GoodsBO;
import com.pelvovex.app.bean.NearbyStoreBO;

import java.util.List;

public class LVNearbyStoreAdapter extends BaseAdapter {
    private Context context;
    private List<NearbyStoreBO> list;

    public LVNearbyStoreAdapter(Context context, List<NearbyStoreBO> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        // Child views are looked up once per inflated row and kept in the tag, and recycled rows
        // read them back from it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_nearby_store, null);
            hold = new ViewHold();
            hold.tv_store = (TextView) convertView.findViewById(R.id.tv_store);
            hold.tv_label_grey = (TextView) convertView.findViewById(R.id.tv_label_grey);
            hold.tv_mainGoods = (TextView) convertView.findViewById(R.id.tv_mainGoods);
            hold.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            hold.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            hold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            hold.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.mRecyclerView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        NearbyStoreBO bo = list.get(position);
        hold.tv_store.setText(bo.getName());
        hold.tv_mainGoods.setText(bo.getMainGoods());
        // Joins the delivery minimum price and the distance into one line; a post price of 20 and
        // a distance of 350 give "20元起送,距离350米.".
        hold.tv_distance.setText(bo.getPostPrice() + "元起送"
                + ",距离" + bo.getLongNum() + "米.");
        hold.mSimpleDraweeView.setImageURI(bo.getLogoUrl());
        // Only a gardenId of "2", compared without case, shows the state label. INVISIBLE keeps
        // its space, so rows stay aligned.
        if ("2".equalsIgnoreCase(bo.getGardenId())) {
            hold.tv_state.setVisibility(View.VISIBLE);
        } else {
            hold.tv_state.setVisibility(View.INVISIBLE);
        }

        List<GoodsBO> goodsList = bo.getGoodsList();
        // A new four-column vertical grid and goods adapter are set on every bind, so a recycled
        // row never keeps the previous store's goods.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        hold.mRecyclerView.setLayoutManager(manager);
        RVNearbyStoreGoodsAdapter adapter = new RVNearbyStoreGoodsAdapter(context, goodsList);
        hold.mRecyclerView.setAdapter(adapter);
        return convertView;
    }


    class ViewHold {
        TextView tv_store, tv_label_grey, tv_mainGoods, tv_distance, tv_state;
        SimpleDraweeView mSimpleDraweeView;
        RecyclerView mRecyclerView;
    }
}

/*
 * Shows special topics, one row each, with a title, a summary, a nested list of poster images and
 * a three-column grid of goods. When a topic has a non-empty more-title, an extra goods entry
 * built from the topic's more fields is added at the end of the grid. Each bind builds new child
 * adapters and a new layout manager from the row's SpecialBO, so recycled rows hold nothing from
 * their previous item.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVSpecialGoodsAdapter;
import com.pelvovex.app.bean.GoodsBO;
import com.pelvovex.app.bean.SpecialBO;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class LVSpecialAdapter extends BaseAdapter {
    private List<SpecialBO> list;
    private Context context;

    public LVSpecialAdapter(Context c, List<SpecialBO> l) {
        context = c;
        list = l;
    }

    @Override
    public int getCount() {
        // A null topic list gives zero rows.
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
        final ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.item_special, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_summery = (TextView) convertView.findViewById(R.id.tv_summery);
            holder.mListView = (ListView) convertView.findViewById(R.id.mListView);
            holder.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.mRecyclerView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();

        }
        SpecialBO bo = list.get(position);
        holder.tv_title.setText(bo.getTitle());
        holder.tv_summery.setText(bo.getSummery());
        // The poster list gets its own LVSpecialPostAdapter over this topic's image list.
        LVSpecialPostAdapter adapter = new LVSpecialPostAdapter(context, bo.getImgList());
        holder.mListView.setAdapter(adapter);
        // Runs after the adapter is set, so the height helper works on this topic's posters.
        CommonUtil.setListViewHeightBasedOnChildren(holder.mListView);

        // This local list shadows the adapter's topic list for the rest of the method.
        List<GoodsBO> list = bo.getGoodsList();
        // The more entry needs a goods list and a non-empty more-title. Without either, the grid
        // shows only the goods as given, or an empty goods list.
        if (list != null && bo.getMoreTitle() != null && bo.getMoreTitle().length() > 0) {

            GoodsBO goodsBO = new GoodsBO();
            // The more flag lets the goods adapter treat this entry apart from real goods.
            goodsBO.setMore(true);
            goodsBO.setMoreImg(bo.getMoreImg());
            goodsBO.setMoreSumm(bo.getMoreSumm());
            goodsBO.setMoreTitle(bo.getMoreTitle());
            goodsBO.setMoreUrl(bo.getMoreUrl());
            // copy so that rebinding the row does not append the "more" entry again
            list = new ArrayList<>(list);
            list.add(goodsBO);
        }
        // Three columns, so for example seven goods plus a more entry fill three rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        holder.mRecyclerView.setLayoutManager(manager);
        RVSpecialGoodsAdapter goodsAdapter = new RVSpecialGoodsAdapter(context, list);
        holder.mRecyclerView.setAdapter(goodsAdapter);
        return convertView;
    }


    class ViewHold {

        private TextView tv_title;
        private TextView tv_summery;
        private RecyclerView mRecyclerView;
        private ListView mListView;
    }
}

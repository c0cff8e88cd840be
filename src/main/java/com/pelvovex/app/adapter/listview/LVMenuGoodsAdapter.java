/*
 * Lists GoodsBO entries, showing each one's summary and a section title taken from its name. The
 * title is shown only where the name differs from the previous entry's. Rows are recycled through
 * a ViewHold tag, and the constructor's list is used as given.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.GoodsBO;

import java.util.List;

/**
 * 商品具体条目的adapter
 */

public class LVMenuGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsBO> GoodsBOs;

    public LVMenuGoodsAdapter(Context context, List<GoodsBO> GoodsBOs) {
        this.context = context;
        this.GoodsBOs = GoodsBOs;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never indexes it.
        if (GoodsBOs != null)
            return GoodsBOs.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 as its id, so callers must index the list by position
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_menu_goods, null);
            viewHold = new ViewHold();
            viewHold.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            viewHold.tv_goodsDesc = (TextView) convertView.findViewById(R.id.tv_goodsDesc);
            viewHold.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The title text is set even when the title will be hidden below, and tv_goodsDesc is
        // never filled.
        viewHold.tv_title.setText(GoodsBOs.get(position).getName());
        viewHold.tv_goodsName.setText(GoodsBOs.get(position).getSummarize());
        // Row 0 always hides its title. A later row shows its title only when its name differs
        // from the row above it. For names A, A, B, rows 0 and 1 hide and row 2 shows "B".
        // TextUtils.equals counts two nulls as equal, and every branch sets visibility because
        // views are recycled.
        if (position == 0) {
            viewHold.tv_title.setVisibility(View.GONE);
        } else if (!TextUtils.equals(GoodsBOs.get(position).getName(), GoodsBOs.get(position - 1).getName())) {
            viewHold.tv_title.setVisibility(View.VISIBLE);
        }else {
            viewHold.tv_title.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHold {
        private TextView tv_goodsName, tv_goodsDesc,tv_title;
    }
}

/*
 * Shows AMap PoiItem results as rows with a title and an address built from province, city,
 * district name and snippet. Row views are recycled through a ViewHold tag. The list given to the
 * constructor is the one every later call reads.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.R;

import java.util.List;

/**
 * 地址列表Adapter
 *
 */

public class LVLocateAddressAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> list;

    public LVLocateAddressAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView is never asked to index it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.item_locate_address, null);
            viewHold = new ViewHold();
            viewHold.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHold.tv_address = (TextView) view.findViewById(R.id.tv_address);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        PoiItem poiItem = list.get(i);
        // Concatenating "" turns a null title into the text "null" rather than passing null to
        // setText.
        viewHold.tv_title.setText(poiItem.getTitle()+"");
        // Each part falls back to "" so that a missing part adds nothing instead of the text
        // "null". For example, province "P", city "C", district null and snippet "S" give "PCS",
        // with no separators.
        String province = poiItem.getProvinceName() == null ? "" : poiItem.getProvinceName();
        String city = poiItem.getCityName() == null ? "" : poiItem.getCityName();
        String ad = poiItem.getAdName() == null ? "" : poiItem.getAdName();
        String address = province + city + ad + (poiItem.getSnippet() == null ? "" : poiItem.getSnippet());
        // The address is already non-null here, so the appended "" changes nothing.
        viewHold.tv_address.setText(address+"");
        return view;
    }

    class ViewHold {
        TextView tv_title;
        TextView tv_address;
    }
}

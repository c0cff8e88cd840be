/*
 * Shows a list of strings as rows of the item_identity layout, each row passing its string to an
 * IdentityView through setType. The list is fixed at construction, and a null list gives no rows.
 * Each inflated row caches its IdentityView in a ViewHold kept as the view's tag, so recycled rows
 * skip the lookup.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvovex.app.R;
import com.pelvovex.app.widget.IdentityView;

import java.util.List;

public class LVIdentityAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public LVIdentityAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHold holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_identity, null);
            holder = new ViewHold();
            holder.mIdentityView = (IdentityView) view.findViewById(R.id.mIdentityView);
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        // setType is called on every bind, so a recycled row always shows the string at its
        // current position.
        holder.mIdentityView.setType(list.get(position));
        return view;
    }

    class ViewHold {
        IdentityView mIdentityView;
    }
}

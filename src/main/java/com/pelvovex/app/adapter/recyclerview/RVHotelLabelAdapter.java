/*
 * Shows hotel labels as text chips whose background colour follows each Label's type string. Each
 * row holds one TextView, stored by the holder. Binding sets the label name and then picks the
 * background. A null list counts as zero items.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.entity.Label;

import java.util.List;

public class RVHotelLabelAdapter extends RecyclerView.Adapter<RVHotelLabelAdapter.HolderView> {
    private Context context;
    private List<Label> list;
    private LayoutInflater mInflater;

    public RVHotelLabelAdapter(Context context, List<Label> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hotel_label, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_label = view.findViewById(R.id.tv_label);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        Label label = list.get(position);
        holder.tv_label.setText(label.getName());
        // A switch on a String compares with equals. "1" gives green, "2" blue, "3" purple and "5"
        // pink. Every other value, "4" included, falls to orange. getType must not return null,
        // because a switch on a null String throws NullPointerException.
        switch (label.getType()) {
            case "1":
                holder.tv_label.setBackground(context.getResources().getDrawable(R.drawable.bg_label_green));
                break;
            case "2":
                holder.tv_label.setBackground(context.getResources().getDrawable(R.drawable.bg_label_blue));
                break;
            case "3":
                holder.tv_label.setBackground(context.getResources().getDrawable(R.drawable.bg_label_purple));
                break;
            case "5":
                holder.tv_label.setBackground(context.getResources().getDrawable(R.drawable.bg_label_pink));
                break;
            default:
                holder.tv_label.setBackground(context.getResources().getDrawable(R.drawable.bg_label_orange));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_label;

        public HolderView(View view) {
            super(view);
        }
    }
}

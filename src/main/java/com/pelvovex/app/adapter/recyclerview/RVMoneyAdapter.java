/*
 * Shows money amounts with a yuan suffix as chips where exactly one is selected; the selected
 * position is kept in index. A tap stores its position and redraws all rows, so only the matching
 * TextView is marked selected. getSelectItem hands that position back to the caller, who looks up
 * the amount in its own list.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;

import java.util.List;

public class RVMoneyAdapter extends RecyclerView.Adapter<RVMoneyAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> list;

    public RVMoneyAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Returns a position in the list, not the amount itself. It is 0 until the first tap.
     */
    public int getSelectItem() {
        return index;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_money, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_text = (TextView) view.findViewById(R.id.tv_text);
        return holderView;
    }

    /**
     * Starts at 0, so the first amount is selected before any tap.
     */
    private int index;

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        holder.tv_text.setText(list.get(position) + "元");
        if (index == position) {
            holder.tv_text.setSelected(true);
        } else {
            holder.tv_text.setSelected(false);
        }
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured from the bind. The full refresh clears the selected state
                // on the chip that held it before.
                index = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_text;

        public HolderView(View view) {
            super(view);
        }
    }
}

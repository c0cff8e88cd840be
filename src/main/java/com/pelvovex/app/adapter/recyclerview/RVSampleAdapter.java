/*
 * Inflates one item_label row per list entry and binds nothing, so every row shows the layout
 * exactly as defined; the entries themselves are never read.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.R;

import java.util.List;

public class RVSampleAdapter extends RecyclerView.Adapter<RVSampleAdapter.HolderView> {

    private List<Object> list;
    private LayoutInflater mInflater;
    private Context context;


    public RVSampleAdapter(Context context, List<Object> list){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_label, null, false);
        HolderView holderView = new HolderView(view);

        return holderView;
    }

    /**
     * With an empty bind, recycled rows stay exactly as first inflated.
     */
    @Override
    public void onBindViewHolder(HolderView holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

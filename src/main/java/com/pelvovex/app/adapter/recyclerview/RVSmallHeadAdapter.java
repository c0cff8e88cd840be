/*
 * Always shows exactly three item_head_small rows with nothing bound, because the constructor
 * replaces the given list with three placeholder objects.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.R;

import java.util.ArrayList;
import java.util.List;

public class RVSmallHeadAdapter extends RecyclerView.Adapter<RVSmallHeadAdapter.HolderView> {

    private List<Object> list;
    private LayoutInflater mInflater;
    private Context context;


    public RVSmallHeadAdapter(Context context, List<Object> list){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;

        // Runs after the assignment, so the caller's list is discarded and never read.
        initList();
    }

    private void initList(){
        list = new ArrayList<>();
        // The row count is fixed at three, whatever was passed in.
        for(int i= 0 ; i<3 ; i++){
            list.add(new Object());
        }
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_head_small, null, false);
        HolderView holderView = new HolderView(view);

        return holderView;
    }

    /**
     * Nothing is bound, so every row shows the inflated layout as it is.
     */
    @Override
    public void onBindViewHolder(HolderView holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

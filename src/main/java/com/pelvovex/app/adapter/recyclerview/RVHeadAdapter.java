/*
 * Shows a row of coach avatars by loading each CoachBaseInfoBO head image URL into a Fresco
 * SimpleDraweeView. The holder looks up the image view once when it is created. Binding only swaps
 * the URI, so a recycled row shows the new coach's picture. A null list counts as zero items.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.CoachBaseInfoBO;

import java.util.List;

public class RVHeadAdapter extends RecyclerView.Adapter<RVHeadAdapter.HolderView> {
    private Context context;
    private List<CoachBaseInfoBO> list;
    private LayoutInflater mInflater;

    public RVHeadAdapter(Context context, List<CoachBaseInfoBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_head, null, false);
        HolderView holderView = new HolderView(view);

        holderView.mSimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        CoachBaseInfoBO info = list.get(position);
        // The URL string goes straight to Fresco, which does the loading and caching.
        holder.mSimpleDraweeView.setImageURI(info.getHeadImgUrl());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View view) {
            super(view);
        }
    }
}

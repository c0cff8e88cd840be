/*
 * Shows a list of YueBO avatars on top of BaseRecycleAdapter. The adapter keeps its own list
 * field, and binding, counting and getList all read from that field. A tap on an avatar opens a
 * YuePopWindow anchored on the tapped view, holding that item. The context must be a BaseActivity,
 * because the popup is built with it cast to that type.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseRecycleAdapter;
import com.pelvovex.app.base.BaseViewHolder;
import com.pelvovex.app.bean.YueBO;
import com.pelvovex.app.widget.pop.YuePopWindow;

import java.util.List;

/**
 * 用户头像列表
 */
public class RVYueSendAllAdapter extends BaseRecycleAdapter<YueBO> {

    private Context context;
    /**
     * A separate field from the list given to super. setList replaces only this field, without
     * calling super.setList.
     */
    private List<YueBO> list;
    private LayoutInflater mInflater;

    public RVYueSendAllAdapter(Context context, List<YueBO> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<YueBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<YueBO> getList() {
        return list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup arg0, int arg1) {
        View view = mInflater.inflate(R.layout.item_yue_head, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base binding runs first. The cast below works because onCreateViewHolder only ever
        // creates this adapter's HolderView.
        super.onBindViewHolder(holder, position);
        HolderView holderView = (HolderView) holder;
        YueBO bean = list.get(position);
        holderView.mSimpleDraweeView.setImageURI(bean.getHeadImgUrl());

        //监听
        holderView.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is passed on, so the item is read from the list when the tap
                // happens.
                showDialogByIndex(position, v);
            }
        });
    }

    private void showDialogByIndex(int index, View v) {
        // The context is passed both as a Context and cast to BaseActivity, so any other kind of
        // context fails at tap time.
        YuePopWindow yuePopWindow = new YuePopWindow(context, (BaseActivity) context, v, list.get(index));
        yuePopWindow.showPopwindow();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends BaseViewHolder {

        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View arg0) {
            super(arg0);
        }
    }
}

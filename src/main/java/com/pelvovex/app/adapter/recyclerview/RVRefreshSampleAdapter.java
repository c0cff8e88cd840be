/*
 * Template adapter built on BaseRecycleAdapter. It inflates a plain text item for each entry and
 * binds nothing beyond what the base class does. It keeps its own list reference alongside the one
 * passed to the base constructor. setList replaces only this local reference and does not notify,
 * so callers need a notify call to redraw.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseRecycleAdapter;
import com.pelvovex.app.base.BaseViewHolder;

import java.util.List;

/**
 * 继承 BaseRecycleAdapter 的示例适配器
 */
public class RVRefreshSampleAdapter extends BaseRecycleAdapter<Object> {
    private Context context;
    private LayoutInflater mInflater;
    private List<Object> list;

    /**
     * 参数类型是 Object，按需求填入你的实际数据类型
     *
     * @param ctxt
     * @param list
     */
    public RVRefreshSampleAdapter(Context ctxt, List<Object> list) {
        super(ctxt, list);
        mInflater = LayoutInflater.from(ctxt);
        context = ctxt;
        this.list = list;
    }


    @Override
    public void setList(List<Object> list) {
        this.list = list;
    }

    @Override
    public List<Object> getList() {
        return this.list;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_text, null, false);
        HolderView holderView = new HolderView(view);
        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first. The cast relies on every holder coming from this adapter's
        // onCreateViewHolder.
        super.onBindViewHolder(holder, position);
        final HolderView holderView = (HolderView) holder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends BaseViewHolder {

        public HolderView(View view) {
            super(view);
        }
    }
}

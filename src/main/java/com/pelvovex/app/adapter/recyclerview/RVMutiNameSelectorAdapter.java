/*
 * Shows a list of name labels from MutiNameSelectorBean items in one of two modes that are set
 * before binding. In selection mode, tapping a label toggles its state between 0 and 1 and redraws
 * the list. In delete mode, a close icon sends a network request and removes the item once the
 * request succeeds. In single-select mode, a tap first posts an "unselected" MutiSelectorMsg on
 * the EventBus and then toggles. typeFlag chooses which request a delete sends. The hosting
 * context must be a BaseActivity, because deleting shows its loading indicator and calls back
 * through callByAdapter.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MutiNameSelectorBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.MutiSelectorMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 多选名称适配器
 */
public class RVMutiNameSelectorAdapter extends RecyclerView.Adapter<RVMutiNameSelectorAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<MutiNameSelectorBean> list;
    /**
     * When true, each tap posts an "unselected" message before toggling; the adapter itself never
     * clears the state of other items.
     */
    private boolean isSingleSelected;
    /**
     * 是否可以删除（网络请求）
     */
    private boolean canDelete;
    /**
     * 1:课程 2:店面
     */
    private int typeFlag;

    /**
     * The list is kept by reference, so the caller's later changes show on the next redraw; a null
     * list counts as zero items.
     */
    public RVMutiNameSelectorAdapter(Context ctxt, List<MutiNameSelectorBean> list) {
        mInflater = LayoutInflater.from(ctxt);
        context = ctxt;
        this.list = list;
    }

    /**
     * A tapped close icon does nothing unless this is 1 or 2, since the switch in onBindViewHolder
     * has no default.
     */
    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    /**
     * This flag, like canDelete, is read only while binding, so a change shows once rows are
     * rebound.
     */
    public void setSingleSelected(boolean singleSelected) {
        this.isSingleSelected = singleSelected;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Replaces the shown list and redraws all rows.
     */
    public void setList(List<MutiNameSelectorBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_label, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_text = (TextView) view.findViewById(R.id.tv_text);
        holderView.iv_close = (ImageView) view.findViewById(R.id.iv_close);
        holderView.mCardView = (CardView) view.findViewById(R.id.mCardView);
        // Converts a 15dp corner radius to pixels for the screen density.
        holderView.mCardView.setRadius(CommonUtil.dip2px(context, 15.0F));
        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        // A state of 1 draws the label as selected; any other state draws it unselected.
        final MutiNameSelectorBean bean = list.get(position);
        boolean selected = false;
        if (list.get(position).getState() == 1) {
            selected = true;
        }
        // In delete mode only the close icon gets a listener here; the label gets its tap listener
        // only in the other branch.
        if (canDelete) {
            holder.iv_close.setVisibility(View.VISIBLE);
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (typeFlag) {
                        case 1:
                            //  1:课程
                            deleteCourse(position);
                            break;
                        case 2:
                            //  2:店面
                            deleteDistrict(position);
                            break;
                    }

                }
            });
        } else {
            holder.iv_close.setVisibility(View.GONE);
            holder.tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选时，发送消息通知前一个取消选中
                    if (isSingleSelected) {
                        EventBus.getDefault().post(new MutiSelectorMsg("unselected"));
                    }
                    // Any state above 0 becomes 0, and anything else becomes 1; e.g. 1→0, 0→1,
                    // 2→0.
                    list.get(position).setState(list.get(position).getState() > 0 ? 0 : 1);
                    // Rebinds every row so the colours follow the new states.
                    notifyDataSetChanged();
                }
            });
        }
        boolean isSelected = selected;
        if (isSelected) {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.text_first));
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_background));
        }
        holder.tv_text.setText(bean.getName());
    }

    /**
     * 删除店面
     *
     * @param position
     */
    private void deleteDistrict(final int position) {
        ((BaseActivity) context).startLoading("加载中...");
        // Deletes the item's id on the server. On success the item leaves the local list; on error
        // the server message is shown. The loading indicator stops in both callbacks.
        NetWork.updateDistrict(200, "1",
                list.get(position).getId(), new DataListener() {
                    @Override
                    public void onSuccess(int flag, Object obj) {
                        ((BaseActivity) context).stopLoading();
                        updateByDelete(position);
                    }

                    @Override
                    public void onError(int flag, String msg) {
                        ((BaseActivity) context).stopLoading();
                        TUtil.show(msg);
                    }
                });
    }

    /**
     * 删除课程
     *
     * @param position
     */
    private void deleteCourse(final int position) {
        ((BaseActivity) context).startLoading("加载中...");
        // Same flow as deleteDistrict, but it sends the course request.
        NetWork.updateCourse(200, "1",
                list.get(position).getId(), new DataListener() {
                    @Override
                    public void onSuccess(int flag, Object obj) {
                        ((BaseActivity) context).stopLoading();
                        updateByDelete(position);
                    }

                    @Override
                    public void onError(int flag, String msg) {
                        ((BaseActivity) context).stopLoading();
                        TUtil.show(msg);
                    }
                });
    }

    /**
     * Only the list changes here; redrawing is left to the activity's callByAdapter.
     */
    private void updateByDelete(int position) {
        list.remove(position);
        ((BaseActivity) context).callByAdapter();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_text;
        ImageView iv_close;
        CardView mCardView;

        public HolderView(View view) {
            super(view);
        }
    }
}

/*
 * Shows one shop's cart goods. Each row's selection flag is kept on its CartGoodsBO, and unsaved
 * quantity edits are kept in tempList, indexed like list. The plus and minus buttons change only
 * tempList; finishEdit later sends a save request for each row whose entry differs from the stored
 * stock, and updates the model only on success. Deleting asks the server first, then removes the
 * item and rebuilds tempList. Selection changes, deletions and an emptied list are announced with
 * EventBus ShopCartChangeMSG posts.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.CartGoodsBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.ShopCartChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车adapter
 */

public class LVCartGoodsAdapter extends BaseAdapter {

    /**
     * Shared model: a row's position indexes both this list and tempList, so the two must keep the
     * same length and order.
     */
    private List<CartGoodsBO> list;
    private Context context;
    /**
     * When true, getView shows the quantity editor and hides the detail block; set through
     * showItem.
     */
    private boolean showEdit;
    /**
     * Pending quantities as strings, one per item, starting as copies of getStock; only finishEdit
     * turns a difference into a server call.
     */
    private String[] tempList;
    /**
     * Read once when the adapter is built, so the global user info must already be loaded; every
     * save and delete request sends this id.
     */
    private String userId= GlobalManager.getInstance().getUserInfo().getMallUserBO().getId();

    /**
     * Taken from the parent in getView so the delete callback can recompute the list view's height
     * after a row is removed.
     */
    private ListView listView;

    public LVCartGoodsAdapter(Context context, List<CartGoodsBO> list) {
        this.context = context;
        this.list = list;

        initStockArray();
    }

    /**
     * 初始化编辑前数量数组，用于比较是否改变了数量
     */
    private void initStockArray() {
        tempList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            tempList[i] = list.get(i).getStock();
        }

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        listView = (ListView) parent;

        // Rows are recycled: a new view gets a holder stored as its tag, and a reused view gets
        // that holder back, so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_goods, null);
            viewHolder = new ViewHold();
            viewHolder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            viewHolder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            viewHolder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
            viewHolder.tv_num_edit = (TextView) convertView.findViewById(R.id.tv_num_edit);
            viewHolder.tv_spec_edit = (TextView) convertView.findViewById(R.id.tv_spec_edit);
            viewHolder.tv_button_jia = (TextView) convertView.findViewById(R.id.tv_button_jia);
            viewHolder.tv_button_jian = (TextView) convertView.findViewById(R.id.tv_button_jian);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.rl_edit = (RelativeLayout) convertView.findViewById(R.id.rl_edit);
            viewHolder.rl_detail = (RelativeLayout) convertView.findViewById(R.id.rl_detail);
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHold) convertView.getTag();
        }

        // Final so the listeners below act on the item this view shows now; they are replaced each
        // time the view is bound to another position.
        final CartGoodsBO bean = list.get(position);

        viewHolder.tv_goodsName.setText(bean.getGoods().getName());
        viewHolder.tv_cost.setText(bean.getGoods().getPrice());
        viewHolder.tv_num.setText("x" + bean.getStock()); // 当前数量

        viewHolder.tv_spec.setText(bean.getSpec().getSpecValue());
        // The editor shows the pending value from tempList, not the saved stock, so an edit
        // survives scrolling and view reuse until finishEdit runs.
        viewHolder.tv_num_edit.setText(tempList[position]);
        viewHolder.tv_spec_edit.setText(bean.getSpec().getSpecValue());

        viewHolder.mSimpleDraweeView.setImageURI(bean.getGoods().getHeadImgUrl());

        setSelectImage(viewHolder.iv_check, bean.getIsSelected(), position);

        // 编辑item和非编辑item的状态
        if (showEdit) {
            viewHolder.rl_edit.setVisibility(View.VISIBLE);
            viewHolder.rl_detail.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rl_edit.setVisibility(View.INVISIBLE);
            viewHolder.rl_detail.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_button_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works from the displayed text, e.g. "3" becomes 4, written both to the view and
                // to tempList[position]; the saved stock is untouched.
                String num = viewHolder.tv_num_edit.getText().toString();

                int number = Integer.valueOf(num);
                int newNumber = number + 1;

                viewHolder.tv_num_edit.setText(newNumber + "");

                tempList[position] = newNumber + "";

            }
        });

        viewHolder.tv_button_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = viewHolder.tv_num_edit.getText().toString();

                int number = Integer.valueOf(num);

                // At 1 a tap only shows a toast, so the editor never goes below 1; e.g. 2 becomes
                // 1, then further taps are refused.
                if (number == 1) {
                    TUtil.show("数量不能小于1");
                } else {
                    int newNumber = number - 1;

                    viewHolder.tv_num_edit.setText(newNumber + "");

                    tempList[position] = newNumber + "";
                }
            }
        });

        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDeleteRequest(bean);
            }
        });

        viewHolder.tv_goodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGoodsDetail(bean);
            }
        });

        viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on both the icon and the bean, then posts the same message either
                // way so listeners can recompute totals from the flags.
                if (bean.getIsSelected()) {
                    setSelectImage(viewHolder.iv_check, false, position);

                    EventBus.getDefault().post(new ShopCartChangeMSG("计算预订单"));

                } else {
                    setSelectImage(viewHolder.iv_check, true, position);

                    EventBus.getDefault().post(new ShopCartChangeMSG("计算预订单"));
                }
            }
        });

        return convertView;
    }

    /**
     * Keeps the icon's selected state and the model flag at the given position in step; callers
     * pass the position the icon was bound to.
     */
    public void setSelectImage(ImageView iv_check, boolean isSelected, int position) {
        iv_check.setSelected(isSelected);

        list.get(position).setIsSelected(isSelected);
    }

    /**
     * Sets the flag on every bean and lets the redraw update the icons, since getView reads the
     * flag for each row.
     */
    public void setAllItemSelectedStatus(boolean status) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelected(status);
        }

        notifyDataSetChanged();
    }

    private void gotoGoodsDetail(CartGoodsBO bean) {
        LUtil.e("goodsId=" + bean.getGoods().getId() + "&shopId=" + bean.getShopId());
    }

    /**
     * Call when leaving edit mode. Rows are compared as strings ignoring case, e.g. stock "3"
     * edited to "5" sends "5", while a row edited up and back to "3" sends nothing.
     */
    public void finishEdit() {

        if (list == null || list.size() == 0)
            return;

        for (int i = 0; i < list.size(); i++) {

            // 在完成编辑时，如果数量改变了，就调用编辑接口
            if (!list.get(i).getStock().equalsIgnoreCase(tempList[i])) {

                doEditCartRequest(list.get(i), tempList[i], i);
            }

        }

    }

    /**
     * 编辑购物车
     *
     * @param bo
     * @param newStock
     * @param position
     */
    private void doEditCartRequest(final CartGoodsBO bo, final String newStock, final int position) {

        // Request type 2 with the new count; the bean's stock changes only in onSuccess, so until
        // then the detail view still shows the old count.
        NetWork.saveInCar(2, newStock, userId, bo.getId(), new DataListener() {
            @Override
            public void onSuccess(int type, Object result) {

                bo.setStock(newStock);

                notifyDataSetChanged();
            }

            @Override
            public void onError(int type, String errorMsg) {

                // Looks the item up again instead of trusting a saved position, because a delete
                // may have shifted rows; on failure the pending value returns to the saved stock,
                // e.g. "5" back to "3".
                int index = list.indexOf(bo);
                if (index >= 0) {
                    tempList[index] = bo.getStock();
                }

                LUtil.e(errorMsg);
                TUtil.show(errorMsg);

            }
        });

    }

    /**
     * 删除购物车
     *
     * @param bo
     */
    private void doDeleteRequest(final CartGoodsBO bo) {

        // The item stays in the list until the server confirms, so a failed delete only shows the
        // error.
        NetWork.delCar(1, bo.getId(), userId, new DataListener() {
            @Override
            public void onSuccess(int type, Object result) {

                // The item is removed first and tempList rebuilt after, so the later rows keep
                // matching indices. An item already removed leaves everything as it is.
                if (!list.remove(bo)) {
                    return;
                }

                // Rebuilding from getStock also replaces any pending edits in the remaining rows
                // with their saved counts.
                initStockArray();

                // 如果没有数据了，就让商铺消失
                if (list == null || list.size() == 0) {

                    EventBus.getDefault().post(new ShopCartChangeMSG("删除商铺"));

                } else {
                    notifyDataSetChanged();

                    // Done after the redraw, so the height is measured from the remaining rows.
                    CommonUtil.setListViewHeightBasedOnChildren(listView);

                    EventBus.getDefault().post(new ShopCartChangeMSG("计算预订单"));
                }
            }

            @Override
            public void onError(int type, String errorMsg) {
                TUtil.show(errorMsg);
            }
        });

    }

    /**
     * Switches every row between detail and edit layouts; entering edit mode does not reset
     * tempList, and saving needs a separate finishEdit call.
     */
    public void showItem(boolean show) {
        showEdit = show;

        notifyDataSetChanged();// 刷新数据
    }

    class ViewHold {

        SimpleDraweeView mSimpleDraweeView;
        TextView tv_goodsName;
        TextView tv_cost;
        TextView tv_num;
        TextView tv_spec;
        TextView tv_num_edit;
        TextView tv_spec_edit;
        TextView tv_button_jia;
        TextView tv_button_jian;
        TextView tv_delete;
        RelativeLayout rl_edit;
        RelativeLayout rl_detail;
        ImageView iv_check;// 购物车选中状态
    }

}

/*
 * Shows shopping cart goods grouped by store. Each store row holds a nested ListView of its goods
 * driven by a new LVCartGoodsAdapter, plus an edit toggle and a check box that selects all of the
 * store's goods. Selection state lives in the store and goods objects. Every store-level selection
 * change posts a ShopCartChangeMSG on the default EventBus so a subscriber can recalculate the
 * order. deleteEmptyItem removes a store whose goods list is null or empty.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CartGoodsBO;
import com.pelvovex.app.bean.CartStoreBO;
import com.pelvovex.app.message.ShopCartChangeMSG;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class LVCartAdapter extends BaseAdapter{

    private Context context;
    private List<CartStoreBO> list;

    public LVCartAdapter(Context context, List<CartStoreBO> list) {
        this.context = context;
        this.list = list;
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_cart, null);
            hold = new ViewHold();

            hold.tv_storeName = (TextView) convertView.findViewById(R.id.tv_storeName);
            hold.mListView = (ListView) convertView.findViewById(R.id.mListView);
            hold.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            hold.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

            convertView.setTag(hold);
        }else{
            hold = (ViewHold) convertView.getTag();
        }

        final ViewHold viewHolder = hold;
        final CartStoreBO bean = list.get(position);
        hold.tv_storeName.setText(bean.getName());
        // A new goods adapter is built on every bind, which resets its edit mode, so the label is
        // reset to "编辑" (Edit) to match.
        final LVCartGoodsAdapter adapter = new LVCartGoodsAdapter(context, bean.getDateList());
        hold.mListView.setAdapter(adapter);
        hold.tv_edit.setText("编辑");
        // The store check ends up selected only if every goods item is selected. Items are walked
        // in order: each selected one sets it true, and the first unselected one sets it false and
        // stops the loop. With no goods, neither branch runs.
        for(CartGoodsBO bo : bean.getDateList()){
            if(!bo.getIsSelected()){
                setSelectImage(hold.iv_check, false, position);
                break;
            }else{
                setSelectImage(hold.iv_check, true, position);
            }
        }
        hold.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the button label. "编辑" (Edit) turns on item editing and
                // shows "完成" (Done); otherwise editing turns off, the label reverts, and
                // finishEdit runs.
                if("编辑".equalsIgnoreCase(viewHolder.tv_edit.getText().toString())){
                    adapter.showItem(true);
                    viewHolder.tv_edit.setText("完成");
                }else{
                    adapter.showItem(false);
                    viewHolder.tv_edit.setText("编辑");
                    adapter.finishEdit();
                }

            }
        });
        hold.tv_storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        hold.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the store's own selected flag, then applies the same state to every
                // goods item in the store.
                if(bean.getIsSelected()){
                    setSelectImage(viewHolder.iv_check, false, position);
                    adapter.setAllItemSelectedStatus(false);
                    EventBus.getDefault().post(new ShopCartChangeMSG("计算预订单"));
                }else{
                    setSelectImage(viewHolder.iv_check, true, position);
                    adapter.setAllItemSelectedStatus(true);
                    EventBus.getDefault().post(new ShopCartChangeMSG("计算预订单"));
                }
            }
        });
        // Sets the nested list's height from its children after the adapter is attached, so all of
        // the store's goods show inside the row.
        CommonUtil.setListViewHeightBasedOnChildren(hold.mListView);

        return convertView;
    }

    /**
     * Updates the check image and the store object together, so the store's selected flag always
     * matches what is shown.
     */
    public void setSelectImage(ImageView iv, boolean flag, int position){
        iv.setSelected(flag);
        list.get(position).setIsSelected(flag);
    }

    /**
     * Removes at most one store per call, the first whose goods list is null or empty. The loop
     * stops right after the removal, so the for-each never continues over the changed list.
     */
    public void deleteEmptyItem(){
        for(CartStoreBO bo : list){
            if(bo.getDateList() == null || bo.getDateList().size() == 0){
                list.remove(bo);
                notifyDataSetChanged();
                break;
            }
        }
    }

    class ViewHold{
        TextView tv_storeName, tv_edit;
        ListView mListView;
        ImageView iv_check;
    }
}

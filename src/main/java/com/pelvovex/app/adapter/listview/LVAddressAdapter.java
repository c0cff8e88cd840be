/*
 * Lists saved addresses with name, address and phone, marking the one whose flag is "1" as the
 * default. Edit opens the address editor with the whole address object. Delete and set-default
 * first ask for confirmation in a popup, then call the network, and on success tell the hosting
 * AddressManageActivity to reload. The context must be that activity: it is cast to Activity for
 * the popup and to AddressManageActivity for loading and refresh.
 */
package com.pelvovex.app.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.AddressBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.address.AddressEditActivity;
import com.pelvovex.app.ui.module.address.AddressManageActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

/**
 * 地址管理
 */
public class LVAddressAdapter extends BaseAdapter{

    private Context context;
    private List<AddressBO> list;

    public LVAddressAdapter(Context context, List<AddressBO> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold;
        // Finds the child views only when a new row is inflated and keeps them in the tag;
        // recycled rows reuse them.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_address, null);
            hold = new ViewHold();

            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            hold.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            hold.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
            hold.btn_edit = (TextView) convertView.findViewById(R.id.btn_edit);
            hold.iv_checked = (ImageView) convertView.findViewById(R.id.iv_checked);
            hold.tv_default = (TextView) convertView.findViewById(R.id.tv_default);

            convertView.setTag(hold);
        }else{
            hold = (ViewHold) convertView.getTag();
        }

        final AddressBO bean = list.get(position);
        hold.tv_name.setText("" + bean.getName());
        hold.tv_address.setText("" + bean.getAddr());
        hold.tv_phone.setText("" + bean.getPhone());
        // Both branches set the selected state, because a recycled row may carry the previous
        // address's check.
        if("1".equalsIgnoreCase(bean.getFlag())) {
            hold.iv_checked.setSelected(true);
        }else {
            hold.iv_checked.setSelected(false);
        }
        hold.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEdit(bean);
            }
        });
        hold.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTipBeforeRequest(bean,"del",v);
            }
        });
        // Both the check image and the default label trigger set-default, and neither sends a
        // request when the address is already the default.
        hold.iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"1".equalsIgnoreCase(bean.getFlag())) {
                    doTipBeforeRequest(bean, "default",v);
                }
            }
        });
        hold.tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"1".equalsIgnoreCase(bean.getFlag())) {
                    doTipBeforeRequest(bean, "default",v);
                }
            }
        });

        return convertView;
    }

    private void gotoEdit(AddressBO bean){
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("AddressBO", bean);
        context.startActivity(intent);
    }

    /**
     * The type picks the prompt: "del" asks to confirm deletion, "default" asks to confirm making
     * this the default address, and anything else asks a generic confirmation. The request runs
     * only after the user confirms.
     */
    private void doTipBeforeRequest(final AddressBO bean, final String type, View view){
        String tipContent = "";
        if("del".equalsIgnoreCase(type)){
            tipContent = "确定删除此地址吗?";
        }else if("default".equalsIgnoreCase(type)){
            tipContent = "确定设置此地址为默认地址吗?";
        }else{
            tipContent = "是否确认此操作?";
        }
        CustomDialogPopWindow window = new CustomDialogPopWindow(context, (Activity) context, view, "提示", "" + tipContent);
        window.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                doWorkNet(bean, type);
            }
        });
        window.showPopwindow();
    }

    /**
     * Shows a loading indicator, then sends the address id and the type with request tag 200. On
     * success, isRefresh is set before getData so the activity reloads the list.
     */
    private void doWorkNet(AddressBO bean, final String type){
        ((AddressManageActivity)context).startLoading("正在加载...");
        NetWork.editAddr(200, bean.getId(), type, new DataListener() {
            @Override
            public void onSuccess(int tag, Object object) {
                ((AddressManageActivity)context).stopLoading();
                ((AddressManageActivity)context).isRefresh = true;
                ((AddressManageActivity)context).getData();
            }

            @Override
            public void onError(int tag, String error) {
                ((AddressManageActivity)context).stopLoading();
                // Any type other than "default" is reported as a delete failure, with the error
                // text appended.
                if("default".equalsIgnoreCase(type)){
                    TUtil.show("设置默认地址失败:" + error);
                }else{
                    TUtil.show("删除地址失败:" + error);
                }
            }
        });
    }

    class ViewHold{
        TextView tv_name, tv_address, tv_phone, btn_delete, btn_edit, tv_default;
        ImageView iv_checked;
    }

}

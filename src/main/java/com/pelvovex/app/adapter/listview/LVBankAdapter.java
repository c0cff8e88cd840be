/*
 * Lists banks, each row showing the bank's logo loaded from its URL into a drawee view and the
 * bank's name. The adapter keeps its own list reference, which getCount, getItem and getView read.
 * setList replaces that reference and notifies the view to redraw.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BankBO;

import java.util.List;

/**
 * 银行列表
 */
public class LVBankAdapter extends BaseAdapter<BankBO> {

    private Context context;
    private List<BankBO> list;

    public LVBankAdapter(Context context, List<BankBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<BankBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<BankBO> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold;
        // Inflates and looks up the views only for a new row; recycled rows take their holder from
        // the tag and are only rebound.
        if(view == null){
            view = inflater.inflate(R.layout.item_bank, null);
            hold = new ViewHold();
            hold.tv_bankName = (TextView) view.findViewById(R.id.tv_bankName);
            hold.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);

            view.setTag(hold);
        }else{
            hold = (ViewHold) view.getTag();
        }

        BankBO bean = list.get(i);
        hold.mSimpleDraweeView.setImageURI(bean.getOpeningbankLogoUrl());
        hold.tv_bankName.setText(bean.getOpeningbankName());

        return view;
    }

    class ViewHold{
        TextView tv_bankName;
        SimpleDraweeView mSimpleDraweeView;
    }
}

/*
 * Lists a user's bank cards in a ListView. Each row shows the bank name, the card number as
 * formatted by CommonUtil.bankCardSecret, and an unbind button. setFlag decides whether the unbind
 * buttons show and redraws at once. Tapping unbind opens CheckPayPwdActivity with the card id and
 * a flag of 1.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.ui.business.mine.CheckPayPwdActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVMyCardAdapter extends BaseAdapter {
    
    private Context context;
    private List<CardBO> list;
	/**
	 * 0, the default, hides every unbind button; any other value shows them.
	 */
	private int flag;

	public LVMyCardAdapter(Context context, List<CardBO> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public void setList(List<CardBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

	/**
	 * Redraws right away so the visible rows switch their unbind buttons without needing a new
	 * list.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0: list.size();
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
        ViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_card, null);
            holder = new ViewHold();
            holder.tv_card = (TextView) convertView.findViewById(R.id.tv_card);
            holder.tv_unbind = (TextView) convertView.findViewById(R.id.tv_unbind);
        	convertView.setTag(holder);
        }else {
            holder = (ViewHold) convertView.getTag();
        }
        
       final CardBO bo = list.get(position);

		// The formatted card number sits in parentheses after the bank name, following a fixed
		// label.
		holder.tv_card.setText(bo.getHeadBankName()+"(尾号"+CommonUtil.bankCardSecret(bo.getCardNo())+")");

		if(flag==0){
			holder.tv_unbind.setVisibility(View.GONE);
		}else{
			holder.tv_unbind.setVisibility(View.VISIBLE);
		}

		// The listener is set on every bind and captures this row's card, so a recycled view opens
		// the card it now shows.
		holder.tv_unbind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CheckPayPwdActivity.class);
				intent.putExtra("id", bo.getId());
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	class ViewHold{
        TextView tv_card;
		TextView tv_unbind;
	}

}

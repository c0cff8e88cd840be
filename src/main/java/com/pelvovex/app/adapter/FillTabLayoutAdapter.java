/*
 * Supplies a ViewPager with fragments from a replaceable list and builds custom tab views whose
 * labels come from a parallel title list read at the same position. A null fragment list gives
 * zero pages. setList swaps the list and notifies the pager so the page count is read again. One
 * tab builder shows a plain title; the other adds a message-count badge.
 */
package com.pelvovex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;

import java.util.List;

public class FillTabLayoutAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<BaseFragment> list;
    private List<String> titles;

    public FillTabLayoutAdapter(FragmentManager fmi, Context context, List<BaseFragment> list, List<String> titles) {
        super(fmi);
        this.context = context;
        this.list = list;
        this.titles = titles;
    }

    public void setList(List<BaseFragment> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<BaseFragment> getList(){
        return list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is null, but getCount reports zero in that case, so no
        // position should be requested then.
        return list == null ? null : list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inflates a new tab_message_title view on each call; titles must hold an entry at position or
     * the get call throws.
     */
    public View getTabView(int position){
        View view = LayoutInflater.from(context).inflate(R.layout.tab_message_title, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_title);
        tv.setText(titles.get(position));
        return view;
    }

    public View getTabView(int position, int msgNum){
        View view = LayoutInflater.from(context).inflate(R.layout.tab_home_title, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_title);
        TextView tv_msg_num = (TextView) view.findViewById(R.id.tv_msg_num);
        // Badge rule: 0 hides the badge and anything over 99 is capped, so 150 shows "99+" and 7
        // shows "7". Any other nonzero value, negatives included, is shown as is.
        if(msgNum == 0){
            tv_msg_num.setVisibility(View.GONE);
        }else if(msgNum>99){
            tv_msg_num.setText("99+");
            tv_msg_num.setVisibility(View.VISIBLE);
        }else {
            tv_msg_num.setText(""+msgNum);
            tv_msg_num.setVisibility(View.VISIBLE);
        }
        tv.setText(titles.get(position));
        return view;
    }

}

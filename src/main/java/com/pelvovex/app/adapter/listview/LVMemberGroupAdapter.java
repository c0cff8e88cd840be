/*
 * Shows group rows, each with a name header and a nested member ListView that opens and closes
 * when the header is tapped. The constructor ignores its list argument and fills the list with
 * five plain Objects, so there are five rows. Each bind gives the nested list a new
 * LVMemberAdapter with a null list and resizes it with
 * CommonUtil.setListViewHeightBasedOnChildren.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员分组的adapter
 */

public class LVMemberGroupAdapter extends BaseAdapter {

    private Context context;
    private List<Object> list; // 会员分组数据

    public LVMemberGroupAdapter(Context context, List<Object> list) {
        this.context = context;
        // initList replaces the field with five placeholder Objects, and the list argument is
        // never stored.
        initList();
    }

    private void initList() {
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new Object());
        }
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.item_member_group, null);
            viewHold = new ViewHold();
            viewHold.mListView = (ListView) view.findViewById(R.id.mListView);
            viewHold.tv_groupName = (TextView) view.findViewById(R.id.tv_groupName);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        // A new nested adapter is built on every bind. Its null list gives getCount 0, so the
        // nested list has no rows.
        LVMemberAdapter lvMemberAdapter = new LVMemberAdapter(context,null);
        viewHold.mListView.setAdapter(lvMemberAdapter);
        viewHold.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any nested item click opens MemberDetailActivity without the id or type extras
                // that LVMemberAdapter supplies.
                gotoMemberDetail();
            }
        });
        CommonUtil.setListViewHeightBasedOnChildren(viewHold.mListView);
        // A final copy is needed for the anonymous listener to capture it, because viewHold is
        // assigned in two branches.
        final ViewHold viewHolder = viewHold;
        viewHold.tv_groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A GONE list becomes VISIBLE, and any other state becomes GONE. The height is
                // then recomputed and the outer list redrawn so the row takes its new size.
                viewHolder.mListView.setVisibility(viewHolder.mListView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                CommonUtil.setListViewHeightBasedOnChildren(viewHolder.mListView);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private void gotoMemberDetail() {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        context.startActivity(intent);
    }

    class ViewHold {
        ListView mListView;
        TextView tv_groupName;
    }
}

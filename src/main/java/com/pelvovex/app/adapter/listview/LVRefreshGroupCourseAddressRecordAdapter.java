/*
 * Lists a user's site update requests, each with picture, site name, update date and approval
 * state, reusing row views through a ViewHold tag. The state decides the status label, its colour
 * and whether the refuse reason and the detail link show. Tapping the link opens the site detail
 * screen for that item and closes the current activity.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.ui.business.groupCourse.GroupCourseAddressDetailActivity;

import java.util.List;

public class LVRefreshGroupCourseAddressRecordAdapter extends BaseAdapter<GroupCourseAddressBO> {
    private Context context;
    private List<GroupCourseAddressBO> list;

    public LVRefreshGroupCourseAddressRecordAdapter(Context context, List<GroupCourseAddressBO> list) {
        super(context, list);
        this.context=context;
        this.list=list;
    }

    public void setList(List<GroupCourseAddressBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GroupCourseAddressBO> getList() {
        return list;
    }

    @Override
    public int getCount() {

        return list==null?0:list.size();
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
        ViewHold h;
        GroupCourseAddressBO bo;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_address_update_record, null);
            h = new ViewHold();
            h.mSimpleDraweeView = convertView.findViewById(R.id.mSimpleDraweeView);
            h.mTextView1 = convertView.findViewById(R.id.mTextView1);
            h.mTextView2 = convertView.findViewById(R.id.mTextView2);
            h.mTextView3 = convertView.findViewById(R.id.mTextView3);
            h.mTextView4 = convertView.findViewById(R.id.mTextView4);
            h.mTextView5 = convertView.findViewById(R.id.mTextView5);
            convertView.setTag(h);
        } else h = (ViewHold) convertView.getTag();

        bo = list.get(position);
        h.mSimpleDraweeView.setImageURI(bo.getUrl());
        h.mTextView1.setText(bo.getSiteName());
        // mTextView1 and mTextView2 hold name and date, mTextView3 the status, mTextView4 the
        // refuse reason and mTextView5 the detail link.
        h.mTextView2.setText(bo.getUpdateDate());

        //0 审批中,1 审批通过,2 审批不通过
        switch (bo.getState()) {
            // Every handled state sets the visibility of both optional views, because a recycled
            // row may keep them from an earlier state: "0" hides both, "1" shows only the link,
            // "2" shows the reason and the link.
            case "0":
                h.mTextView4.setVisibility(View.GONE);
                h.mTextView5.setVisibility(View.GONE);
                h.mTextView3.setText("审批中");
                h.mTextView3.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case "1":
                h.mTextView4.setVisibility(View.GONE);
                h.mTextView5.setVisibility(View.VISIBLE);
                h.mTextView3.setText("审批通过");
                h.mTextView3.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case "2":
                h.mTextView4.setVisibility(View.VISIBLE);
                h.mTextView5.setVisibility(View.VISIBLE);
                // The reason is shown only for rejected requests, prefixed with "原因：".
                h.mTextView4.setText("原因：" + bo.getRefuseReason());
                h.mTextView3.setText("审批不通过");
                h.mTextView3.setTextColor(context.getResources().getColor(R.color.red));
                break;
        }

        h.mTextView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends flag 0 and the item id under "data", looking the item up by position when
                // tapped; after starting the screen it finishes the host, which must be a
                // BaseActivity for the cast to succeed.
                Intent intent = new Intent(context, GroupCourseAddressDetailActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("data", list.get(position).getId());
                context.startActivity(intent);
                ((BaseActivity)context).finish();
            }
        });

        return convertView;
    }

    class ViewHold {
        TextView mTextView1,mTextView2,mTextView3,mTextView4,mTextView5;
        SimpleDraweeView mSimpleDraweeView;
    }
}

/*
 * Ranks people by total course time, and each row shows avatar, name, sex marker, minutes and
 * rank. The type field decides whether coach or student fields fill the rows. The value "4"
 * selects coach fields, and anything else, including null, selects student fields. Tapping the
 * avatar opens ChatUserDetailActivity with that person's id and the current type. setType does not
 * redraw, so call it before setList or before the list is first shown.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class LVRoleRankAdapter extends BaseAdapter<BurningOrderBean> {
    private List<BurningOrderBean> list;
    private Context context;
    /**
     * Read on every bind and in each click, so changing it later affects both new rows and detail
     * pages opened afterwards.
     */
    private String type;

    public LVRoleRankAdapter(Context c, List<BurningOrderBean> l) {
        super(c, l);
        context = c;
        list = l;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setList(List<BurningOrderBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        final ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.item_role_rank, null);
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_duringTime = (TextView) convertView.findViewById(R.id.tv_duringTime);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();

        }

        final BurningOrderBean bean = list.get(position);
        // The same string compare makes a null type fall to the student branch.
        if ("4".equalsIgnoreCase(type)) {
            holder.mSimpleDraweeView.setImageURI(bean.getCoachImgUrl());
            holder.tv_name.setText(bean.getCoachName());
            // Only "0" selects the sex icon, and any other value or null leaves it unselected. The
            // layout's selector determines what each state looks like.
            if ("0".equalsIgnoreCase(bean.getCoachSex())) {
                holder.iv_sex.setSelected(true);
            } else {
                holder.iv_sex.setSelected(false);
            }
            // A new listener is set on each bind, so a recycled avatar always opens the person in
            // its current row.
            holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list is read at click time, so setList between bind and tap sends the id
                    // at this position in the new list.
                    gotoHomePage(list.get(position).getCoachId());

                }
            });

        } else {
            holder.mSimpleDraweeView.setImageURI(bean.getStuImgUrl());
            holder.tv_name.setText(bean.getStuName());
            if ("0".equalsIgnoreCase(bean.getStuSex())) {
                holder.iv_sex.setSelected(true);
            } else {
                holder.iv_sex.setSelected(false);
            }
            holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gotoHomePage(list.get(position).getStuId());

                }
            });

        }
        // Minutes are appended as text, so a total of 90 shows as "90分钟".
        holder.tv_duringTime.setText(bean.getTotalCourseTime()+"分钟");
        // A rank of 3 shows as "No.3".
        holder.tv_rank.setText("No."+bean.getRank());
        return convertView;
    }

    /**
     * Passes the id and the type under the extras "id" and "type".
     */
    private void gotoHomePage(String tId) {
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", tId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    class ViewHold {

        private ImageView iv_sex;
        private SimpleDraweeView mSimpleDraweeView;
        private TextView tv_duringTime;
        private TextView tv_name;
        private TextView tv_rank;

    }
}

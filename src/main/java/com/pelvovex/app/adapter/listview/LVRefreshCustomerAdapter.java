/*
 * Lists BurningUserBO members as rows showing avatar, sex icon, name, a time line and a
 * member-type label, with two click targets per row. Tapping the phone icon passes the user's
 * phone to CommonUtil.call. Tapping the avatar goes through gotoHome, which opens
 * MemberDetailActivity with the user's id and type as extras. setList replaces the local list
 * field, and both getView and gotoHome read from it.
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
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVRefreshCustomerAdapter extends BaseAdapter<BurningUserBO> {

    private List<BurningUserBO> list;
    private Context context;

    public LVRefreshCustomerAdapter(Context context, List<BurningUserBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<BurningUserBO> list) {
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

    /**
     * position is final because the avatar listener uses it later, when the row is tapped.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_customer, null);
            hold = new ViewHold();
            hold.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            hold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            hold.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            hold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // user is final so the phone listener captures this row's object. Both listeners are set
        // again on every bind, replacing those left by the item a recycled row showed before.
        final BurningUserBO user = list.get(position);
        hold.mSimpleDraweeView.setImageURI(user.getHeadImgUrl());
        // Sex code "0", compared ignoring case, picks the female icon; any other value, including
        // null, picks the male icon.
        hold.iv_sex.setBackgroundResource("0".equalsIgnoreCase(user.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        // The real name is preferred, and the nickname is used only when the real name is null; an
        // empty real name is still shown as is.
        hold.tv_name.setText(user.getRealName() == null ? user.getNickName() : user.getRealName());
        // Shows the last sign-in time when there is one, otherwise the registration date, each
        // with its own prefix.
        hold.tv_time.setText(user.getSigninTime() == null ? "注册时间:" + user.getCreateDate() : "上次签到:" + user.getSigninTime());
        try {
            // A null or non-numeric user type throws NumberFormatException, and the catch gives it
            // the same unknown label as an unmapped number. For example, "2" gets the second label
            // and "7" the default one.
            int type = Integer.valueOf(user.getUserType());
            switch (type) {
                case 1:
                    hold.tv_type.setText("注册用户");
                    break;
                case 2:
                    hold.tv_type.setText("私教会员");
                    break;
                case 3:
                    hold.tv_type.setText("普通会员");
                    break;
                default:
                    hold.tv_type.setText("未知用户");
                    break;
            }
        } catch (Exception e) {
            hold.tv_type.setText("未知用户");
        }
        hold.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.call(context, user.getPhone());
            }
        });
        hold.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome(position);
            }
        });
        return convertView;
    }

    /**
     * Looks the item up again in the current list when tapped and passes its id and raw user-type
     * string as the "id" and "type" extras.
     */
    private void gotoHome(int position) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", list.get(position).getUserType());
        context.startActivity(intent);
    }

    /**
     * Caches one row's child views so recycled rows skip the lookups.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        ImageView iv_sex;
        TextView tv_time;
        TextView tv_name;
        TextView tv_type;
        ImageView iv_phone;
    }

}

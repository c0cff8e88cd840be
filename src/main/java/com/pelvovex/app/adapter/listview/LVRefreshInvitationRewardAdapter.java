/*
 * Lists invited users with avatar, nickname, registration and first-recharge dates, first recharge
 * amount, proportion, commission and source. Each row is styled by the invited user's type and the
 * current app role. For type "7" the money, bottom and source sections depend on App.role_current;
 * type "1" always shows money and source; any other type falls back to the badge background
 * captured at inflation. Tapping the avatar opens ChatUserDetailActivity for that user's id.
 * Because rows are recycled, every branch sets all three section visibilities and the badge's
 * text, color and background.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.InvitationPersonBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class LVRefreshInvitationRewardAdapter extends BaseAdapter<InvitationPersonBO> {
    private Context context;
    private List<InvitationPersonBO> list;

    public LVRefreshInvitationRewardAdapter(Context context, List<InvitationPersonBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<InvitationPersonBO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invitation_reward, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.ll_origin = (LinearLayout) convertView.findViewById(R.id.ll_origin);
            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            holder.ll_money = (LinearLayout) convertView.findViewById(R.id.ll_money);
            holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
            holder.tv_userType = (TextView) convertView.findViewById(R.id.tv_userType);
            // Saves the badge's background from the layout before any binding changes it, so the
            // default branch can restore it on a recycled row last styled as type 7 or 1.
            holder.userTypeBackground = holder.tv_userType.getBackground();
            holder.tv_registerTime = (TextView) convertView.findViewById(R.id.tv_registerTime);
            holder.tv_firstRechargeTime = (TextView) convertView.findViewById(R.id.tv_firstRechargeTime);
            holder.tv_firstRechargeMoney = (TextView) convertView.findViewById(R.id.tv_firstRechargeMoney);
            holder.tv_awardRate = (TextView) convertView.findViewById(R.id.tv_awardRate);
            holder.tv_respectEmployeeMoney = (TextView) convertView.findViewById(R.id.tv_respectEmployeeMoney);
            holder.tv_origin = (TextView) convertView.findViewById(R.id.tv_origin);
            holder.tv_bottom_left = (TextView) convertView.findViewById(R.id.tv_bottom_left);
            holder.tv_bottom_right = (TextView) convertView.findViewById(R.id.tv_bottom_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Final so the avatar listener captures this row's user. The listener is replaced on each
        // bind, so recycled rows open the user they now show.
        final InvitationPersonBO bo = list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
        holder.tv_userName.setText(bo.getNickName());
        holder.tv_registerTime.setText("注册时间:" + bo.getCreateDate());
        // A placeholder is shown when there is no first-recharge date.
        holder.tv_firstRechargeTime.setText("首充时间:" + (bo.getFirstRechargeDate() == null ? "无" : bo.getFirstRechargeDate()));
        holder.tv_firstRechargeMoney.setText(bo.getFirstRechargePrice());
        holder.tv_awardRate.setText(bo.getWithdrawProportion());
        holder.tv_respectEmployeeMoney.setText(bo.getCommission());
        holder.tv_origin.setText(bo.getSource());
        switch (bo.getUserType()) {
            case "7":
                holder.tv_userType.setText("注册教练");
                holder.tv_userType.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_userType.setBackgroundResource(R.drawable.bg_circle_rectangle_black);
                // A type-7 invitee seen under role "1", in any case, gets the bottom section and
                // loses money and source. Any other role sees money and source and no bottom
                // section.
                if ("1".equalsIgnoreCase(App.role_current)) {
                    holder.ll_money.setVisibility(View.GONE);
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                    holder.ll_origin.setVisibility(View.GONE);
                } else {
                    holder.ll_money.setVisibility(View.VISIBLE);
                    holder.ll_bottom.setVisibility(View.GONE);
                    holder.ll_origin.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                holder.tv_userType.setText("注册会员");
                holder.tv_userType.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_userType.setBackgroundResource(R.drawable.bg_circle_rectangle_main);
                holder.ll_money.setVisibility(View.VISIBLE);
                holder.ll_bottom.setVisibility(View.GONE);
                holder.ll_origin.setVisibility(View.VISIBLE);
                break;
            // Covers every user type other than "7" and "1", and styles it like the role-"1" view
            // of a type-7 invitee, with the bottom section shown.
            default:
                holder.tv_userType.setText("其他类型");
                holder.tv_userType.setTextColor(context.getResources().getColor(R.color.main_color));
                // Puts back the original badge drawable saved at inflation, since the two branches
                // above replace it with resource backgrounds.
                holder.tv_userType.setBackgroundDrawable(holder.userTypeBackground);
                holder.ll_money.setVisibility(View.GONE);
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.ll_origin.setVisibility(View.GONE);
                break;
        }
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome(bo.getUserId());
            }
        });
        return convertView;
    }

    /**
     * Sends only the id extra, with no type extra, unlike the coach list's detail launch.
     */
    private void gotoHome(String userId) {
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }

    /**
     * Child views of an inflated row plus the badge's original background, kept together on the
     * row's tag.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        LinearLayout ll_origin;
        LinearLayout ll_bottom;
        LinearLayout ll_money;
        TextView tv_userName;
        TextView tv_userType;
        TextView tv_registerTime;
        TextView tv_firstRechargeTime;
        TextView tv_firstRechargeMoney;
        TextView tv_awardRate;
        TextView tv_respectEmployeeMoney;
        TextView tv_origin;
        TextView tv_bottom_left;
        TextView tv_bottom_right;
        Drawable userTypeBackground;
    }


}

/*
 * Lists searched users with avatar, sex icon, intro, nickname and a follow-state icon, and lets
 * the viewer follow or unfollow each one. The relationFlag on each item drives both the icon and
 * what a click on it does: "1" adds a follow directly, while "2" or "3" asks for confirmation and
 * then removes the follow. Network results arrive in DataListener callbacks that stop the loading
 * indicator and update the list. The context must be a BaseActivity, since the loading calls and
 * the dialog cast it to one.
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
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

/**
 * 搜索用户
 */
public class LVRefreshSearchUserAdapter extends BaseAdapter<BurningUserBO> {

    private Context context;
    /**
     * Backing data; deleteFollow removes entries from it and addFocus updates their relationFlag
     * in place.
     */
    private List<BurningUserBO> list;

    public LVRefreshSearchUserAdapter(Context context, List<BurningUserBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<BurningUserBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<BurningUserBO> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_member, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.iv_focus = (ImageView) convertView.findViewById(R.id.iv_focus);
            holder.tv_userType = (TextView) convertView.findViewById(R.id.tv_userType);
            // The user-type text is hidden once at inflation and stays hidden for recycled rows
            // too.
            holder.tv_userType.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        final BurningUserBO result = list.get(position);

        holder.mSimpleDraweeView.setImageURI(result.getHeadImgUrl());
        // Sex "0" sets the icon's selected state, and any other value clears it.
        holder.iv_sex.setSelected("0".equalsIgnoreCase(result.getSex()));
        holder.tv_label.setText(result.getIntro());
        holder.tv_name.setText(result.getNickName());
        // Flag "1" shows the not-followed icon, "2" the followed icon and "3" the mutual-follow
        // icon.
        if ("1".equalsIgnoreCase(result.getRelationFlag())) {
            holder.iv_focus.setBackgroundResource(R.mipmap.ic_follow_not);
        } else if ("2".equalsIgnoreCase(result.getRelationFlag())) {
            holder.iv_focus.setBackgroundResource(R.mipmap.ic_follow_already);
        } else if ("3".equalsIgnoreCase(result.getRelationFlag())) {
            holder.iv_focus.setBackgroundResource(R.mipmap.ic_follow_each);
        }

        // Tapping the avatar opens the user page through gotoHomePage.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(position);
            }
        });

        holder.iv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from the list at click time, so a follow made since the last
                // bind is seen here. For example, after addFocus sets "2", the next tap goes to
                // cancelFocus.
                if ("1".equalsIgnoreCase(list.get(position).getRelationFlag())) {
                    addFocus(position, v);
                } else if ("2".equalsIgnoreCase(list.get(position).getRelationFlag()) || "3".equalsIgnoreCase(list.get(position).getRelationFlag())) {
                    cancelFocus(position, v);
                }
            }
        });

        return convertView;
    }

    /**
     * 取消关注
     */
    private void cancelFocus(final int position, View view) {
        final BurningUserBO result = list.get(position);
        CustomDialogPopWindow mCustomDialogPopWindow = new CustomDialogPopWindow(context, (BaseActivity) context, view, "提示", "是否取消对" + result.getNickName() + "的关注?");
        mCustomDialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                deleteFollow(position, result.getId());
            }
        });
        mCustomDialogPopWindow.showPopwindow();
    }

    /**
     * 取消关注
     */
    private void deleteFollow(final int requestCode, String id) {
        ((BaseActivity) context).startLoading("正在提交...");
        NetWork.deleteFollow(200, id, new DataListener() {
            @Override
            public void onSuccess(int requestCod, Object obj) {
                ((BaseActivity) context).stopLoading();
                TUtil.show("取消关注成功");
                list.remove(requestCode);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCod, String errorMsg) {
                ((BaseActivity) context).stopLoading();
                TUtil.show(errorMsg);
            }
        });
    }

    /**
     * 添加关注
     */
    private void addFocus(final int requestCode, final View v) {
        ((BaseActivity) context).startLoading("正在提交...");
        NetWork.addFollow(200, list.get(requestCode).getId(), new DataListener() {
            @Override
            public void onSuccess(int requestCod, Object obj) {
                ((BaseActivity) context).stopLoading();
                TUtil.show("关注成功!");
                // The list item is marked followed and the clicked icon changes to match.
                list.get(requestCode).setRelationFlag("2");
                v.setBackgroundResource(R.mipmap.ic_follow_already);
            }

            @Override
            public void onError(int requestCod, String errorMsg) {
                ((BaseActivity) context).stopLoading();
                TUtil.show(errorMsg);
            }
        });
    }

    /**
     * 跳转到个人主页
     */
    private void gotoHomePage(int position) {
        Intent mIntent = new Intent(context, ChatUserDetailActivity.class);
        mIntent.putExtra("id", list.get(position).getId());
        context.startActivity(mIntent);
    }


    /**
     * Caches the row's views at inflation so recycled rows reuse them.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        ImageView iv_sex;
        TextView tv_name;
        TextView tv_label;
        ImageView iv_focus;
        TextView tv_userType;
    }
}

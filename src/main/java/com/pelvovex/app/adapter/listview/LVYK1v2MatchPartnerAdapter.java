/*
 * Lists candidate training partners, one row each with avatar, name, time, sex icon and red-packet
 * amount, and lets the user act on each row. getView binds a MatchPartnerBO to a reused row
 * holder. Tapping the avatar opens the user detail screen, the message icon starts a private
 * RongIM chat, and the choose button opens a confirmation pop-up. Confirming calls
 * NetWork.affirmCommissioned and, on success, finishes the hosting activity, so the context passed
 * in must be a BaseActivity. setCanOperate must be called before rows are first inflated, because
 * the choose button's visibility is only applied then.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.MatchPartnerBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 选择陪练
 */

public class LVYK1v2MatchPartnerAdapter extends BaseAdapter<MatchPartnerBO> {
    /**
     * Kept here as well as in the superclass; getCount, getItem, getView and showChoosePop all
     * read this field, so replacing it through setList is what changes the rows.
     */
    private List<MatchPartnerBO> list;
    private Context context;
    /**
     * Defaults to false, so rows hide the choose button unless setCanOperate(true) runs before
     * they are built.
     */
    private boolean canOperate;

    public LVYK1v2MatchPartnerAdapter(Context context, List<MatchPartnerBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }


    @Override
    public void setList(List<MatchPartnerBO> list) {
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
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold mViewHold;
        LayoutInflater mInflater = LayoutInflater.from(context);

        if (convertView == null) {
            // Inflating with a null parent means the row root gets no layout params from the
            // ListView.
            convertView = mInflater.inflate(R.layout.item_who_match_me, null);
            mViewHold = new ViewHold();
            mViewHold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            mViewHold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mViewHold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            mViewHold.tv_redBagReceive = (TextView) convertView.findViewById(R.id.tv_redBagReceive);
            mViewHold.tv_choose = (TextView) convertView.findViewById(R.id.tv_choose);
            mViewHold.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            mViewHold.iv_msg = (ImageView) convertView.findViewById(R.id.iv_msg);
            mViewHold.cv_redBag = (CardView) convertView.findViewById(R.id.cv_redBag);

            // Set only when a row is first built, so a reused row keeps the visibility it was
            // given then.
            mViewHold.tv_choose.setVisibility(canOperate ? View.VISIBLE : View.GONE);


            convertView.setTag(mViewHold);

        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        // All row data and listeners below are rebound on every call, because convertView may be a
        // reused row still holding another position's data and click handlers.
        final MatchPartnerBO bo = list.get(position);
        mViewHold.mSimpleDraweeView.setImageURI(bo.getUserImgUrl());
        mViewHold.tv_name.setText(bo.getUserName());
        mViewHold.tv_time.setText(bo.getTime());
        mViewHold.tv_redBagReceive.setText("¥" + bo.getRedPacketPrice());
        // The sex icon switches appearance through its selected state: a value of "1" selects it,
        // and any other value or null clears it.
        mViewHold.iv_sex.setSelected("1".equals(bo.getUserSex()));
        // The card is hidden when the price parses to exactly zero, for example "0" or "0.00"; a
        // price such as "5.5" shows the card, with the label reading ¥5.5.
        mViewHold.cv_redBag.setVisibility(Double.valueOf(bo.getRedPacketPrice()) == 0.0 ? View.GONE : View.VISIBLE);
        mViewHold.tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(position, v);
            }
        });
        mViewHold.iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private conversation keyed by the partner's user id, with the user name
                // as its title.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, bo.getUserId(), bo.getUserName());
            }
        });
        mViewHold.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(bo.getUserId());
            }
        });

        return convertView;
    }


    /**
     * Passes the user id under the "id" extra for the detail screen to read.
     */
    private void gotoHomePage(String id) {
        Intent mIntent = new Intent(context, ChatUserDetailActivity.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    /**
     * 选择陪练
     *
     * @param position
     * @param v
     */
    private void showChoosePop(int position, View v) {
        final MatchPartnerBO bo = list.get(position);
        // Casting context to BaseActivity means this adapter only works when created with that
        // kind of activity.
        CustomDialogPopWindow pop = new CustomDialogPopWindow(context, (BaseActivity) context, v, "提示", "选择" + bo.getUserName() + "跟你一起锻炼?");
        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                // Sends the record id from getId, not the user id that the chat and profile
                // actions use.
                affirmCommissioned(bo.getId());
            }
        });
        pop.showPopwindow();
    }

    /**
     * 确认运动
     */
    private void affirmCommissioned(String id) {
        // Tag 200 comes back as tag in both callbacks but is not read here.
        NetWork.affirmCommissioned(200, id, new DataListener() {
            @Override
            public void onSuccess(int tag, Object obj) {
                // On success the selection screen closes; on error only the server message is
                // shown and the list is left as it was.
                TUtil.show("选择成功");
                ((BaseActivity) context).finish();
            }

            @Override
            public void onError(int tag, String message) {
                TUtil.show(message);
            }
        });

    }


    /**
     * Caches the row's subviews on its tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_time;
        TextView tv_redBagReceive;
        TextView tv_choose;
        ImageView iv_sex;
        ImageView iv_msg;
        CardView cv_redBag;
    }
}

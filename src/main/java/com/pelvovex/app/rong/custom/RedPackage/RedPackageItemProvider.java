/*
 * Shows red-packet messages in the chat list and gives their conversation-list summary. newView
 * inflates the layout and stores its views in a ViewHolder tag. bindView reads that holder back
 * and looks up the packet by id in the local DataBase to choose unopened or opened styling.
 * Tapping a packet only shows a toast saying the packet is fake.
 */
package com.pelvovex.app.rong.custom.RedPackage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.commom.DataBase;
import com.pelvovex.app.entity.RedPackageBean;
import com.pelvovex.app.util.TUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RedPackageMessage.class)
public class RedPackageItemProvider extends IContainerItemProvider.MessageProvider<RedPackageMessage> {

    private DataBase db;
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        db = DataBase.getInstance();
        // bindView gets these views back from the tag, so the holder must be set on the view
        // before it is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.item_redpackage_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvStoreName = (TextView) view.findViewById(R.id.tv_store_name);
        holder.tvDesc1 = (TextView) view.findViewById(R.id.tv_desc1);
        holder.tvDesc2 = (TextView) view.findViewById(R.id.tv_desc2);
        holder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.ll_msg);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RedPackageMessage redPackageMessage, UIMessage uiMessage) {
        db = DataBase.getInstance();
        // A null result means there is no local record for this packet id, and the packet is shown
        // as not yet claimed.
        RedPackageBean bean = db.selectRedPackageBeanById(redPackageMessage.getId());
        ViewHolder holder = (ViewHolder) view.getTag();
        if (bean == null) {
            //未领取
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mRelativeLayout.setBackgroundResource(R.mipmap.bg_hb_right);
            } else {
                holder.mRelativeLayout.setBackgroundResource(R.mipmap.bg_hb_left);

            }
            holder.tvStoreName.setText("领取红包");
        } else {
            //已领取
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mRelativeLayout.setBackgroundResource(R.mipmap.bg_hb_right_open);
            } else {
                holder.mRelativeLayout.setBackgroundResource(R.mipmap.bg_hb_left_open);
            }
            // This only changes the in-memory message object; nothing in this method saves it
            // back.
            redPackageMessage.setReadState("yes");
            // The match ignores case, so "TIMEOUT" also shows the expired text; every other state
            // shows as claimed.
            if ("timeOut".equalsIgnoreCase(bean.getState())) {
                holder.tvStoreName.setText("红包已过时");
            } else {
                holder.tvStoreName.setText("已领红包");
            }

        }

        // The title is set on every bind whatever the claimed state, so a recycled view never
        // keeps another message's title.
        holder.tvTitle.setText(redPackageMessage.getTitle());
    }

    @Override
    public Spannable getContentSummary(RedPackageMessage redPackageMessage) {
        // The conversation-list preview shows only the packet title.
        return new SpannableString(redPackageMessage.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, RedPackageMessage redPackageMessage, UIMessage uiMessage) {
        // A click never claims or records anything; it only shows a toast saying the packet is
        // fake.
        TUtil.show("上当了吧,假红包来的,哈哈哈,大傻子...");
    }


    @Override
    public void onItemLongClick(View view, int i, RedPackageMessage redPackageMessage, UIMessage uiMessage) {

    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvStoreName;
        TextView tvDesc1;
        TextView tvDesc2;
        RelativeLayout mRelativeLayout;
    }

}

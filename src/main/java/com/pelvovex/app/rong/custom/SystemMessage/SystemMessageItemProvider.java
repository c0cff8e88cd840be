/*
 * Shows SystemMessage content in the chat list with a fixed layout that binds no message data, and
 * labels it "系统通知" (system notice) in conversation previews. Tapping one only shows a toast saying
 * it is a disguised system message, and a long press does nothing.
 */
package com.pelvovex.app.rong.custom.SystemMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.R;
import com.pelvovex.app.util.TUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = SystemMessage.class)
public class SystemMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemMessage> {

    private Context context;


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_message, null);
        // The holder has no fields; the tag is set so that the cast in bindView succeeds.
        view.setTag(new ViewHolder());
        return view;
    }

    @Override
    public void bindView(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {
        // No data is read from the message, so every item looks the same whatever its content.
        ViewHolder holder = (ViewHolder) view.getTag();
    }

    @Override
    public Spannable getContentSummary(SystemMessage systemMessage) {
        // Every system message gets this same fixed preview text.
        return new SpannableString("系统通知");
    }

    @Override
    public void onItemClick(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {
        TUtil.show("上当了吧,伪装的系统消息");
    }

    @Override
    public void onItemLongClick(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {

    }

    private static class ViewHolder {
    }

}

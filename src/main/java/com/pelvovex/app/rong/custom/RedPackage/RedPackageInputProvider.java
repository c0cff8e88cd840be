/*
 * Adds a red-packet button to the chat input's plugin panel and, when it is tapped, opens the send
 * screen for the current room. The context saved when the panel asks for the icon or title is
 * reused by onClick to build and start the intent, so onClick relies on one of those calls having
 * run first.
 */
package com.pelvovex.app.rong.custom.RedPackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.pelvovex.app.R;
import com.pelvovex.app.rong.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RedPackageInputProvider implements IPluginModule {

    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        return context.getResources().getDrawable(R.drawable.ic_flash_off);
    }

    @Override
    public String obtainTitle(Context context) {
        this.context = context;
        return context.getString(R.string.app_red_packet);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Casts the host to ConversationActivity; any other host activity throws
        // ClassCastException here.
        String targetId = ((ConversationActivity) fragment.getActivity()).getRoomId();
        Intent intent = new Intent(context, RedPackageSendActivity.class);
        intent.putExtra("targetId",targetId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}

package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for RongCloud IMKit 2.x's RongExtension (not served): the input area under a
 * conversation (text box, send button, plugin buttons), built by the stand-in
 * ConversationFragment.
 */
public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}

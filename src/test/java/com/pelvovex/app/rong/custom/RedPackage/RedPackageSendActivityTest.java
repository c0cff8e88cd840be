package com.pelvovex.app.rong.custom.RedPackage;

import static com.pelvovex.app.rong.ConversationActivityTest.find;
import static com.pelvovex.app.rong.ConversationActivityTest.shows;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.rong.ConversationActivity;
import com.pelvovex.app.rong.RCActionMSG;
import com.pelvovex.app.rong.RCClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPackageSendActivityTest {

    /**
     * Clears the debug flag and destroys the client, so later tests build a client without the red
     * packet.
     */
    @After
    public void release() {
        App.isDebug = false;
        RCClient.getInstance().destroy();
    }

    // a red packet in chat (debug builds only): the chat's 红包 button, the form's checks, the packet shown in the chat, the prank on tapping it
    @Test
    public void sendsAFakeRedPacket() {
        App.isDebug = true;
        RCClient.getInstance().destroy(); // a debug client registers the red packet
        Host.signIn("13800000003");
        // A fresh client is built after sign-in while the flag is set, and is then connected.
        RCClient.getInstance();
        EventBus.getDefault().post(new RCActionMSG("connect"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.pelvovex.app/conversation/private?targetId=1001&title=小林"))).setup().get();
        View root = chat.findViewById(R.id.mFrameLayout);
        for (View b : find(root, Button.class)) {
            if ("红包".contentEquals(((Button) b).getText())) b.performClick();
        }
        Intent form = shadowOf(chat).getNextStartedActivity();
        // The form gets the chat's target id, so the packet goes to that conversation.
        assertEquals("1001", form.getStringExtra("targetId"));
        RedPackageSendActivity a = Robolectric.buildActivity(RedPackageSendActivity.class, form).setup().get();
        // Each row holds a total, a count and the expected toast: both fields empty; a count of 0;
        // and 0.05 split over 10 packets, which gives 0.005 each, below the 0.01 floor.
        String[][] wrong = {{"", "", "请完善表单"}, {"10", "0", "红包总数必须大于0"}, {"0.05", "10", "单个红包的金额必须大于0.01"}};
        for (String[] w : wrong) {
            ((EditText) a.findViewById(R.id.et_total)).setText(w[0]);
            ((EditText) a.findViewById(R.id.et_number)).setText(w[1]);
            a.findViewById(R.id.btn_send).performClick();
            assertEquals(w[2], toast());
        }
        ((EditText) a.findViewById(R.id.et_total)).setText("8.88");
        ((EditText) a.findViewById(R.id.et_number)).setText("1");
        ((EditText) a.findViewById(R.id.et_title)).setText("周末快乐");
        a.findViewById(R.id.btn_send).performClick();
        // A total of 8.88 for one packet with a title passes every check, and the form finishes.
        assertTrue(a.isFinishing());

        // The chat is rebuilt from its own intent so that it loads the sent packet, whose view is
        // ll_msg.
        ConversationActivity again = Robolectric.buildActivity(ConversationActivity.class, chat.getIntent()).setup().get();
        View packet = again.findViewById(R.id.ll_msg);
        assertTrue(shows(packet, "周末快乐") && shows(packet, "领取红包"));
        packet.performClick();
        // Tapping the packet shows a toast instead of opening anything.
        assertEquals("上当了吧,假红包来的,哈哈哈,大傻子...", toast());
    }
}

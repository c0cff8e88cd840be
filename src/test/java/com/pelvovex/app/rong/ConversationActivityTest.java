package com.pelvovex.app.rong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    /**
     * Started with each test instance, and used by the call test to wait for the checkPhoneAuth
     * request.
     */
    private final ServerLog log = ServerLog.start();

    /**
     * The coach opens a user's page (as a feed card's avatar does), taps the message icon, finds the
     * chat titled with the user's name and sends a text.
     */
    static ConversationActivity chatFromUserPage(String userId, String name, String text) {
        // The method is static, so it starts its own ServerLog to wait for the requests its own
        // taps cause.
        ServerLog log = ServerLog.start();
        Host.signIn("13800000003");
        // The role is set after signing in, so the page and the chat run as a coach.
        App.role_current = App.role_coach;
        RCClient.getInstance(); // as the messages tab does, then connects on resume
        EventBus.getDefault().post(new RCActionMSG("connect"));
        // Checked right after the post, which means the connect has finished by then, with the
        // signed-in account's id.
        assertEquals("1003", RongIM.getInstance().getCurrentUserId());
        ChatUserDetailActivity page = Robolectric.buildActivity(ChatUserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatUserDetailActivity.class).putExtra("id", userId)).setup().get();
        // After the user info request goes out, the helper waits until 300 ms of wall-clock time
        // have passed. This gives the page time to apply the reply before the message icon is
        // tapped.
        log.waitFor("api/user/getInfoById");
        long until = System.currentTimeMillis() + 300;
        Host.waitFor(() -> System.currentTimeMillis() > until);
        page.findViewById(R.id.iv_msg).performClick();
        // Tapping the icon sends checkSendMessage with the target's id. Only after that does the
        // page start the conversation intent, hence the wait that follows.
        assertTrue(log.waitFor("api/user/mobile/checkSendMessage").contains("toUserId=" + userId));
        Host.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals("rong://com.pelvovex.app/conversation/private?targetId=" + userId + "&title=" + Uri.encode(name), link.getDataString());
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        assertEquals(name, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) find(chat.findViewById(R.id.mFrameLayout), EditText.class).get(0)).setText(text);
        // The first EditText under the chat frame has already received the text. Every button
        // labelled "发送" is clicked, which sends it.
        for (View b : find(chat.findViewById(R.id.mFrameLayout), Button.class)) {
            if ("发送".contentEquals(((Button) b).getText())) b.performClick();
        }
        return chat;
    }

    /**
     * Walks the tree depth first, adding the root before its children and the children in index
     * order. A view that is not a ViewGroup yields one entry if it matches and none otherwise.
     */
    public static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Matches substrings on every TextView at or below root. Buttons are TextViews, so button
     * labels count as well.
     */
    public static boolean shows(View root, String text) {
        for (View v : find(root, TextView.class)) {
            if (((TextView) v).getText().toString().contains(text)) return true;
        }
        return false;
    }

    // message a user from their page, in a chat titled with their name; the text is kept and shown
    @Test
    public void messagesAUserFromTheirPage() {
        ConversationActivity chat = chatFromUserPage("1004", "小陈", "明天上课吗");
        // The sent text is shown in the open chat's own message list.
        assertTrue(shows(chat.findViewById(R.id.mFrameLayout), "明天上课吗"));
    }

    // calling a user: a call goes out only when the server allows it; here it answers with its tip
    @Test
    public void refusesACallTheServerForbids() {
        Host.signIn("13800000003");
        ChatUserDetailActivity page = Robolectric.buildActivity(ChatUserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatUserDetailActivity.class).putExtra("id", "1001")).setup().get();
        // The call icon sends checkPhoneAuth for the user. Here the server refuses, the page shows
        // its tip as a toast and starts no activity.
        page.findViewById(R.id.iv_call).performClick();
        assertTrue(log.waitFor("api/user/mobile/checkPhoneAuth").contains("1001"));
        Host.waitFor(() -> "对方已设置隐私保护，暂不能拨打电话".equals(Host.toast()));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    // the receiver connects: notification with the sender's name, unread count, and the notification opens the chat
    @Test
    public void notifiesTheReceiver() {
        chatFromUserPage("1001", "小林", "七点见");
        // The sender step left a message for this user, and connecting as them delivers it.
        Host.signIn("13800000001"); // 小林 signs in on this device and the messages tab connects
        EventBus.getDefault().post(new RCActionMSG("connect"));
        assertEquals(1, RCClient.getInstance().getUnReadMsgNum());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor(() -> shadowOf(nm).size() == 1);
        // Id 1003 is the sender's user id, the same one the sending side's connect asserted. The
        // content is the message text and the title is the sender's display name.
        Notification n = shadowOf(nm).getNotification(1003);
        assertEquals("七点见", shadowOf(n).getContentText().toString());
        assertEquals("周教练", shadowOf(n).getContentTitle().toString());
        // The notification's saved intent opens the chat. Opening it shows the message, brings the
        // unread count back to 0 and removes the notification.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertTrue(shows(chat.findViewById(R.id.mFrameLayout), "七点见"));
        assertEquals(0, RCClient.getInstance().getUnReadMsgNum());
        assertEquals(0, shadowOf(nm).size());
    }

    // a group chat shows the group icon, which opens the group's details
    @Test
    public void opensAGroupsDetails() {
        Host.signIn("13800000003");
        // A group link carries the group's targetId and title, just as a private link carries the
        // user's.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.pelvovex.app/conversation/group?targetId=g1&title=燃脂团"))).setup().get();
        assertEquals("燃脂团", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chat.findViewById(R.id.iv_group).performClick();
        assertEquals(com.pelvovex.app.ui.business.msg.chat.GroupDetailActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the message centre reached from the mine tab of a member's main screen. Another user
 * first connects to the chat service, sends one text to user 1001 and logs out, so a message is
 * already waiting before the member signs in. The member's main screen is then started, the
 * envelope icon tapped, and the intent it started built into a NewMessageActivity. The test
 * expects the chat client to be logged in as 1001 and the list frame to show that text, then taps
 * each section row and reads the class name of the next started activity.
 */
package com.pelvovex.app.ui.business.message;

import static com.pelvovex.app.rong.ConversationActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.rong.RCClient;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {

    // the message centre from the mine tab: the chats kept for me (with unread counts), comments, contacts, notices
    @Test
    public void listsMyChatsAndOpensTheSections() {
        // Someone else (周教练, 1003) has written to 小林 (1001) earlier.
        RongIM.connect("1003", new RongIMClient.ConnectCallback() {
            @Override public void onTokenIncorrect() { }
            @Override public void onSuccess(String userId) { }
            @Override public void onError(RongIMClient.ErrorCode code) { }
        });
        RongIM.getInstance().sendMessage(Message.obtain("1001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("周六团课见")),
                null, null, new IRongCallback.ISendMessageCallback() {
                    @Override public void onAttached(Message m) { }
                    @Override public void onSuccess(Message m) { }
                    @Override public void onError(Message m, RongIMClient.ErrorCode code) { }
                });
        // Logging out before the member's main screen starts leaves the current chat user to be
        // set by the app, which the assertion on 1001 then checks.
        RongIM.getInstance().logout();

        MainActivity main = Host.main("13800000001", App.role_member);
        RCClient.getInstance(); // the chat client MainActivity is expected to create (no tab of role 2 creates it)
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.iv_msg).performClick();
        // The activity is built from the intent the tap started, so it gets the same extras the
        // app passed.
        NewMessageActivity a = Robolectric.buildActivity(NewMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1001", RongIM.getInstance().getCurrentUserId());
        // The conversation list loads asynchronously, so the test polls until the frame shows the
        // earlier text instead of asserting at once.
        Host.waitFor(() -> shows(a.findViewById(R.id.mFrameLayout), "周六团课见"));

        a.findViewById(R.id.ll_comment).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_friend).performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_notice).performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

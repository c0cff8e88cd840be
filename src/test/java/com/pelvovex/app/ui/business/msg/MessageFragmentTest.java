package com.pelvovex.app.ui.business.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.widget.RedPointView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private final ServerLog log = ServerLog.start();

    // the messages tab: notifications (order / system, named tabs with the main screen's unread counts) and the private chats, connected to the chat service
    @Test
    public void showsNotificationsAndConnectsTheChat() {
        RongIM.getInstance().logout(); // the chat user of an earlier test is gone, as after a sign-out
        MainActivity main = Host.main("13800000003", App.role_coach);
        View tab = Host.tab(main, MessageFragment.class).getView();
        TabLayout tabs = tab.findViewById(R.id.mTabLayout);
        assertEquals("通知", tabs.getTabAt(0).getText());
        assertEquals("私信", tabs.getTabAt(1).getText());
        ListView list = tab.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(log.waitFor("api/msg/mobile/msgList").contains("msgType=1"));
        Host.waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus().getValue() == 0);
        assertEquals("1003", RongIM.getInstance().getCurrentUserId());

        list.performItemClick(null, 0, 0);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("id"));
        assertTrue(log.waitFor("api/msg/mobile/msgDetail").contains("701"));

        RedPointView system = tab.findViewById(R.id.tv_system);
        assertEquals("系统消息", system.mTextView.getText().toString());
        assertTrue(system.mTextView.isShown() && system.mTextView.getHeight() > 0);
        Host.waitFor(system.tv_num::isShown); // the main screen's first count
        assertEquals("2", system.tv_num.getText().toString());
        tab.findViewById(R.id.tv_system).performClick();
        log.waitFor("api/msg/mobile/updateMsgUnread");
        log.waitFor("api/msg/mobile/msgList", "msgType=2");
    }

    // the messages tab on its own screen (MessageActivity, which nothing starts): the tagged fragment shows a back button that closes it
    @Test
    public void ownScreenHasABackButton() {
        Host.signIn("13800000003");
        MessageActivity a = Robolectric.setupActivity(MessageActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_back).getVisibility());
        a.findViewById(R.id.rl_back).performClick();
        assertTrue(a.isFinishing());
    }
}

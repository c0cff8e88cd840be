package com.pelvovex.app.ui.business.mine.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.mine.ServerLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagePushActivityTest {

    // J57: the switches show the stored flags ("0" is on); a tap saves both push flags only.
    @Test
    public void switchesPushMessages() {
        try (ServerLog log = new ServerLog()) {
            SettingActivity settings = SettingActivityTest.open(Host.main("13800000001", "2"));
            settings.findViewById(R.id.ll_push).performClick();
            MessagePushActivity push = Robolectric.buildActivity(MessagePushActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            View order = push.findViewById(R.id.iv_order);
            View lesson = push.findViewById(R.id.iv_class);
            Host.waitFor(order::isSelected);
            assertFalse(lesson.isSelected());
            lesson.performClick();
            assertTrue(lesson.isSelected());
            Host.waitFor(() -> log.request("api/user/mobile/updatePrivateSetting") != null);
            String sent = log.request("api/user/mobile/updatePrivateSetting");
            assertTrue(sent, sent.contains("messageCourseTip=0") && sent.contains("messsageOrder=0") && !sent.contains("messagePerson"));
        }
    }
}

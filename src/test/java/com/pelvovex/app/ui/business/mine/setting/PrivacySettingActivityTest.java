package com.pelvovex.app.ui.business.mine.setting;

import static org.junit.Assert.assertEquals;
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
public class PrivacySettingActivityTest {

    // J58: the stored choices are marked; a tap marks and saves the new one with the other
    // choice. A gym coach has no "my coach" options.
    @Test
    public void setsWhoMayMessageAndSeeMyPhone() {
        try (ServerLog log = new ServerLog()) {
            SettingActivity settings = SettingActivityTest.open(Host.main("13800000001", "2"));
            settings.findViewById(R.id.ll_privacy).performClick();
            PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            Host.waitFor(() -> privacy.findViewById(R.id.iv_call3).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, privacy.findViewById(R.id.iv_focus1).getVisibility());
            privacy.findViewById(R.id.call2).performClick();
            assertEquals(View.VISIBLE, privacy.findViewById(R.id.iv_call2).getVisibility());
            assertEquals(View.GONE, privacy.findViewById(R.id.iv_call3).getVisibility());
            Host.waitFor(() -> log.request("api/user/mobile/updatePrivateSetting") != null);
            String sent = log.request("api/user/mobile/updatePrivateSetting");
            assertTrue(sent, sent.contains("phonePublicLevel=6") && sent.contains("messagePerson=1") && !sent.contains("messsageOrder"));
        }

        PrivacySettingActivity coach = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, coach.findViewById(R.id.call1).getVisibility());
        SettingActivityTest.open(Host.main("13800000003", "4"));
        coach = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertEquals(View.GONE, coach.findViewById(R.id.call1).getVisibility());
        assertEquals(View.GONE, coach.findViewById(R.id.call2).getVisibility());
    }
}

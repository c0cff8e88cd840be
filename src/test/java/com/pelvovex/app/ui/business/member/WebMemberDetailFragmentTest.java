package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.message.MemberH5MSG;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebMemberDetailFragmentTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K12 (no screen hosts the fragment and nobody posts MemberH5MSG): hosted on the main screen,
    // the message loads the member's H5 page; its follow button follows, its fans link lists
    @Test
    public void loadsMemberPageFollowsAndLists() throws Exception {
        MainActivity main = Host.main("13800000003", "4");
        WebMemberDetailFragment page = new WebMemberDetailFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EventBus.getDefault().post(new MemberH5MSG("1001", 2));
        WebView web = page.getView().findViewById(R.id.mWebView);
        assertEquals(Api.memberH5 + "?userId=1001&userType=2&meId=1003", shadowOf(web).getLastLoadedUrl());
        call(web, "app", "focus", "1");
        Host.waitFor(() -> "关注成功".equals(InBodyActivityTest.toastOrNull()));
        call(web, "burning", "list", "2");
        android.content.Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1001", list.getStringExtra("id"));
        assertEquals(1, list.getIntExtra("type", -1));
    }

    private static void call(WebView web, String bridge, String name, String arg) throws Exception {
        Object o = shadowOf(web).getJavascriptInterface(bridge);
        Method m = o.getClass().getMethod(name, String.class);
        m.setAccessible(true);
        m.invoke(o, arg);
    }
}

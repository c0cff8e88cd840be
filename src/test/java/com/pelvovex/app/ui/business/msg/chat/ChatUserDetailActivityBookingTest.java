/*
 * Checks that a chat profile page starts a booking flow through its WebView's JavaScript bridge.
 * For a coach the bridge call opens a selector dialog whose 1v1 choice fills the 1v1 flow
 * controller; for a registered user it goes straight to the 1v2 flow without a dialog. Both flow
 * controllers are singletons, so each test destroys its controller first to drop state left by
 * earlier tests. createBpm calls the bridge method by reflection on a worker thread and then
 * drains the main looper so the UI work it posts runs.
 */
package com.pelvovex.app.ui.business.msg.chat;

import static com.pelvovex.app.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickAddressActivity;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickTimeActivity;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickCourseActivity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1FinishActivity;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class ChatUserDetailActivityBookingTest {

    // a coach's profile books a 1v1 with this coach (path without the coach step)
    @Test
    public void booksA1v1WithTheCoachOfTheProfile() throws Exception {
        Host.signIn("13800000001");
        // Destroying the singleton first means the coach id and name read below can come only from
        // this booking.
        YK1v1BpmController.getInstance().destroy();
        ChatUserDetailActivity profile = open("1003");
        // The five strings reach createBpm in the same order; the coach's id and name then show up
        // in the controller's params.
        createBpm(profile, "1003", "", "高级教练", "王教练", "2");
        ((YKSelectorDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rl_1v1).performClick();
        next(profile, YKOneToOnePickAddressActivity.class);
        YK1v1BpmParams params = YK1v1BpmController.getInstance().getParams();
        assertEquals("1003", params.getCoachId());
        assertEquals("王教练", params.getCoachName());
        // Each getActivityClass call returns the next step of the flow, so these three calls walk
        // the rest of it in order: time, course, then finish, with no coach step.
        assertEquals(YKOneToOnePickTimeActivity.class, YK1v1BpmController.getInstance().getActivityClass());
        assertEquals(YKOneToOnePickCourseActivity.class, YK1v1BpmController.getInstance().getActivityClass());
        assertEquals(YK1V1FinishActivity.class, YK1v1BpmController.getInstance().getActivityClass());
    }

    // a registered user's profile starts a 1v2 with this friend, without the dialog
    @Test
    public void startsA1v2WithTheFriendOfTheProfile() throws Exception {
        Host.signIn("13800000001");
        YK1v2BpmController.getInstance().destroy();
        ChatUserDetailActivity profile = open("1002");
        // Clears the dialog record so the check below cannot see a dialog from opening the page or
        // from an earlier test.
        ShadowDialog.reset();
        createBpm(profile, "1002", "", "", "阿杰", "注册用户");
        assertFalse(ShadowDialog.getLatestDialog() instanceof YKSelectorDialog);
        next(profile, Yk1v2HomeActivity.class);
        assertEquals("1002", YK1v2BpmController.getInstance().getParams().getFriendId());
        assertEquals("阿杰", YK1v2BpmController.getInstance().getParams().getFriendName());
    }

    private static ChatUserDetailActivity open(String id) {
        // The page gets the profile's user id as its only extra.
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(ChatUserDetailActivity.class, intent).setup().get();
    }

    /** Calls the page's bridge "burning" as the profile page's button does, on the page's own thread as a device's WebView does. */
    private static void createBpm(ChatUserDetailActivity profile, String... args) throws Exception {
        WebView web = profile.findViewById(R.id.mWebView);
        Object bridge = shadowOf(web).getJavascriptInterface("burning");
        Method method = bridge.getClass().getMethod("createBpm", String.class, String.class, String.class, String.class, String.class);
        // The bridge's class need not be public, and without this a reflective call on it could
        // throw IllegalAccessException.
        method.setAccessible(true);
        // The single-thread executor runs the call off the main thread, as a WebView does; get()
        // waits for it to finish and rethrows any failure.
        Executors.newSingleThreadExecutor().submit(() -> method.invoke(bridge, (Object[]) args)).get();
        // Work the bridge posts to the main thread runs only when the looper idles, so the dialog
        // or the next screen exists once this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

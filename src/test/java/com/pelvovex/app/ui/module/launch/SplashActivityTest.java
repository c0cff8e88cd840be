/*
 * Tests the splash screen's routing. A user who has agreed to the privacy terms gets a version
 * check and then the main screen 2 s later, even when the check fails. A user who has not agreed
 * is sent to the guide at once. setAgreed writes the stored agreement flag. waitFrames advances
 * the main looper in 16 ms frames inside Host.waitFor until its condition holds, so that callbacks
 * posted to the main thread get to run.
 */
package com.pelvovex.app.ui.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // INTERNET is granted at install on a device. The loading image spins without end, so
        // frames run only when the test moves the clock.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ShadowChoreographer.setPaused(true);
    }

    private static void setAgreed(boolean agreed) {
        // commit() writes synchronously, so the flag is stored before the next SplashActivity
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(App.signature, Context.MODE_PRIVATE)
                .edit().putBoolean("isAgreePrivacy", agreed).commit();
    }

    /** Runs the main looper a frame at a time until the condition holds. */
    private static void waitFrames(Callable<Boolean> condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.call();
        });
    }

    private static String nextScreen(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void returningUserChecksVersionThenOpensMainAfterTwoSeconds() {
        setAgreed(true);
        // Both values are reset so that the version and coach flag waited for below come from this
        // run rather than an earlier test.
        App.isShowCoachLevel = false;
        GlobalManager.getInstance().setAppSetting(new AppSetting());
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // Waits until the version answer has been stored and the coach flag has been set, both
        // results of the splash screen's requests.
        waitFrames(() -> GlobalManager.getInstance().getAppSetting().getVersion() != null && App.isShowCoachLevel);
        assertEquals("", GlobalManager.getInstance().getAppSetting().getVersion().getAdUrl());
        // Nothing is started before the delay has passed.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Moving the clock 2 s lets the delayed hand-over to the main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunOpensGuideAndFailedVersionCheckStillGoesOn() {
        setAgreed(false);
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        // Without stored agreement the guide opens straight away, before any delay.
        assertEquals(GuideActivity.class.getName(), nextScreen(first));
        assertTrue(first.isFinishing());

        setAgreed(true);
        String getVersion = Api.getVersion;
        // Api.getVersion is a static field, so the change reaches SplashActivity. The finally
        // block restores it so that later tests use the real endpoint.
        Api.getVersion = Api.HOST + "/api/version/noSuchPath";   // the server answers 404
        try {
            SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
            waitFrames(() -> ShadowToast.getLatestToast() != null);
            // The toast uses a custom view, so its text is read from the tv_toast view inside it.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
            assertEquals("没有获取到版本信息", toast.getText().toString());
            // A failed check still leads to the main screen after the same 2 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(MainActivity.class.getName(), nextScreen(activity));
        } finally {
            Api.getVersion = getVersion;
        }
    }
}

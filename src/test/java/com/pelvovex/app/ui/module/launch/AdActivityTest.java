/*
 * Drives the launch ad screen with the choreographer paused and checks each way it leaves for the
 * main screen: the skip button after a full load, the end of the particle animation, the back key
 * once the page has finished, and the 6 s timer. start() builds the screen with the ad URL in its
 * intent. playFrames() advances the main looper in 16 ms steps so animation frames can run. next()
 * and back() read the next started intent and send a back key-down.
 */
package com.pelvovex.app.ui.module.launch;

import static com.pelvovex.app.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /**
     * Any URL will do here; the test only checks that the WebView is told to load it unchanged.
     */
    private static final String AD_URL = "http://ad.fitness-server.example/launch.html";

    @Before
    public void setUp() {
        // Animation frames run only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** The ad screen as SplashActivity starts it when the version's adUrl contains "http". */
    private static AdActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class);
        intent.putExtra("adUrl", AD_URL);
        // setup() takes the activity through create, start, resume and visible, so its views,
        // WebView and animation exist before a test reads them.
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    /** Moves the clock a frame at a time, so the particle animation plays. */
    private static void playFrames(long millis) {
        // Each pass idles the main looper for one 16 ms frame. For example, 2000 ms takes 125
        // passes, and a length that is not a multiple of 16 rounds up to a whole frame.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static Intent next(AdActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean back(AdActivity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void skipOpensMainOnce() {
        AdActivity activity = start();
        WebView webView = activity.findViewById(R.id.mWebView);
        assertEquals(AD_URL, shadowOf(webView).getLastLoadedUrl());
        // Progress 100 through the WebChromeClient stands for a finished load, after which the
        // skip view is expected to be visible.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_jump).getVisibility());

        activity.findViewById(R.id.tv_jump).performClick();
        // getNextStartedActivity removes the intent it returns, so the null check at the end of
        // this test sees only activities started after the click.
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The particle animation ending afterwards starts nothing more.
        playFrames(2000);
        assertNull(next(activity));
    }

    @Test
    public void animationEndTimerAndBackAfterLoadOpenMain() throws InterruptedException {
        AdActivity byAnimation = start();
        assertNull(next(byAnimation));
        playFrames(2000);
        assertEquals(MainActivity.class.getName(), next(byAnimation).getComponent().getClassName());

        // Back does nothing until the page has loaded, then opens the main screen.
        AdActivity byBack = start();
        WebView webView = byBack.findViewById(R.id.mWebView);
        assertTrue(back(byBack));
        assertNull(next(byBack));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, AD_URL);
        assertEquals(View.VISIBLE, byBack.findViewById(R.id.tv_jump).getVisibility());
        assertTrue(back(byBack));
        assertEquals(MainActivity.class.getName(), next(byBack).getComponent().getClassName());

        // With the animation held (the clock stands still), the 6 s timer opens the main screen.
        AdActivity byTimer = start();
        // The clock is not moved here, so no frames run. The loop sleeps in 100 ms steps, at most
        // 100 times (about 10 s of real time), and stops once an intent can be peeked. Peeking
        // leaves the intent in place for next() below.
        for (int i = 0; i < 100 && shadowOf(byTimer).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(MainActivity.class.getName(), next(byTimer).getComponent().getClassName());
        assertTrue(byTimer.isFinishing());
    }
}

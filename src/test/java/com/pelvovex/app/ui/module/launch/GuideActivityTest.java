/*
 * Tests the first-run guide's privacy gate. setUp clears the preferences file named by
 * App.signature and the static App.isAgreePrivacy flag before building the guide, so each test
 * starts as a user who has not agreed. pagerLocked() sends a synthetic touch to the pager's touch
 * listener to tell whether swiping is blocked. The tests check that agreeing stores the choice,
 * hides the privacy panel and unlocks both pager and start button. They also check that each of
 * the two links in the privacy text opens its own screen, and that disagreeing closes the guide.
 */
package com.pelvovex.app.ui.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private SharedPreferences prefs;
    private GuideActivity activity;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(App.signature, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the cleared values are in place before the activity
        // reads them during setupActivity.
        prefs.edit().clear().commit();
        // The static flag keeps its value between tests in the same process, so it is reset along
        // with the stored one.
        App.isAgreePrivacy = false;
        activity = Robolectric.setupActivity(GuideActivity.class);
    }

    /** Whether the pager's touch listener swallows a touch, i.e. swiping is blocked. */
    private boolean pagerLocked() {
        View pager = activity.findViewById(R.id.vp_guide);
        // A touch listener that returns true consumes the event, which here means the pager cannot
        // be swiped. A single down event at (10, 10) is enough, since only the return value is
        // read.
        return shadowOf(pager).getOnTouchListener().onTouch(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void agreeUnlocksGuideAndStartOpensMain() {
        // All four guide pages are present from the start, even while swiping is blocked.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.vp_guide)).getAdapter().getCount());
        assertTrue(pagerLocked());
        activity.findViewById(R.id.tv_button).performClick();
        // Before the user agrees, the start button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tv_agree).performClick();
        assertTrue(prefs.getBoolean("isAgreePrivacy", false));
        assertTrue(App.isAgreePrivacy);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_privacy).getVisibility());
        assertFalse(pagerLocked());

        activity.findViewById(R.id.tv_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenTheirScreensAndDisagreeCloses() {
        TextView privacy = activity.findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) privacy.getText();
        // The ranges are character offsets in the privacy text. The user-agreement link covers 10
        // characters, from 52 to 62. The single joining character sits at 62, and the
        // privacy-policy link covers 6 characters, from 63 to 69. getSpans returns the clickable
        // spans that overlap each range.
        ClickableSpan[] user = text.getSpans(52, 62, ClickableSpan.class);
        ClickableSpan[] policy = text.getSpans(63, 69, ClickableSpan.class);
        assertEquals("《用户服务使用协议》", text.subSequence(text.getSpanStart(user[0]), text.getSpanEnd(user[0])).toString());
        assertEquals("和", text.subSequence(62, 63).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(policy[0]), text.getSpanEnd(policy[0])).toString());

        user[0].onClick(privacy);
        assertEquals(UserProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        policy[0].onClick(privacy);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals(Api.privacy, web.getStringExtra("url"));
        assertEquals("隐私政策", web.getStringExtra("title"));

        activity.findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing finishes the screen without storing agreement, so the key stays unset after
        // setUp's clear.
        assertFalse(prefs.getBoolean("isAgreePrivacy", false));
    }
}

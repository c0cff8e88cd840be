package com.pelvovex.app.ui.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchByH5ActivityTest {

    @Test
    public void burningLinkClosesOpenScreensAndRestartsAtSplash() {
        Application app = RuntimeEnvironment.getApplication();
        UserProtocolActivity open = Robolectric.setupActivity(UserProtocolActivity.class);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("burning://open?type=1&id=2"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the package manager, so this assertion follows the manifest's
        // intent filter for the scheme and the BROWSABLE category.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(LaunchByH5Activity.class.getName(), target.activityInfo.name);

        // Setting the resolved name as the component builds the activity from the same intent that
        // was resolved, with its data and category kept.
        link.setComponent(new ComponentName(app, target.activityInfo.name));
        LaunchByH5Activity activity = Robolectric.buildActivity(LaunchByH5Activity.class, link).setup().get();
        // A screen opened before the link is expected to be finishing once the link has been
        // handled.
        assertTrue(open.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

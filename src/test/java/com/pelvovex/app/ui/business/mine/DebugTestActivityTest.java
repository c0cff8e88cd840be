package com.pelvovex.app.ui.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.identify.SignNameActivity;
import com.pelvovex.app.ui.module.setting.PermissionActivity;
import com.pelvovex.libzxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTestActivityTest {

    @After
    public void release() {
        App.isDebug = false;
    }

    // J51: a debug build's shortcuts row; a shortcut opens its screen, a scan's text is shown; help
    // then has the permission row.
    @Test
    public void debugBuildOffersShortcuts() {
        MainActivity main = Host.main("13800000002", "1");
        assertEquals(View.GONE, Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_debug).getVisibility());
        App.isDebug = true;
        main = Host.main("13800000002", "1");
        View mine = Host.tab(main, NewMineFragment.class).getView();
        mine.findViewById(R.id.ll_debug).performClick();
        DebugTestActivity debug = Robolectric.buildActivity(DebugTestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        debug.findViewById(R.id.tv_sign).performClick();
        assertEquals(SignNameActivity.class.getName(), shadowOf(debug).getNextStartedActivity().getComponent().getClassName());
        debug.findViewById(R.id.tv_scan_code).performClick();
        Intent scan = shadowOf(debug).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(debug).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "COURSE-7"));
        assertEquals("COURSE-7", Screens.text(debug.getWindow().getDecorView(), R.id.mTextView));

        mine.findViewById(R.id.ll_help).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.tv_permission).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}

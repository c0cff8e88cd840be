package com.pelvovex.app.ui.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.protocol.RegisterProtocolActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    // J46, J92: help opens the tutorial and privacy pages and the two agreements; the permission
    // row is for debug builds only.
    @Test
    public void opensHelpPagesAndAgreements() {
        MainActivity main = Host.main("13800000002", "1");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_help).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, help.findViewById(R.id.tv_permission).getVisibility());
        help.findViewById(R.id.tv_help).performClick();
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("新手教程", page.getStringExtra("title"));
        help.findViewById(R.id.tv_privacy).performClick();
        page = shadowOf(help).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("privacy.html"));
        help.findViewById(R.id.tv_user_protocol).performClick();
        assertEquals(UserProtocolActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        help.findViewById(R.id.tv_register_protocol).performClick();
        assertEquals(RegisterProtocolActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    // J47: about us shows its text and the version.
    @Test
    public void showsAboutUs() {
        MainActivity main = Host.main("13800000002", "1");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_aboutUs).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = about.getWindow().getDecorView();
        assertTrue(Screens.text(root, R.id.tv_content).startsWith("关于我们\n"));
        assertTrue(Screens.text(root, R.id.tv_version).startsWith("当前版本:v"));
    }
}

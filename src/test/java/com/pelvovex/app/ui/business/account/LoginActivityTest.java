/*
 * Tests password login on LoginActivity. Before each test, @Before clears the user, settings and
 * privacy flag held in GlobalManager and App, because that state outlives a single test. A good
 * login starts MainActivity, stores the user and, with remember ticked, the account, then toasts.
 * A wrong password shows the server's message and stores nothing.
 */
package com.pelvovex.app.ui.business.account;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void signedOut() {
        GlobalManager.getInstance().setUserInfo(null);
        GlobalManager.getInstance().setAppSetting(new AppSetting());
        App.isAgreePrivacy = false;
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.ll_remember).performClick();
        // The row toggles its icon's selected state, and this state is why the account is saved in
        // AppSetting below.
        assertTrue(activity.findViewById(R.id.iv_remember).isSelected());
        login(activity, "13800000001", "123456");
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored user's id belongs to the phone that signed in.
        assertEquals("1001", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
        assertEquals("13800000001", GlobalManager.getInstance().getAppSetting().getAccount());
        assertEquals("登陆成功!", toast());
    }

    @Test
    public void showsTheServersMessageForAWrongPassword() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        login(activity, "13800000001", "000000");
        // The reply arrives asynchronously, so the test waits for any toast and then checks that
        // it carries the server's text.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(GlobalManager.getInstance().getUserInfo());
    }

    private static void login(LoginActivity activity, String phone, String password) {
        ((MyEditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((MyEditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
    }
}

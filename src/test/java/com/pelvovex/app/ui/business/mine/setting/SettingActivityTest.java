package com.pelvovex.app.ui.business.mine.setting;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.account.ChangePasswordActivity;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static SettingActivity open(MainActivity main) {
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_set).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // J52, J54: the settings rows open their screens, the system's page of the app, and the
    // password change in its settings form.
    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity settings = open(Host.main("13800000001", "2"));
        settings.findViewById(R.id.ll_permission).performClick();
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.pelvovex.app", system.getDataString());
        settings.findViewById(R.id.ll_change_password).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getIntExtra("flag", 0));
        settings.findViewById(R.id.ll_push).performClick();
        assertEquals(MessagePushActivity.class.getName(), next(settings));
        settings.findViewById(R.id.ll_privacy).performClick();
        assertEquals(PrivacySettingActivity.class.getName(), next(settings));
        settings.findViewById(R.id.ll_update_pay_pwd).performClick();
        assertEquals(UpdatePayPwdActivity.class.getName(), next(settings));
    }

    // J53: sign out forgets the role; the settings close and the main screen opens the login.
    @Test
    public void signsOut() {
        MainActivity main = Host.main("13800000001", "2");
        SettingActivity settings = open(main);
        settings.findViewById(R.id.tv_exit).performClick();
        assertEquals("正在退出登录...", toast());
        assertTrue(settings.isFinishing());
        assertNull(GlobalManager.getInstance().getAppSetting().getExitRoleType());
        assertEquals(LoginActivity.class.getName(), next(main));
    }
}

/*
 * Tests the settings screen and the screens its rows open, each time for a freshly signed-in user.
 * settings() taps the settings row of the mine tab and builds SettingActivity from the intent the
 * main screen started. open() does the same for one settings row and a given screen type.
 * ServerLog captures the requests, and the server fixture from Host hands out the verification
 * codes it issued, so code-gated forms can be completed.
 */
package com.pelvovex.app.ui.business.mine.setting;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.account.ChangePasswordActivity;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static SettingActivity settings(MainActivity main) {
        // Host.tab selects the mine tab of this main screen; the intent its settings row queues is
        // taken from the main activity, not from the fragment.
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_set).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The screen that this row of the settings opens. */
    static <T extends Activity> T open(SettingActivity settings, int row, Class<T> type) {
        // The click queues the intent first; building then runs the screen's full lifecycle, so
        // its views and first requests exist before the caller reads them.
        settings.findViewById(row).performClick();
        return Robolectric.buildActivity(type, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    // the system's page of the app, the password change in its settings form;
    // sign out forgets the role, closes the settings and the main screen opens the login.
    @Test
    public void opensSystemPageAndPasswordAndSignsOut() {
        MainActivity main = Host.main("13800000001", "2");
        SettingActivity settings = settings(main);
        settings.findViewById(R.id.ll_permission).performClick();
        // The permission row opens the system's app details page, which is recognised only by the
        // intent action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.ll_change_password).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        // The screen is started with flag 1; getIntExtra falls back to 0, so an absent extra would
        // fail this check.
        assertEquals(1, change.getIntExtra("flag", 0));

        // Sign-out shows its toast and finishes the settings during the click itself, so the
        // checks below need no waiting.
        settings.findViewById(R.id.tv_exit).performClick();
        assertEquals("正在退出登录...", toast());
        assertTrue(settings.isFinishing());
        // Sign-out clears the stored exit role type in the global app setting to null.
        assertNull(GlobalManager.getInstance().getAppSetting().getExitRoleType());
        // The login screen is started from the main activity, not from the settings.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // a code sent to my own phone, then a six-digit payment password; a short code or
    // password is refused first.
    @Test
    public void setsThePaymentPassword() {
        ServerLog log = ServerLog.start();
        UpdatePayPwdActivity pay = open(settings(Host.main("13800000001", "2")), R.id.ll_update_pay_pwd, UpdatePayPwdActivity.class);
        View submit = pay.findViewById(R.id.tv_submit);
        // An empty code is refused before the password is looked at.
        submit.performClick();
        assertEquals("请输入正确的验证码", toast());
        TextView code = pay.findViewById(R.id.tv_code);
        code.performClick();
        // The button label turns into a countdown ending in the resend suffix once the code
        // request is answered, which shows the server now holds a code for this phone.
        Host.waitFor(() -> code.getText().toString().endsWith("后重发"));
        ((MyEditText) pay.findViewById(R.id.et_code)).setText(Host.server().code("13800000001"));
        EditText password = pay.findViewById(R.id.mPayPwdEditText);
        // Five digits are refused with the numeric password prompt; the six digits below pass and
        // are sent as newPwd.
        password.setText("12345");
        submit.performClick();
        assertEquals("请输入数字支付密码", toast());
        password.setText("135790");
        submit.performClick();
        Host.waitFor(pay::isFinishing);
        assertTrue(Screens.toasts().contains("修改支付密码成功!"));
        assertTrue(log.request("api/user/mobile/updatePayPwd").contains("newPwd=135790"));
    }

    // the new number gets a code; the change signs me out. A short number or code is
    // refused. The last step (not reached by the present code) signs out too.
    @Test
    public void changesTheBoundPhone() {
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000001", "2");
        SettingActivity settings = settings(main);
        UpdatePhoneActivity phone = open(settings, R.id.ll_update_phone, UpdatePhoneActivity.class);
        // Opening the phone change finishes the settings screen straight away.
        assertTrue(settings.isFinishing());
        MyEditText number = phone.findViewById(R.id.et_phone);
        MyEditText code = phone.findViewById(R.id.et_code);
        TextView send = phone.findViewById(R.id.tv_code);
        // A seven-digit number is refused before any code is requested.
        number.setText("1390000");
        send.performClick();
        assertEquals("请输入正确的手机号", toast());
        number.setText("13900000009");
        send.performClick();
        Host.waitFor(() -> send.getText().toString().endsWith("后重发"));
        // A two-digit code is refused before the change is sent.
        code.setText("12");
        phone.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的验证码", toast());
        code.setText(Host.server().code("13900000009"));
        phone.findViewById(R.id.tv_next).performClick();
        Host.waitFor(phone::isFinishing);
        assertTrue(Screens.toasts().contains("修改绑定手机成功,请重新登录..."));
        assertTrue(log.request("api/user/updatePhone").contains("newPhoneNum=13900000009"));
        // After the change the main screen starts the login screen, as it does on sign-out.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Signs in again so the finish screen, started directly without an intent, has a signed-in
        // user.
        Host.signIn("13800000001");
        UpdatePhoneFinishActivity finish = Robolectric.setupActivity(UpdatePhoneFinishActivity.class);
        finish.findViewById(R.id.tv_commit).performClick();
        assertTrue(Screens.toasts().contains("修改成功!请用新手机号重新登录"));
    }

    // push switches show the stored flags ("0" is on) and a tap saves the push flags
    // only; privacy marks the stored choices and a tap saves the new one with the other choice.
    // A gym coach has no "my coach" options.
    @Test
    public void setsPushAndPrivacy() {
        ServerLog log = ServerLog.start();
        SettingActivity settings = settings(Host.main("13800000001", "2"));
        MessagePushActivity push = open(settings, R.id.ll_push, MessagePushActivity.class);
        View order = push.findViewById(R.id.iv_order);
        View lesson = push.findViewById(R.id.iv_class);
        // The push flags load asynchronously; order starts selected and lesson does not, matching
        // the fixture's stored flags.
        Host.waitFor(order::isSelected);
        assertFalse(lesson.isSelected());
        lesson.performClick();
        Host.waitFor(() -> log.request("api/user/mobile/updatePrivateSetting") != null);
        String sent = log.request("api/user/mobile/updatePrivateSetting");
        // Tapping lesson turns it on, so both message flags go out as 0; the personal message flag
        // must be absent because this screen sends the push flags only.
        assertTrue(sent, sent.contains("messageCourseTip=0") && sent.contains("messsageOrder=0") && !sent.contains("messagePerson"));

        PrivacySettingActivity privacy = open(settings, R.id.ll_privacy, PrivacySettingActivity.class);
        // The third call mark turning visible shows that the stored privacy choices have loaded.
        Host.waitFor(() -> privacy.findViewById(R.id.iv_call3).getVisibility() == View.VISIBLE);
        privacy.findViewById(R.id.call2).performClick();
        // Choosing the second option hides the third mark at once, before any request returns.
        assertEquals(View.GONE, privacy.findViewById(R.id.iv_call3).getVisibility());
        // The log joins every request to this path, so the wait looks for the privacy save next to
        // the earlier push save; that save also carries the message person choice as 1.
        Host.waitFor(() -> log.request("api/user/mobile/updatePrivateSetting").contains("phonePublicLevel=6"));
        assertTrue(log.request("api/user/mobile/updatePrivateSetting").contains("messagePerson=1"));
        // A second fixture account, a gym coach, gets its own main screen and settings, on which
        // the first two call options are hidden.
        PrivacySettingActivity coach = open(settings(Host.main("13800000003", "4")), R.id.ll_privacy, PrivacySettingActivity.class);
        assertEquals(View.GONE, coach.findViewById(R.id.call1).getVisibility());
        assertEquals(View.GONE, coach.findViewById(R.id.call2).getVisibility());
    }
}

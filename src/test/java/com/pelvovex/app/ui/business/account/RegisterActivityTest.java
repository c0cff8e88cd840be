/*
 * Drives the registration screen under Robolectric. The first test sends a code, registers with
 * it, lands on the choose-test screen and carries on into the questionnaire. The second test walks
 * the form checks one at a time until only the server can reject the input. Each test gets a
 * freshly set up activity from open. The private helpers fill the MyEditText fields and tap
 * register, so each register call keeps whatever the other fields already hold.
 */
package com.pelvovex.app.ui.business.account;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.test.ChooseTestActivity;
import com.pelvovex.app.ui.business.test.FirstQuestionActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(RegisterActivity.class);
    }

    @Test
    public void registersANewPhoneAndStartsOnboarding() {
        TextView code = activity.findViewById(R.id.tv_code);
        text(R.id.et_phone, "13800000009");
        code.performClick();
        // The send-code view turns unclickable once the request is under way, so waiting for that
        // keeps register from racing the code request.
        Host.waitFor(() -> !code.isClickable());
        // Registers with the code Host.server() reports for this number, which the server then
        // accepts.
        register(Host.server().code("13800000009"), "123456");
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("恭喜!注册成功", toast());

        // the screen a new user lands on: choosing "member" leads to the questionnaire
        ChooseTestActivity choose = Robolectric.buildActivity(ChooseTestActivity.class, next).setup().get();
        choose.findViewById(R.id.iv_member).performClick();
        Host.waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent first = shadowOf(choose).getNextStartedActivity();
        assertEquals(FirstQuestionActivity.class.getName(), first.getComponent().getClassName());
        // The token handed to the choose screen must reach the questionnaire unchanged.
        assertEquals(next.getStringExtra("token"), first.getStringExtra("token"));
    }

    @Test
    public void checksTheFormAndShowsTheServersMessageForAWrongCode() {
        text(R.id.et_phone, "138");
        activity.findViewById(R.id.tv_code).performClick();
        // A three-digit number is refused before any code request goes out.
        assertEquals("请输入正确的手机号", toast());
        // With the phone still invalid, register answers with the form message rather than a
        // password one.
        register("1", "123456");
        assertEquals("请完善表单", toast());
        text(R.id.et_phone, "13800000008");
        // With a valid phone, five characters fail the password rule and nineteen fail it too,
        // while six pass, so the accepted length starts at six.
        register("1", "12345");
        assertEquals("请按照提示设置密码", toast());
        // Clears the last toast so the identical message that follows proves a new toast and not
        // the earlier one.
        ShadowToast.reset();
        register("1", "1234567890123456789");
        assertEquals("请按照提示设置密码", toast());
        ShadowToast.reset();
        register("1", "123456");
        // This answer needs the server, so the test waits for a toast; the reset above is what
        // makes a non-null toast new.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", toast());
        // A rejected code must not move the user on.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Fields set here stay set between calls, so a later call only changes what it passes.
     */
    private void register(String code, String password) {
        text(R.id.et_code, code);
        text(R.id.et_password, password);
        activity.findViewById(R.id.tv_register).performClick();
    }

    private void text(int id, String text) {
        ((MyEditText) activity.findViewById(id)).setText(text);
    }
}

/*
 * Tests code login on LoginByCodeActivity, with each test opening a fresh activity after clearing
 * privacy consent. sendCode is shared: it enters a phone, taps the code button and waits until the
 * button is disabled, which means the send was accepted and the countdown started. Where a login
 * goes depends on the account. One account is sent to SetPasswordActivity with its user object.
 * Another first gets a privacy popup and reaches ChooseTestActivity only after agreeing.
 */
package com.pelvovex.app.ui.business.account;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.ui.business.test.ChooseTestActivity;
import com.pelvovex.app.widget.MyEditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginByCodeActivityTest {
    private LoginByCodeActivity activity;

    @Before
    public void open() {
        // Consent is cleared before the activity is created, so the privacy popup path can be
        // reached.
        App.isAgreePrivacy = false;
        activity = Robolectric.setupActivity(LoginByCodeActivity.class);
    }

    @Test
    public void logsInByCodeAndSetsAPasswordFirst() {
        TextView code = sendCode("13800000003");
        assertTrue(code.getText().toString().endsWith("s后重发"));
        // Advancing the main looper's clock by 60 seconds runs the countdown to its end and
        // restores the button's text. The code is still accepted afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        login(Host.server().code("13800000003"));
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The user object travels as a Serializable extra, so the password screen knows which
        // account it is for.
        assertEquals("1003", ((BurningUserBO) next.getSerializableExtra("user")).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksToAcceptThePrivacyPolicyFirst() {
        sendCode("13800000002");
        login(Host.server().code("13800000002"));
        Host.waitFor(() -> Host.popup() != null);
        PopupWindow pop = Host.popup();
        // Nothing starts while the popup is open. Tapping tv_agree starts the next screen with a
        // token extra and finishes this one.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        pop.getContentView().findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseTestActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksThePhoneAndShowsTheServersMessageForAWrongCode() {
        ((MyEditText) activity.findViewById(R.id.et_phone)).setText("1380000000");
        // A ten-digit phone fails the local check before any request.
        activity.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        // Clearing the toasts makes the wait below stop only at the server's reply, not at the
        // earlier toast.
        ShadowToast.reset();
        ((MyEditText) activity.findViewById(R.id.et_phone)).setText("13800000003");
        // A one-digit code is sent as is, and the server rejects it with its own message.
        login("1");
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Asks for a code for this phone and waits until the button counts down. */
    private TextView sendCode(String phone) {
        // Returned so that callers can check its countdown text.
        TextView code = activity.findViewById(R.id.tv_code);
        ((MyEditText) activity.findViewById(R.id.et_phone)).setText(phone);
        code.performClick();
        Host.waitFor(() -> !code.isClickable());
        return code;
    }

    private void login(String code) {
        ((MyEditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.tv_login).performClick();
    }
}

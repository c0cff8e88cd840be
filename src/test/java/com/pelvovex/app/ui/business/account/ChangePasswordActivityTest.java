/*
 * Covers both modes of ChangePasswordActivity. By default it resets a password with phone, SMS
 * code and new password, then posts a sign-out event and finishes. With a "flag" extra of 1 it
 * shows a different title and button text. Form checks run on the button taps and answer with
 * toasts. SignOut is registered on the default EventBus to capture the RoleChangeMSG the screen
 * posts.
 */
package com.pelvovex.app.ui.business.account;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /** Hears the sign-out signal the screen posts. */
    public static class SignOut {
        /**
         * Stays null until an event arrives, which is what the test waits on.
         */
        RoleChangeMSG message;

        @Subscribe
        public void onEvent(RoleChangeMSG message) {
            this.message = message;
        }
    }

    @Test
    public void resetsThePasswordBySmsAndSignsOut() {
        SignOut signOut = new SignOut();
        EventBus.getDefault().register(signOut);
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        TextView code = activity.findViewById(R.id.tv_code);
        text(activity, R.id.et_phone, "13800000001");
        code.performClick();
        // The code button stops being clickable once the send succeeds. Host.server().code then
        // reads the code issued for that phone.
        Host.waitFor(() -> !code.isClickable());
        text(activity, R.id.et_code, Host.server().code("13800000001"));
        text(activity, R.id.et_password, "654321");
        activity.findViewById(R.id.tv_find).performClick();
        Host.waitFor(() -> signOut.message != null);
        // Unregistered right after the event so it hears nothing later. A RoleChangeMSG with a
        // null role is the sign-out.
        EventBus.getDefault().unregister(signOut);
        assertNull(signOut.message.getRole());
        assertTrue(activity.isFinishing());
        assertEquals("密码修改成功,请使用新的密码登录", toast());
    }

    @Test
    public void checksTheFormAndNamesTheChangeFromTheSettings() {
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        text(activity, R.id.et_phone, "138");
        activity.findViewById(R.id.tv_code).performClick();
        // The three-digit phone fails the check on the code button before any request. Then
        // tapping tv_find with an empty code and password fails the form check.
        assertEquals("请输入正确的手机号", toast());
        activity.findViewById(R.id.tv_find).performClick();
        assertEquals("请完善表单", toast());
        text(activity, R.id.et_phone, "13800000001");
        text(activity, R.id.et_password, "123456");
        // The next expected toast has the same text, so the reset proves that this click showed a
        // new one.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_find).performClick();
        assertEquals("请完善表单", toast());
        text(activity, R.id.et_code, "1");
        // A five-character password gets the password-rule toast, while the six-character one in
        // the reset test passes.
        text(activity, R.id.et_password, "12345");
        activity.findViewById(R.id.tv_find).performClick();
        assertEquals("请按照提示设置密码", toast());

        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("flag", 1);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, fromSettings).setup().get();
        assertEquals("修改登陆密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("提交", ((TextView) change.findViewById(R.id.tv_find)).getText().toString());
    }

    private static void text(ChangePasswordActivity activity, int id, String text) {
        ((MyEditText) activity.findViewById(id)).setText(text);
    }
}

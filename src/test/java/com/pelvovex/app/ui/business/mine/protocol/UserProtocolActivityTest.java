/*
 * Checks that the user agreement screen shows its text and that its register row starts the
 * register agreement screen, which shows its own text. Both screens use the same content view id,
 * so one lookup reads either screen.
 */
package com.pelvovex.app.ui.business.mine.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelvovex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    @Test
    public void showsUserAgreementAndOpensRegisterAgreement() {
        UserProtocolActivity user = Robolectric.setupActivity(UserProtocolActivity.class);
        String text = ((TextView) user.findViewById(R.id.tv_content)).getText().toString();
        // The whole text is the failure message, so a failed check shows what the screen
        // displayed; only the leading title line and its newline are compared.
        assertTrue(text, text.startsWith("用户服务使用协议\n"));

        user.findViewById(R.id.tv_user_register).performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(RegisterProtocolActivity.class.getName(), next.getComponent().getClassName());

        RegisterProtocolActivity register = Robolectric.buildActivity(RegisterProtocolActivity.class, next).setup().get();
        text = ((TextView) register.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("注册协议\n"));
    }
}

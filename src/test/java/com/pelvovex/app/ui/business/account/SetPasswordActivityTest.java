/*
 * Checks the screen where a coach sets a password after logging in by code. A valid matching pair
 * stores the user and opens the main screen, while short, overlong or mismatched pairs only raise
 * an error toast. open signs in through Host, then clears GlobalManager's user so the success test
 * can see the screen store it again.
 */
package com.pelvovex.app.ui.business.account;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    private SetPasswordActivity activity;

    /** Opened as LoginBpmUtil opens it after the coach's first login by code. */
    @Before
    public void open() {
        BurningUserBO user = Host.signIn("13800000003");
        // Without this, the user stored by signIn would make the id check pass whether or not the
        // screen saves one.
        GlobalManager.getInstance().setUserInfo(null);
        // The signed-in user travels to the screen as the "user" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra("user", user);
        activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void setsAPasswordAndEntersTheApp() {
        ensure("654321", "654321");
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored id is the one of the user passed in, the one signIn returned for this number.
        assertEquals("1003", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
        assertEquals("设置密码成功", toast());
    }

    @Test
    public void rejectsAPasswordOutOfRangeOrNotRepeated() {
        // Five and nineteen characters fall outside the accepted length; the third pair is in
        // range but differs in its last digit.
        String[][] wrong = {{"12345", "12345"}, {"1234567890123456789", "1234567890123456789"}, {"123456", "123457"}};
        for (String[] pair : wrong) {
            // All three pairs share one message, so each pair must raise its own new toast.
            ShadowToast.reset();
            ensure(pair[0], pair[1]);
            assertEquals("参数填写错误", toast());
        }
        // No pair may open the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void ensure(String password, String again) {
        ((MyEditText) activity.findViewById(R.id.et_pwd)).setText(password);
        ((MyEditText) activity.findViewById(R.id.et_pwd2)).setText(again);
        activity.findViewById(R.id.tv_ensure).performClick();
    }
}

package com.pelvovex.app.ui.business.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((MyEditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        ((MyEditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        Host.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || GlobalManager.getInstance().getUserInfo() != null);
        assertEquals("1001", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
    }
}

package com.pelvovex.app.ui.business.mine.setting;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.ui.business.mine.ServerLog;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {

    // J56: the new number gets a code; the change signs me out. A short number or code is refused.
    @Test
    public void changesTheBoundPhone() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000001", "2");
            SettingActivity settings = SettingActivityTest.open(main);
            settings.findViewById(R.id.ll_update_phone).performClick();
            assertTrue(settings.isFinishing());
            UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            assertTrue(Screens.text(phone.getWindow().getDecorView(), R.id.tv_tip).endsWith("当前账号为:13800000001"));
            MyEditText number = phone.findViewById(R.id.et_phone);
            MyEditText code = phone.findViewById(R.id.et_code);
            TextView send = phone.findViewById(R.id.tv_code);
            number.setText("1390000");
            send.performClick();
            assertEquals("请输入正确的手机号", toast());
            number.setText("13900000009");
            send.performClick();
            Host.waitFor(() -> send.getText().toString().endsWith("后重发"));
            code.setText("12");
            phone.findViewById(R.id.tv_next).performClick();
            assertEquals("请输入正确的验证码", toast());
            code.setText(Host.server().code("13900000009"));
            phone.findViewById(R.id.tv_next).performClick();
            Host.waitFor(phone::isFinishing);
            assertTrue(Screens.toasts().contains("修改绑定手机成功,请重新登录..."));
            assertTrue(log.request("api/user/updatePhone").contains("newPhoneNum=13900000009"));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // J56: the last step of a change (not reached by the present code) signs out too.
    @Test
    public void finishStepSignsOut() {
        Host.signIn("13800000001");
        UpdatePhoneFinishActivity finish = Robolectric.setupActivity(UpdatePhoneFinishActivity.class);
        finish.findViewById(R.id.tv_commit).performClick();
        assertTrue(Screens.toasts().contains("修改成功!请用新手机号重新登录"));
        assertTrue(finish.isFinishing());
    }
}

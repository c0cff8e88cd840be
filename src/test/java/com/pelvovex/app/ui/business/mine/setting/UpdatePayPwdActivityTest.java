package com.pelvovex.app.ui.business.mine.setting;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.mine.ServerLog;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePayPwdActivityTest {

    // J55: a code sent to my own phone, then a six-digit payment password; short code or
    // password are refused first.
    @Test
    public void setsThePaymentPassword() {
        try (ServerLog log = new ServerLog()) {
            SettingActivity settings = SettingActivityTest.open(Host.main("13800000001", "2"));
            settings.findViewById(R.id.ll_update_pay_pwd).performClick();
            UpdatePayPwdActivity pay = Robolectric.buildActivity(UpdatePayPwdActivity.class,
                    org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
            TextView submit = pay.findViewById(R.id.tv_submit);
            submit.performClick();
            assertEquals("请输入正确的验证码", toast());

            TextView code = pay.findViewById(R.id.tv_code);
            code.performClick();
            Host.waitFor(() -> code.getText().toString().endsWith("后重发"));
            ((MyEditText) pay.findViewById(R.id.et_code)).setText(Host.server().code("13800000001"));
            EditText password = pay.findViewById(R.id.mPayPwdEditText);
            password.setText("12345");
            submit.performClick();
            assertEquals("请输入数字支付密码", toast());
            password.setText("135790");
            submit.performClick();
            Host.waitFor(pay::isFinishing);
            assertEquals("修改支付密码成功!", toast());
            String sent = log.request("api/user/mobile/updatePayPwd");
            assertTrue(sent, sent.contains("phoneNum=13800000001") && sent.contains("newPwd=135790"));
        }
    }
}

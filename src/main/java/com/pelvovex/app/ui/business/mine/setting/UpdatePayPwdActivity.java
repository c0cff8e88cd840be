/*
 * Changes the payment password, checked by an SMS code sent to the logged-in user's own phone. The
 * phone number is read once from the user info and used for both requests. Tapping the code button
 * requests a code and, only on success, starts a 60-second countdown on that button. Submitting
 * checks the lengths of the code and password locally, posts them, and closes the screen on
 * success. The countdown is cancelled in onDestroy.
 */
package com.pelvovex.app.ui.business.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.PayPwdEditText;

/**
 * 更换支付密码
 */
public class UpdatePayPwdActivity extends BaseActivity implements View.OnClickListener, DataListener {

    /**
     * Request codes compared in onSuccess: 1 for sending the code and 200 for the password update.
     */
    private final int updatePayPwd = 200, sendCheckCode = 1;
    private TextView tv_code, tv_submit;
    private MyEditText et_code;
    private TimeCount time;
    private PayPwdEditText mPayPwdEditText;
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_pay_pwd);
        setWhiteStatusFullStatus();

        mPayPwdEditText = getViewById(R.id.mPayPwdEditText);

        et_code = getViewById(R.id.et_code);
        tv_code = getViewById(R.id.tv_code);
        tv_submit = getViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Counts down 60 * 1000 ms in 1000 ms steps, shown on tv_code with the suffix "后重发".
        time = new TimeCount(60 * 1000, 1000, tv_code, 0, 0, "后重发");
        // Both the code request and the update use this stored number, never typed input.
        phone = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getPhone();
    }

    /**
     * 修改支付密码
     */
    private void updatePayPwd() {
        // Only lengths are checked: exactly 4 characters for the code and exactly 6 for the
        // password. The code is checked first, so its toast wins when both are wrong.
        if (et_code.getText() != null && et_code.getText().length() == 4) {
            if (mPayPwdEditText.getText() != null && mPayPwdEditText.getText().length() == 6) {
                startLoading("正在加载...");
                NetWork.updatePayPwd(updatePayPwd, phone, mPayPwdEditText.getText().toString(), et_code.getText().toString(), this);
            } else {
                showToast("请输入数字支付密码");
            }
        } else {
            showToast("请输入正确的验证码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendCheckCode();
                break;
            case R.id.tv_submit:
                updatePayPwd();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCheckCode() {
        startLoading("正在加载...");
        NetWork.sendCheckCode(sendCheckCode, phone, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        if (requestCode == sendCheckCode) {
            // The countdown starts only after the server accepts the send request; a failed send
            // does not start it.
            time.start();
        } else if (requestCode == updatePayPwd) {
            showToast("修改支付密码成功!");
            finish();
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        stopLoading();
        showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Null-checked because time is assigned only in processLogic.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}

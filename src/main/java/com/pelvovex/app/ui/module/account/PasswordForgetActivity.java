/*
 * Resets a forgotten password in two stages. The code button first asks NetWork.getUserByPhone
 * whether the typed number belongs to a user; on success the number is remembered in phone, the
 * canSubmit flag is set and a verification code is requested, whose success starts the TimeCount
 * on btn_code. Submitting then needs a complete, consistent form and a number that still matches
 * the verified one before NetWork.updatePassword is called with number, new password and code.
 */
package com.pelvovex.app.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;

public class PasswordForgetActivity extends BaseActivity implements View.OnClickListener,DataListener {
    private MyEditText et_phone;
    private MyEditText et_code;
    private MyEditText et_new_pwd;
    private MyEditText et_ensure_pwd;
    private Button btn_code;
    private Button btn_submit;

    private TimeCount time;
    private final int sendCheckCode = 1;
    private final int updatePassword = 2;
    private final int getUserByPhone = 3;
    /**
     * Set only after getUserByPhone succeeds and cleared when a submit finds the number changed;
     * it shares its name with the canSubmit() method, which checks the form.
     */
    private boolean canSubmit;
    /**
     * The number that passed getUserByPhone, compared with et_phone at submit time.
     */
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_password_forget);
        setWhiteWindowStyle();
        et_phone = (MyEditText) getViewById(R.id.et_phone);
        et_code = (MyEditText) getViewById(R.id.et_code);
        et_new_pwd = (MyEditText) getViewById(R.id.et_new_pwd);
        et_ensure_pwd = (MyEditText) getViewById(R.id.et_ensure_pwd);
        btn_code = (Button) getViewById(R.id.btn_code);
        btn_submit = (Button) getViewById(R.id.btn_submit);

        // Sixty seconds in one-second steps, bound to btn_code; started in onSuccess after a code
        // is sent.
        time = new TimeCount(60000, 1000, btn_code, R.drawable.selector_button_grey);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_code:
                checkPhoneToMenber();
                break;
            case R.id.btn_submit://修改密码
                updatePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        if (canSubmit()) {
            // Blocks verifying one number and then typing another: on a mismatch or missing
            // verification the flag is cleared, so the code button must be used again.
            if (phone == null || !canSubmit || !phone.equalsIgnoreCase(et_phone.getText().toString())) {
                showToast("为了您的账户安全,请重新验证");
                canSubmit = false;
                return;
            } else {
                startLoading("正在加载...");
                NetWork.updatePassword(updatePassword, et_phone.getText().toString(),
                        et_new_pwd.getText().toString(), et_code.getText().toString(),
                        this);
            }

        }
    }

    /**
     * 获取验证码
     */
    private void sendCheckCode() {
        if (!CommonUtil.isMobile(et_phone.getText().toString())) {
            showToast("输入手机号不合法");
        } else {
            NetWork.sendCheckCode(sendCheckCode, et_phone.getText().toString(), this);
        }
    }


    /**
     * 判断手机号是否是注册会员
     */
    private void checkPhoneToMenber() {
        // Only a null Editable stops the lookup here; an empty field is still sent to
        // getUserByPhone.
        if (et_phone.getText() == null) {
            showToast("请先输入手机号码");
            return;
        }
        startLoading("正在加载...");
        NetWork.getUserByPhone(getUserByPhone, et_phone.getText().toString(), this);
    }

    /**
     * 表单是否完善
     */
    private boolean canSubmit() {
        // Checks run in order and stop at the first failure, so only one toast appears, e.g. an
        // empty code field reports the incomplete form before any password mismatch is looked at.
        if (isEditTextNull(et_phone) || isEditTextNull(et_code) || isEditTextNull(et_ensure_pwd)
                || isEditTextNull(et_new_pwd)) {

            showToast("请完善表单信息");
            return false;
        }
        if (!CommonUtil.isMobile(et_phone.getText().toString())) {
            showToast("输入手机号不合法");
            return false;
        }
        if (!et_new_pwd.getText().toString().equals(et_ensure_pwd.getText().toString())) {
            showToast("输入密码不一致");
            return false;
        }
        return true;
    }


    private boolean isEditTextNull(MyEditText et) {
        return et.getText() == null || et.getText().toString() == null || "".equalsIgnoreCase(et.getText().toString());
    }

    @Override
    public void onSuccess(int type, Object object) {
        switch (type) {
            case sendCheckCode://获取验证码
                showToast("验证码已发送到您手机上");
                time.start();

                break;
            case updatePassword://修改密码
                stopLoading();
                showToast("修改密码成功");
                finish();
                break;
            case getUserByPhone:
                stopLoading();
                canSubmit= true;
                phone = et_phone.getText().toString();
                // The code is requested only after the lookup succeeds; sendCheckCode still checks
                // the number format itself and toasts without sending if it fails.
                sendCheckCode();
                break;
        }
    }

    @Override
    public void onError(int type, String msg) {
        // Used for all three request types, so a failed lookup leaves canSubmit and phone as they
        // were.
        stopLoading();
        showToast(""+msg);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initView set time; cancelling stops ticks from
        // touching btn_code after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}

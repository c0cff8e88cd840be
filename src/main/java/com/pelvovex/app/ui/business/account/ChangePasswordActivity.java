/*
 * Resets or changes the login password through phone verification. Tapping tv_code checks that the
 * phone entry is 11 characters long and asks the server to send a verification code. Tapping
 * tv_find checks the phone, the code and a password of 6 to 18 characters, then submits them. Both
 * requests report back through this activity's own onSuccess and onError, told apart by the what
 * codes 1 and 200. A sent code starts a 60 s countdown on tv_code. A successful update shows a
 * toast, finishes the screen and posts a RoleChangeMSG(null) on the EventBus. A "flag" extra of 1
 * only changes the title and button text.
 */
package com.pelvovex.app.ui.business.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private Toolbar mToolbar;
    private TextView tv_code, tv_find, tv_title;
    private MyEditText et_phone, et_password, et_code;
    private TimeCount time;
    private int flag;

    /**
     * These request codes are passed to NetWork and come back as what in onSuccess. onSuccess uses
     * them to decide between starting the countdown and finishing the screen.
     */
    private final int sendCheckCode = 1;
    private final int updatePwd = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password2);
        setWhiteStatusFullStatus();
        mToolbar = getViewById(R.id.mToolbar);
        tv_code = getViewById(R.id.tv_code);
        tv_find = getViewById(R.id.tv_find);
        et_phone = getViewById(R.id.et_phone);
        et_password = getViewById(R.id.et_password);
        tv_title = getViewById(R.id.tv_title);
        et_code = getViewById(R.id.et_code);
        tv_code.setOnClickListener(this);
        tv_find.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        flag = getIntent().getIntExtra("flag", 0);
        initTitle();
        // A 60 000 ms total with ticks every 1 000 ms drives tv_code's countdown. It is created
        // here but started only after the server confirms that a code was sent.
        time = new TimeCount(60 * 1000, 1000, tv_code, 0, 0, "后重发");
    }

    private void initTitle() {
        if (flag == 1) {
            tv_title.setText("修改登陆密码");
            tv_find.setText("提交");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendCheckCode();
                break;
            case R.id.tv_find:
                updatePwd();
                break;

            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode() {
        // Only the length is checked, so any 11-character entry passes; nothing else about the
        // number is checked here.
        if (et_phone.getText() == null || et_phone.getText().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        startLoading("正在加载...");
        NetWork.sendCheckCode(sendCheckCode, et_phone.getText().toString(), this);
    }

    @Override
    public void onSuccess(int what, Object data) {
        stopLoading();
        switch (what) {
            case sendCheckCode:
                // The countdown starts on a confirmed send, not on the tap, so a failed request
                // leaves tv_code usable right away.
                time.start();
                break;
            case updatePwd:
                showToast("密码修改成功,请使用新的密码登录");
                finish();
                // finish() only schedules the screen to close, so the event is still posted after
                // it.
                EventBus.getDefault().post(new RoleChangeMSG(null));
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int what, String error) {
        // Both requests share this handler: the spinner is cleared and the server's message is
        // shown, and the countdown is never started.
        stopLoading();
        showToast(error);
    }

    /**
     * 修改密码
     */
    private void updatePwd() {
        if (et_phone.getText() == null || et_phone.getText().length() != 11) {
            showToast("请完善表单");
            return;
        }
        if (et_code.getText() == null || et_code.getText().length() == 0) {
            showToast("请完善表单");
            return;
        }
        // Passwords of 6 to 18 characters, inclusive, are accepted; for example, 5 or 19
        // characters are rejected.
        if (et_password.getText() == null || et_password.getText().length() < 6 || et_password.getText().length() > 18) {
            showToast("请按照提示设置密码");
            return;
        }
        startLoading("正在加载...");
        NetWork.updatePwd(updatePwd, et_phone.getText().toString(), et_password.getText().toString(), et_code.getText().toString(), this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from updating tv_code once the screen is gone. The null check
        // covers the case where processLogic never ran.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Drives SMS-code sign-in: the user requests a code for an 11-character phone number, then submits
 * phone and code. Both network calls report back through this activity's onSuccess/onError, told
 * apart by the request codes they were sent with. The resend countdown is built once in
 * processLogic and started only when the send succeeds. A successful sign-in keeps the returned
 * BurningUserBO and either completes login at once or first asks for privacy consent in a popup;
 * both paths end with LoginBpmUtil.runBpm(true) and finish().
 */
package com.pelvovex.app.ui.business.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.util.LoginBpmUtil;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.pop.PrivacyPopWindow;

public class LoginByCodeActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private MyEditText et_code,et_phone;
    private TextView tv_code;
    private TextView tv_login;
    private TextView tv_forget;
    private TextView tv_user_protocol;
    private TextView tv_user_privacy;
    private TextView tv_login_by_password;

    /**
     * Request codes passed to NetWork and matched in onSuccess; as final ints with constant
     * initializers they can serve as case labels, and they only need to differ from each other.
     */
    private final int sendCheckCode = 200;
    private final int login = 2;

    /**
     * Countdown for the resend button; it stays null until processLogic runs, hence the null check
     * in onDestroy.
     */
    private TimeCount time;

    /**
     * Set from the login response in onSuccess and read afterwards by showPrivacyPop and its popup
     * callback.
     */
    private BurningUserBO mBurningUserBO;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_login_by_code);
        setMainWindowStyle();

        tv_login_by_password = (TextView) getViewById(R.id.tv_login_by_password);
        tv_user_protocol = (TextView) getViewById(R.id.tv_user_protocol);
        tv_user_privacy = (TextView) getViewById(R.id.tv_user_privacy);
        tv_forget = (TextView) getViewById(R.id.tv_forget);
        tv_login = (TextView) getViewById(R.id.tv_login);
        tv_code = (TextView) getViewById(R.id.tv_code);

        et_phone = (MyEditText) getViewById(R.id.et_phone);
        et_code = (MyEditText) getViewById(R.id.et_code);

        tv_login_by_password.setOnClickListener(this);
        tv_user_protocol.setOnClickListener(this);
        tv_user_privacy.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Created here but not started; onSuccess starts it only for a successful send, so a
        // failed send leaves tv_code free for another try.
        time = new TimeCount(60000, 1000, tv_code,0,0,"后重发");
    }



    private void gotoPrivacy() {
        Intent intent = new Intent(this, WebViewH5Activity.class);
        intent.putExtra("url", Api.privacy);
        intent.putExtra("title","隐私条款");
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_code:
                sendCheckCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget:
                jump(ChangePasswordActivity.class);
                break;
            // finish() after this jump removes the code-login screen, while the forgot-password
            // jump above keeps it on the back stack.
            case R.id.tv_login_by_password:
                jump(LoginActivity.class);
                finish();
                break;
            case R.id.tv_user_privacy:
                gotoPrivacy();
                break;
            case R.id.tv_user_protocol:
                gotoUserProtocol();
                break;
        }
    }

    private void gotoUserProtocol() {
        startActivity(new Intent(this,UserProtocolActivity.class));
    }


    //发送验证码
    private void sendCheckCode() {
        // Only the length is checked: exactly 11 characters, so a 10-character entry is rejected
        // here while any 11-character text is sent to the server.
        if (et_phone.getText() == null || et_phone.getText().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        startLoading("正在加载...");
        NetWork.sendCheckCode(sendCheckCode, et_phone.getText().toString(), this);
    }


    private void login() {
        // Unlike sendCheckCode, the phone is only null-checked here and the code only has to be
        // non-empty; any further checking is left to the server.
        if (et_phone.getText() == null || et_code.getText() == null || et_code.getText().length() == 0) {
            showToast("请输入正确的登陆信息");
            return;
        }
        startLoading("正在加载...");
        NetWork.checkCodeLongin(login, et_phone.getText().toString(), et_code.getText().toString(), this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Loading is stopped first for every request code, pairing with the startLoading in
        // sendCheckCode and login.
        stopLoading();
        switch (requestCode){
            case sendCheckCode:
                time.start();
                break;
            case login:
                // The result is cast to BurningUserBO because the login request code is only used
                // for the checkCodeLongin call.
                mBurningUserBO = (BurningUserBO) result;
                showPrivacyPop();
                break;
        }
    }

    private void showPrivacyPop() {
        // Calling equalsIgnoreCase on the literal makes a null readPolicyFlag count as not agreed
        // instead of throwing; either the server flag "1" or App.isAgreePrivacy skips the popup.
        if("1".equalsIgnoreCase(mBurningUserBO.getReadPolicyFlag()) || App.isAgreePrivacy){
            showToast("登陆成功!");
            new LoginBpmUtil(this,mBurningUserBO).runBpm(true);
             finish();
        }else {
            PrivacyPopWindow window = new PrivacyPopWindow(this,this,tv_login);
            window.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    // The flag update reuses request code 200 with a null listener, so its result
                    // is not handled here and login completes without waiting for it.
                    NetWork.updatePolicyFlag(200,mBurningUserBO.getToken(), null);
                    showToast("登陆成功!");
                    new LoginBpmUtil(LoginByCodeActivity.this,mBurningUserBO).runBpm(true);
                    finish();
                }
            });
            window.showPopwindow();
        }

    }

    @Override
    public void onError(int requestCode, String message) {
        // Shared by both requests; on a failed send the timer is never started, so the user can
        // request a code again.
        stopLoading();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}

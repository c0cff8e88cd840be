/*
 * Handles phone registration: a verification code is requested for an 11-character phone number,
 * then phone, password and code are submitted together, with both replies reaching
 * onSuccess/onError and told apart by request code. After a successful registration the returned
 * BurningUserBO and its token are kept, and jump() picks the next screen from the account's
 * first-visit and test flags. Test and information screens get the token as an intent extra, while
 * the main-screen path instead stores the user in GlobalManager. Each forward path finishes this
 * activity, and onDestroy cancels the resend countdown.
 */
package com.pelvovex.app.ui.business.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.protocol.RegisterProtocolActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.ui.business.test.ChooseTestActivity;
import com.pelvovex.app.ui.business.test.FillInformationActivity;
import com.pelvovex.app.ui.business.test.FirstQuestionActivity;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private Toolbar mToolbar;
    private TextView tv_register;

    private TextView tv_user_protocol;
    private TextView tv_user_register;

    private MyEditText et_phone, et_password, et_code;
    private TextView tv_code;
    private TimeCount time;

    /**
     * Request codes for the two NetWork calls, matched in onSuccess; each activity compares only
     * against its own values, so these need not match the code-login screen's.
     */
    private final int sendCheckCode = 1;
    private final int regist = 200;
    private BurningUserBO mBurningUserBO;
    /**
     * Copied from mBurningUserBO in onSuccess and forwarded as the "token" extra by the goto
     * methods that open the test screens.
     */
    private String token;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        setWhiteStatusFullStatus();

        tv_user_protocol = (TextView) getViewById(R.id.tv_user_protocol);
        tv_user_register = (TextView) getViewById(R.id.tv_user_register);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_register = (TextView) getViewById(R.id.tv_register);

        et_phone = (MyEditText) getViewById(R.id.et_phone);
        et_password = (MyEditText) getViewById(R.id.et_password);
        et_code = (MyEditText) getViewById(R.id.et_code);
        tv_code = (TextView) getViewById(R.id.tv_code);

        // Paint.setFlags replaces all paint flags with only UNDERLINE_TEXT_FLAG, which is why
        // anti-aliasing has to be switched back on in the next line.
        tv_user_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_user_protocol.getPaint().setAntiAlias(true);//抗锯齿

        tv_user_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_user_register.getPaint().setAntiAlias(true);//抗锯齿

        tv_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_user_protocol.setOnClickListener(this);
        tv_user_register.setOnClickListener(this);

        // The toolbar's back arrow only closes the screen; no request is sent and no state
        // changes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Created unstarted; onSuccess starts it only after the send-code request succeeds.
        time = new TimeCount(60000, 1000, tv_code,0,0,"后重发");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                regist();
                break;
            case R.id.tv_code:
                sendCheckCode();
                break;
            case R.id.tv_user_protocol:
                gotoUserProtocol();
                break;
            case R.id.tv_user_register:
                gotoRegisterProtocol();
                break;
        }
    }

    private void gotoUserProtocol() {
        startActivity(new Intent(this, UserProtocolActivity.class));
    }


    private void gotoRegisterProtocol() {
        startActivity(new Intent(this, RegisterProtocolActivity.class));
    }

    //发送验证码
    private void sendCheckCode() {
        // Length-only check: the phone must be exactly 11 characters, whatever they are.
        if (et_phone.getText() == null || et_phone.getText().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        startLoading("正在加载...");
        NetWork.sendCheckCode(sendCheckCode, et_phone.getText().toString(), this);
    }


    private void regist() {
        // The phone must be exactly 11 characters and the code non-empty before the password is
        // looked at.
        if (et_phone.getText() == null || et_phone.getText().length() != 11 || et_code.getText() == null || et_code.getText().length() == 0) {
            showToast("请完善表单");
            return;
        }

        // Password length must be 6 to 18 inclusive: 5 characters are rejected, 6 and 18 pass, and
        // 19 is rejected.
        if (et_password.getText() == null || et_password.getText().length() < 6 || et_password.getText().length() > 18) {
            showToast("请按照提示设置密码");
            return;
        }
        startLoading("正在加载...");
        NetWork.regist(regist, et_phone.getText().toString(), et_password.getText().toString(), et_code.getText().toString(), this);
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        stopLoading();
        switch (requestCode) {
            case sendCheckCode:
                time.start();
                break;
            case regist:
                // token must be set before jump(), since the goto methods read it to fill their
                // intent extra.
                mBurningUserBO = (BurningUserBO) result;
                token = mBurningUserBO.getToken();
                // jump() may already have called finish(), but finish() does not end this method,
                // so the toast call still runs.
                jump();
                showToast("恭喜!注册成功");
                break;
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // Shared by both requests; the countdown is never started on a failed send, so the user
        // can retry.
        stopLoading();
        showToast(message);
    }

    private void jump() {
        // Each flag getter must return non-null, since equalsIgnoreCase is called on its result.
        // The test flow is considered only when both first-visit flags are "0"; any other
        // combination, e.g. coach "0" and student "1", goes straight to the main screen.
        if (mBurningUserBO.getFirstVisitCoachFlag().equalsIgnoreCase("0") && mBurningUserBO.getFirstVisitStuFlag().equalsIgnoreCase("0")) {  //首次登录
            // Both test flags "0" leads to test selection; otherwise the student flag is checked
            // before the coach flag, so stuFlag "1" wins even if coachFlag is also "1". If neither
            // is "1", e.g. stuFlag "2" and coachFlag "0", no branch runs and the user stays here.
            if (mBurningUserBO.getStuFlag().equalsIgnoreCase("0") && mBurningUserBO.getCoachFlag().equalsIgnoreCase("0")) {  //没有测试
                gotoChooseTest();
            } else {  //测试未完成
                if (mBurningUserBO.getStuFlag().equalsIgnoreCase("1")) { //登录人为学员
                    gotoTestBody();
                } else if (mBurningUserBO.getCoachFlag().equalsIgnoreCase("1")) { //登录人为教练
                    gotoInformation();
                }
            }
        } else {
            gotoMain();
        }
    }

    private void gotoTestBody() {
        Intent intent = new Intent(this, FirstQuestionActivity.class);
        intent.putExtra("token", token);
        startActivity(intent);
        finish();
    }

    private void gotoInformation() {
        Intent intent = new Intent(this, FillInformationActivity.class);
        intent.putExtra("token", token);
        startActivity(intent);
        finish();
    }

    private void gotoMain() {
        //保存用户信息
        restoreUserInfo();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 跳转选择测试
     */
    private void gotoChooseTest() {
        Intent intent = new Intent(this, ChooseTestActivity.class);
        intent.putExtra("token", token);
        startActivity(intent);
        finish();
    }

    /**
     * 保存用户信息到全局
     */
    private void restoreUserInfo() {
        // An existing global UserInfo is reused, otherwise a new one is created; either way it
        // ends up holding mBurningUserBO and is stored back with setUserInfo.
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setBurningUserBO(mBurningUserBO);
        }
        userInfo.setBurningUserBO(mBurningUserBO);
        GlobalManager.getInstance().setUserInfo(userInfo);
    }

    @Override
    protected void onDestroy() {
        // time is assigned only in processLogic, so it is null-checked before the countdown is
        // cancelled.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }



}

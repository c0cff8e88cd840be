/*
 * Changes the first- or second-level password after SMS verification. initView binds the views and
 * calls initData and initTitle, which read the "type" extra and the mall user's phone. The code
 * button requests a check code and the confirm button submits the new password, both through
 * NetWork with this activity as listener. onSuccess tells the two requests apart by request code.
 * After a code is sent it starts a 60-second resend countdown, and after a password change it
 * finishes the activity and posts a UserInfoChangeMSG.
 */
package com.pelvovex.app.ui.module.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, DataListener {

    /**
     * Request codes come back as the code argument of onSuccess. They must differ so that the
     * switch there can tell a sent code from a password update.
     */
    private final int sendCheckCode = 1;
    private final int updatePassword = 200;

    private Toolbar mToolbar;
    private TextView tv_title;
    private Button btn_ensure;
    private Button btn_getcode;
    private MyEditText et_code;
    private MyEditText et_pwd_again;
    private MyEditText et_pwd;
    private TextView tv_phone;
    private String phone;//电话号码
    private TimeCount time;

    /**
     * Read from the "type" extra with a default of 1. It picks both the title and whether
     * updatePassword or updateTwoPassword is called.
     */
    private int type = 1;//1为一级，其他为二级

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_title = (TextView) getViewById(R.id.tv_title);
        btn_ensure = (Button) getViewById(R.id.btn_ensure);
        btn_getcode = (Button) getViewById(R.id.btn_getcode);
        et_code = (MyEditText) getViewById(R.id.et_code);
        et_pwd_again = (MyEditText) getViewById(R.id.et_pwd_again);
        et_pwd = (MyEditText) getViewById(R.id.et_pwd);
        tv_phone = (TextView) getViewById(R.id.tv_phone);
        btn_ensure.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);

        // Runs 60000 ms in total with a tick every 1000 ms. It is started only once the server
        // confirms that the code was sent.
        time = new TimeCount(60000, 1000);
        initData();
        initTitle();

    }

    private void initData() {
        type = getIntent().getIntExtra("type", 1);
        phone = GlobalManager.getInstance().getUserInfo().getMallUserBO().getPhone();
        // Concatenation turns a null phone into the text "null", which then fails the mobile check
        // when a code is requested.
        tv_phone.setText(phone + "");
    }

    private void initTitle() {
        if (type == 1){
            tv_title.setText("修改一级密码");
        }else {
            tv_title.setText("修改二级密码");
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        CommonUtil.setNavigationBarColor(this, getResources().getColor(R.color.translucent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode://获取验证码
                //首先校验手机号码是否合法
                if (!CommonUtil.isMobile(tv_phone.getText().toString())) {
                    showToast("输入手机号不合法");
                } else {
                    NetWork.sendCheckCode(sendCheckCode, tv_phone.getText().toString(), this);
                }
                break;
            case R.id.btn_ensure://确定
                if (canSubmit()) {
                    // Loading starts only for the password update; the code request shows no
                    // loading indicator.
                    startLoading("正在加载...");
                    if (type == 1){//修改一级密码还是二级
                        NetWork.updatePassword(updatePassword, phone, et_pwd.getText().toString(), et_code.getText().toString(), this);
                    }else {
                        NetWork.updateTwoPassword(updatePassword, phone, et_pwd.getText().toString(), et_code.getText().toString(), this);
                    }
                }
                break;
        }
    }

    private boolean canSubmit() {
        // All three fields must be non-empty, and then the two password fields must match exactly,
        // case included. For example, "abc" and "ABC" are rejected as different.
        if (isEditTextNull(et_code) || isEditTextNull(et_pwd) || isEditTextNull(et_pwd_again)) {
            showToast("请完善表单信息");
            return false;
        } else if (!et_pwd.getText().toString().equals(et_pwd_again.getText().toString())) {
            showToast("输入密码不一致");
            return false;
        }
        return true;
    }

    private boolean isEditTextNull(MyEditText et) {
        // Only zero-length text counts as empty, so a field holding only spaces passes.
        if (et.getText() == null || et.getText().toString() == null || "".equalsIgnoreCase(et.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(int code, Object data) {
        switch (code) {
            case sendCheckCode:
                showToast("验证码已发送到您手机上");
                time.start();
                break;
            case updatePassword:
                stopLoading();
                showToast("修改密码成功");
                ChangePasswordActivity.this.finish();
                EventBus.getDefault().post(new UserInfoChangeMSG("password"));
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        stopLoading();
        // The server message is shown as given, and the concatenation turns a null message into
        // "null".
        showToast("" + message);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Countdown for the resend button. Each tick disables the button and shows the whole seconds
     * left, and onFinish makes it clickable again with its original text and background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_getcode.setClickable(true);
            btn_getcode.setText("获取验证码");
            btn_getcode.setBackgroundResource(R.drawable.selector_button_main);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_getcode.setClickable(false);
            // Integer division drops the fraction, so 59400 ms left shows "59s".
            btn_getcode.setText(millisUntilFinished / 1000 + "s");
            btn_getcode.setBackgroundResource(R.drawable.circle_corner_grey);
        }
    }

}

/*
 * Lets a logged-in user replace the phone number on their account. The current number and user id
 * are read from GlobalManager's stored user when the screen starts. The code button validates the
 * new number and asks NetWork to send a verification code; the confirm button sends user id, code,
 * new number and password to bindPhone. Both requests report back through DataListener, keyed by
 * the request-type constants, and a successful code request starts the 60-second TimeCount that
 * locks the code button. A successful bind posts a UserInfoChangeMSG on EventBus and closes the
 * screen.
 */
package com.pelvovex.app.ui.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号码页面
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private MyEditText et_code, et_phone, et_pwd;
    private Button btn_ensure, btn_getcode;
    private Toolbar mToolbar;
    /**
     * Request-type keys passed to NetWork and echoed back in onSuccess and onError; they must stay
     * distinct so each callback reaches its own case.
     */
    private final int sendCheckCode = 1;//获取验证码
    private final int bindPhone = 200;//绑定手机号
    private TextView tv_phone;
    private String phone, userId;
    private TimeCount time;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChangePhoneActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_phone);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        btn_ensure = (Button) getViewById(R.id.btn_ensure);
        btn_getcode = (Button) getViewById(R.id.btn_getcode);
        et_code = (MyEditText) getViewById(R.id.et_code);
        et_phone = (MyEditText) getViewById(R.id.et_phone);
        tv_phone = (TextView) getViewById(R.id.tv_phone);
        et_pwd = (MyEditText) getViewById(R.id.et_pwd);
        btn_ensure.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
        // Sixty seconds with one-second ticks; it is started only in onSuccess, once a code has
        // actually been sent.
        time = new TimeCount(60000, 1000);

    }

    private void initTitle() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Assumes a user is stored: getUserInfo() and its MallUserBO are dereferenced without
        // checks, so a missing one throws a NullPointerException here.
        MallUserBO mMallUserBO = GlobalManager.getInstance().getUserInfo().getMallUserBO();
        userId = mMallUserBO.getId();
        phone = mMallUserBO.getPhone();
        // String concatenation turns a null phone into the text "null".
        tv_phone.setText("" + phone);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Relies on initView having already bound mToolbar and tv_phone.
        initTitle();
        initData();
        CommonUtil.setNavigationBarColor(ChangePhoneActivity.this, getResources()
                .getColor(R.color.translucent));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ensure://确定
                if (canSubmit()) {
                    startLoading("正在加载...");
                    // The loading dialog opened above is closed only by onSuccess or onError for
                    // this request.
                    NetWork.bindPhone(bindPhone, userId, et_code.getText()
                                    .toString(),
                            et_phone.getText().toString(), et_pwd.getText().toString(), this);
                }
                break;
            case R.id.btn_getcode://获取验证码
                // Only the phone format is checked before asking for a code, and no loading dialog
                // is shown for this request.
                if (!CommonUtil.isMobile(et_phone.getText().toString())) {
                    showToast("输入手机号不合法");
                } else {
                    NetWork.sendCheckCode(sendCheckCode, et_phone.getText()
                            .toString(), this);
                }
                break;

        }
    }


    /**
     * 表单是否完善
     */
    private boolean canSubmit() {
        if (isEditTextNull(et_phone) || isEditTextNull(et_code) || isEditTextNull(et_pwd)) {
            showToast("请完善表单信息");
            return false;
        }
        if (!CommonUtil.isMobile(et_phone.getText().toString())) {
            showToast("输入手机号不合法");
            return false;
        }
        return true;
    }


    private boolean isEditTextNull(MyEditText et) {
        // Empty text counts as missing, but whitespace such as a single space counts as filled.
        return et.getText() == null || et.getText().toString() == null || "".equalsIgnoreCase(et.getText().toString());
    }

    @Override
    public void onSuccess(int type, Object object) {
        switch (type) {
            case sendCheckCode://获取验证码
                showToast("验证码已发送到您手机上");
                time.start();

                break;
            case bindPhone://绑定手机号
                stopLoading();
                showToast("修改手机号成功");
                // The number is read from et_phone at this moment and posted with a "phone:"
                // prefix, so the event carries whatever the field holds when the answer arrives.
                EventBus.getDefault().post(new UserInfoChangeMSG("phone:" + et_phone.getText().toString()));
                finish();
                break;

        }
    }

    @Override
    public void onError(int type, String msg) {
        // Shared by both request types; stopLoading runs even for a code request that never opened
        // a dialog, and a null msg is shown as "null".
        stopLoading();
        showToast("" + msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update btn_getcode after the activity is
        // gone.
        time.cancel();
        super.onDestroy();
    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Unlocks the button and restores its label and background once the countdown ends.
            btn_getcode.setClickable(true);
            btn_getcode.setText("获取验证码");
            btn_getcode.setBackgroundResource(R.drawable.selector_button_main);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_getcode.setClickable(false);
            // Integer division truncates, e.g. 42500 ms left shows "42s"; clickable is reset on
            // every tick, so the button stays locked for the whole countdown.
            btn_getcode.setText(millisUntilFinished / 1000 + "s");
            btn_getcode.setBackgroundResource(R.drawable.circle_corner_grey);
        }
    }
}

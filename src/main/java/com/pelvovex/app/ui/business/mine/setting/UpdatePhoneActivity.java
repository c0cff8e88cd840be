/*
 * Rebinds the account to a new phone number. The user enters the new 11-character number and
 * requests an SMS code for it, which starts a 60-second countdown on success. Submitting then
 * sends the number with a 4-character code. On a successful update it shows a notice, posts the
 * null-role RoleChangeMSG that SettingActivity treats as logout, and closes. The tip line shows
 * the current number taken from the user info.
 */
package com.pelvovex.app.ui.business.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private Toolbar mToolbar;
    private TextView tv_next, tv_code, tv_tip;
    private TimeCount time;
    private MyEditText et_phone, et_code;
    /**
     * Request codes compared in onSuccess: 1 for sending the code and 200 for the phone update.
     */
    private final int sendCheckCode = 1, updatePhone = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_phone);
        setWhiteStatusFullStatus();

        mToolbar = getViewById(R.id.mToolbar);

        tv_next = getViewById(R.id.tv_next);
        tv_code = getViewById(R.id.tv_code);
        tv_tip = getViewById(R.id.tv_tip);

        et_phone = getViewById(R.id.et_phone);
        et_code = getViewById(R.id.et_code);

        tv_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        time = new TimeCount(60 * 1000, 1000, tv_code, 0, 0, "后重发");
        // Shows the number currently bound, taken from the stored user info; the newline splits
        // the tip over two lines.
        tv_tip.setText("为了您的账号安全,需要先验证手机号,\n当前账号为:" + GlobalManager.getInstance().getUserInfo().getBurningUserBO().getPhone());
    }

    private void updatePhone() {
        // The phone is checked before the code, and both checks are length-only: any 11-character
        // number passes the first one.
        if (et_phone.getText() != null && et_phone.getText().length() == 11) {
            if (et_code.getText() != null && et_code.getText().length() == 4) {
                startLoading("正在加载...");
                NetWork.updatePhone(updatePhone, et_phone.getText().toString(), et_code.getText().toString(), this);
            } else {
                showToast("请输入正确的验证码");
            }
        } else {
            showToast("请输入正确的手机号");
        }
    }

    private void sendCheckCode() {
        // The same 11-character rule applies here, so no code request goes out for a shorter or
        // longer number.
        if (et_phone.getText() != null && et_phone.getText().length() == 11) {
            startLoading("正在加载...");
            // The code goes to the newly typed number, unlike UpdatePayPwdActivity, which uses the
            // stored one.
            NetWork.sendCheckCode(sendCheckCode, et_phone.getText().toString(), this);
        } else {
            showToast("请输入正确的手机号");
        }
    }

    private void updatePhoneNext() {
        startActivity(new Intent(this, UpdatePhoneFinishActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                updatePhone();
                break;
            case R.id.tv_code:
                sendCheckCode();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        if (requestCode == sendCheckCode) {
            time.start();
        } else if (requestCode == updatePhone) {
            showToast("修改绑定手机成功,请重新登录...");
            //退出登录
            EventBus.getDefault().post(new RoleChangeMSG(null));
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

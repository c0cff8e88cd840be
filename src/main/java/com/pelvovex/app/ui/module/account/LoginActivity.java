/*
 * Signs a user in and stores the result as the app-wide user. The screen switches between two
 * modes, phone (loginType 0, set first in processLogic) and account/password (loginType 1), by
 * showing one input block and highlighting one tab. doLogin sends NetWork.login only in mode 1,
 * after canSubmit passes. The answer is converted to a MallUserBO, wrapped in a fresh UserInfo and
 * handed to GlobalManager, which is where ChangePhoneActivity later reads the user id and phone.
 */
package com.pelvovex.app.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyEditText;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private Toolbar mToolbar;

    private LinearLayout layout_account_type, layout_phone_type;
    private TextView tv_account_type, tv_phone_type, tv_forget, tv_tip, tv_protocol;
    private View v_account_type, v_phone_type;
    private LinearLayout ll_phone, ll_account, ll_protocol;
    private Button btn_login;

    private MyEditText et_account, et_password;

    /**
     * Decides what doLogin does; only usePhoneType and useAccountType change it.
     */
    private int loginType = 0;// 0 手机登录 1，账号登录
    /**
     * Request-type key echoed back to onSuccess, where it is the only case handled.
     */
    private final int login = 200;
    private MallUserBO mMallUserBO;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        setWhiteWindowStyle();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        btn_login = (Button) getViewById(R.id.btn_login);
        et_password = (MyEditText) getViewById(R.id.et_password);
        et_account = (MyEditText) getViewById(R.id.et_account);
        tv_phone_type = (TextView) getViewById(R.id.tv_phone_type);
        tv_account_type = (TextView) getViewById(R.id.tv_account_type);
        tv_forget = (TextView) getViewById(R.id.tv_forget);
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        v_phone_type = getViewById(R.id.v_phone_type);
        v_account_type = getViewById(R.id.v_account_type);
        layout_account_type = (LinearLayout) getViewById(R.id.layout_account_type);
        layout_phone_type = (LinearLayout) getViewById(R.id.layout_phone_type);
        ll_phone = (LinearLayout) getViewById(R.id.ll_phone);
        ll_account = (LinearLayout) getViewById(R.id.ll_account);
        ll_protocol = (LinearLayout) getViewById(R.id.ll_protocol);
        tv_protocol = (TextView) getViewById(R.id.tv_protocol);
        // The agreement link text is built from the app name, e.g. an app named X shows 《X用户协议》.
        String name = getResources().getString(R.string.app_name);
        tv_protocol.setText("《" + name + "用户协议》");
        layout_phone_type.setOnClickListener(this);
        layout_account_type.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        // Back navigation just closes the screen without storing anything.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        usePhoneType();
    }

    /**
     * 手机号登录
     */
    private void usePhoneType() {
        // Every view touched in useAccountType is set again here, so switching back and forth
        // never leaves both blocks shown or both tabs highlighted.
        loginType = 0;
        tv_forget.setVisibility(View.GONE);
        ll_account.setVisibility(View.GONE);
        tv_account_type.setSelected(false);
        v_account_type.setBackgroundResource(R.color.white);
        ll_protocol.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.VISIBLE);
        tv_phone_type.setSelected(true);
        ll_phone.setVisibility(View.VISIBLE);
        v_phone_type.setBackgroundResource(R.color.main_color);
    }

    /**
     * 转换为密码登录
     */
    private void useAccountType() {
        loginType = 1;
        // INVISIBLE rather than GONE keeps the agreement row's space, while tv_tip and ll_phone
        // are removed from the layout.
        ll_protocol.setVisibility(View.INVISIBLE);
        tv_tip.setVisibility(View.GONE);
        ll_phone.setVisibility(View.GONE);
        tv_phone_type.setSelected(false);
        v_phone_type.setBackgroundResource(R.color.white);

        tv_forget.setVisibility(View.VISIBLE);
        tv_account_type.setSelected(true);
        ll_account.setVisibility(View.VISIBLE);
        v_account_type.setBackgroundResource(R.color.main_color);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_phone_type:
                usePhoneType();
                break;
            case R.id.layout_account_type:
                useAccountType();
                break;
            case R.id.tv_forget:
                gotoForgetPassword();
                break;
            case R.id.btn_login://登录
                doLogin();
                break;
        }
    }

    /**
     * 忘记密码页面
     */
    private void gotoForgetPassword() {
        // The login screen is not finished, so returning from the reset screen lands back here.
        startActivity(new Intent(this, PasswordForgetActivity.class));
    }


    private boolean isEditTextNull(MyEditText et) {
        return et.getText() == null || et.getText().toString() == null || "".equalsIgnoreCase(et.getText().toString());
    }

    /**
     * 检测表单是否填写完整
     */
    private boolean canSubmit() {
        // Only emptiness of the account and password fields is checked; there is no format check
        // on the account.
        if (isEditTextNull(et_account) || isEditTextNull(et_password)) {
            showToast("请完善表单信息");
            return false;
        }

        return true;
    }


    /**
     * 密码登录
     */
    private void doLogin() {
        // In phone mode (0) a tap sends nothing and shows no message.
        if (loginType == 1) {
            if (canSubmit()) {
                startLoading("正在登陆...");
                NetWork.login(login, et_account.getText().toString(), et_password.getText().toString(), this);
            }
        }
    }

    @Override
    public void onSuccess(int type, Object object) {
        switch (type) {
            case login://登陆成功
                stopLoading();
                showToast("登陆成功");
                // NetWork.login answers the app's user (BurningUserBO); the mall keeps the fields
                // of it that MallUserBO names.
                mMallUserBO = new Gson().fromJson(new Gson().toJson(object), MallUserBO.class);
                UserInfo mUserInfo = new UserInfo();
                mUserInfo.setMallUserBO(mMallUserBO);
                // Replaces any user stored earlier with a UserInfo that holds only this
                // MallUserBO.
                GlobalManager.getInstance().setUserInfo(mUserInfo);
                finish();
                break;
        }
    }

    @Override
    public void onError(int type, String msg) {
        // stopLoading closes the dialog opened in doLogin; a null msg is shown as "null".
        stopLoading();
        showToast("" + msg);
    }
}

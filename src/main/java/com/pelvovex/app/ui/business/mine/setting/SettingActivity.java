/*
 * Settings menu: each row opens its screen, one row opens the system permission page, and one row
 * logs out. Logout clears the exit role type in the app setting, stores the setting back, and
 * posts a RoleChangeMSG with a null role. This activity subscribes on EventBus from processLogic
 * until onDestroy and finishes when it receives a null-role message. That message can come from
 * its own logout or from the phone-change screens.
 */
package com.pelvovex.app.ui.business.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.ui.business.account.ChangePasswordActivity;
import com.pelvovex.app.util.PermissionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_exit;
    private LinearLayout ll_push, ll_privacy, ll_update_phone, ll_update_pay_pwd, ll_change_password, ll_permission;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        setWhiteStatusFullStatus();

        // Assigns mToolbar, which is not declared in this class and so is a field inherited from
        // BaseActivity.
        mToolbar = getViewById(R.id.mToolbar);

        tv_exit = getViewById(R.id.tv_exit);

        ll_update_pay_pwd = getViewById(R.id.ll_update_pay_pwd);
        ll_change_password = getViewById(R.id.ll_change_password);
        ll_update_phone = getViewById(R.id.ll_update_phone);
        ll_privacy = getViewById(R.id.ll_privacy);
        ll_push = getViewById(R.id.ll_push);
        ll_permission = getViewById(R.id.ll_permission);

        tv_exit.setOnClickListener(this);
        ll_push.setOnClickListener(this);
        ll_privacy.setOnClickListener(this);
        ll_update_phone.setOnClickListener(this);
        ll_update_pay_pwd.setOnClickListener(this);
        ll_change_password.setOnClickListener(this);
        ll_permission.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy; without that, EventBus
        // would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        // Only a null role, the logout signal, closes this screen; other role changes are ignored.
        if (msg.getRole() == null) {
            //退出登录
            showToast("正在退出登录...");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_password:
                changePasswordActivity();
                break;
            case R.id.ll_permission:
                PermissionUtil util = new PermissionUtil(this);
                util.gotoPermissionSetting();
                break;
            case R.id.ll_privacy:
                setPrivacy();
                break;
            case R.id.ll_push:
                setPush();
                break;
            case R.id.ll_update_pay_pwd:
                setPayPwd();
                break;
            case R.id.ll_update_phone:
                updatePhone();
                break;
            case R.id.tv_exit:
                doLogout();
                break;
        }
    }

    /**
     * 更改密码
     */
    private void changePasswordActivity() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    /**
     * 隐私设置
     */
    private void setPrivacy() {
        startActivity(new Intent(this, PrivacySettingActivity.class));
    }

    /**
     * 修改支付密码
     */
    private void setPayPwd() {
        startActivity(new Intent(this, UpdatePayPwdActivity.class));
    }

    /**
     * 消息推送
     */
    private void setPush() {
        startActivity(new Intent(this, MessagePushActivity.class));
    }

    /**
     * 更换手机
     */
    private void updatePhone() {
        startActivity(new Intent(this, UpdatePhoneActivity.class));
        // Unlike the other rows, this one also finishes the settings screen, so leaving the
        // phone-change flow does not return here.
        finish();
    }

    /**
     * 退出登录
     */
    private void doLogout() {
        // Clears the exit role type and stores the setting back through GlobalManager before the
        // logout event is posted.
        AppSetting appSetting = GlobalManager.getInstance().getAppSetting();
        appSetting.setExitRoleType(null);
        GlobalManager.getInstance().setAppSetting(appSetting);
        // This activity's own subscriber receives the event and finishes.
        EventBus.getDefault().post(new RoleChangeMSG(null));
    }
}

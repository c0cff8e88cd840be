/*
 * Final confirmation screen of the phone change: tapping the commit button shows a notice, posts a
 * null-role RoleChangeMSG to trigger logout, and closes the screen. It makes no requests of its
 * own.
 */
package com.pelvovex.app.ui.business.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.message.RoleChangeMSG;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机的最后一步
 */
public class UpdatePhoneFinishActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_commit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_phone_finish);
        setWhiteStatusFullStatus();
        tv_commit = getViewById(R.id.tv_commit);

        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            doLogout();
        }
    }

    /**
     * 退出登录
     */
    private void doLogout() {
        showToast("修改成功!请用新手机号重新登录");
        // This is the same null-role event that SettingActivity and UpdatePhoneActivity use as the
        // logout signal.
        EventBus.getDefault().post(new RoleChangeMSG(null));
        finish();
    }
}

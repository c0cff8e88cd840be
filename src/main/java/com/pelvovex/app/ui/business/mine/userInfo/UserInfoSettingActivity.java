/*
 * Account settings screen that only inflates its layout and makes the toolbar's navigation button
 * close the activity.
 */
package com.pelvovex.app.ui.business.mine.userInfo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

//账号设置
public class UserInfoSettingActivity extends BaseActivity {

    private Toolbar mToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info_setting);
        setWhiteStatusFullStatus();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // mToolbar must already be bound by initView, or this throws.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Sets the work layout and the white full-screen status style; processLogic is empty, so the
 * screen loads no data and registers no listeners.
 */
package com.pelvovex.app.ui.business.work;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

/**
 * 新版的工作界面
 */
public class WorkActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_new);
        setWhiteStatusFullStatus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}

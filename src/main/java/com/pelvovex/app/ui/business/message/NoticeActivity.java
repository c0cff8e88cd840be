/*
 * Shows the notice layout with a white full-screen status bar. processLogic is empty, so this
 * screen makes no requests and loads no data.
 */
package com.pelvovex.app.ui.business.message;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

/**
 * 提醒
 */
public class NoticeActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice);
        setWhiteStatusFullStatus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}

/*
 * Message screen that only inflates its layout and applies the white full-screen status style;
 * processLogic does nothing.
 */
package com.pelvovex.app.ui.business.msg;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

//消息
public class MessageActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        setWhiteStatusFullStatus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}

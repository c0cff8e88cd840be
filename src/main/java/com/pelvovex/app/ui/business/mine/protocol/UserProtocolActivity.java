/*
 * Shows the user agreement and links to the registration agreement screen. initView sets the
 * layout and finds the content view and the link view. processLogic then sets the link's click to
 * open RegisterProtocolActivity and fills the content view with text read from a bundled asset
 * file.
 */
package com.pelvovex.app.ui.business.mine.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.CommonUtil;

public class UserProtocolActivity extends BaseActivity {

    private TextView tv_content;
    private TextView tv_user_register;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_protocol);
        setWhiteStatusFullStatus();
        tv_content = getViewById(R.id.tv_content);
        tv_user_register = getViewById(R.id.tv_user_register);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        tv_user_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRegisterProtocol();
            }
        });
        String s = CommonUtil.readAsset(this, "user_protocol.txt");
        tv_content.setText(s);
    }

    /**
     * Starts RegisterProtocolActivity with an explicit intent and no extras. This screen stays on
     * the back stack beneath it, so going back returns here.
     */
    private void gotoRegisterProtocol() {
        Intent intent = new Intent(this, RegisterProtocolActivity.class);
        startActivity(intent);
    }
}

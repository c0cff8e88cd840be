/*
 * Shows the registration agreement: initView sets the layout and finds the text view, then
 * processLogic reads the text from a bundled asset file and puts it into that view.
 */
package com.pelvovex.app.ui.business.mine.protocol;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.CommonUtil;

public class RegisterProtocolActivity extends BaseActivity {

    private TextView tv_content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_protocol);
        setWhiteStatusFullStatus();
        tv_content = getViewById(R.id.tv_content);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String s = CommonUtil.readAsset(this, "register_protocol.txt");
        tv_content.setText(s);
    }


}

/*
 * Shows the about screen: initView inflates the layout and finds both text views, then
 * processLogic fills one with the text of the aboutus.txt asset and the other with the current
 * version, prefixed "当前版本:v".
 */
package com.pelvovex.app.ui.business.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.CommonUtil;

public class AboutUsActivity extends BaseActivity {
    //关于我们
    private TextView tv_content,tv_version;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        setWhiteStatusFullStatus();
        tv_content = getViewById(R.id.tv_content);
        tv_version = getViewById(R.id.tv_version);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The asset is read when the screen is created, not on each resume.
        String content = CommonUtil.readAsset(this,"aboutus.txt");
        tv_content.setText(content);
        tv_version.setText("当前版本:v"+CommonUtil.getVersion());
    }
}

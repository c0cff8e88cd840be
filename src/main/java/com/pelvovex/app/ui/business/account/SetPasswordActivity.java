/*
 * Lets a user set a password after the previous screen hands over a BurningUserBO in the "user"
 * intent extra. processLogic reads that object before wiring the confirm button, and setPassword
 * checks both fields locally, then sends the token and both entries to NetWork.setPassword through
 * an inline listener. On success it runs LoginBpmUtil.runBpm(false) with the same user.
 */
package com.pelvovex.app.ui.business.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LoginBpmUtil;
import com.pelvovex.app.widget.MyEditText;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_ensure;
    private MyEditText et_pwd,et_pwd2;

    /**
     * Request code passed to NetWork.setPassword; the inline listener ignores it because it serves
     * only this one call.
     */
    private final int setPassword = 200;
    private BurningUserBO mBurningUserBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        setMainWindowStyle();

        et_pwd = (MyEditText) getViewById(R.id.et_pwd);
        et_pwd2 = (MyEditText) getViewById(R.id.et_pwd2);
        tv_ensure = (TextView) getViewById(R.id.tv_ensure);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // setPassword calls getToken on this object, so the screen needs the "user" extra; the
        // click listener is attached only after this read.
        mBurningUserBO = (BurningUserBO) getIntent().getSerializableExtra("user");
        tv_ensure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ensure) {
            setPassword();
        }
    }

    //设置密码
    private void setPassword() {
        // Length must be 6 to 18 inclusive; both checks share the same toast, so the message does
        // not say which field is wrong.
        if(et_pwd.getText() == null || et_pwd.getText().length() <6 || et_pwd.getText().length() > 18){
            showToast("参数填写错误");
            return;
        }
        // The second entry must match the first exactly, which also keeps it within 6 to 18
        // characters; e.g. "abc123" and "abc124" are rejected.
        if(et_pwd2.getText() == null || !et_pwd.getText().toString().equals(et_pwd2.getText().toString())){
            showToast("参数填写错误");
            return;
        }
        startLoading("加载中...");
        NetWork.setPassword(setPassword,mBurningUserBO.getToken(), et_pwd.getText().toString(), et_pwd2.getText().toString(), new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // stopLoading runs on both outcomes, pairing with startLoading above; this
                // callback does not finish the screen itself.
                stopLoading();
                showToast("设置密码成功");
                new LoginBpmUtil(SetPasswordActivity.this,mBurningUserBO).runBpm(false);
            }

            @Override
            public void onError(int requestCode, String message) {
                stopLoading();
                showToast(message);
            }
        });
    }


}

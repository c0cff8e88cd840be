/*
 * Last coach onboarding step. It takes an introduction of up to 1000 characters, sets it on the
 * TestInfo passed from the previous screen, and submits it with updateUser. On success the
 * returned user is stored in the global UserInfo and MainActivity opens. A TestSystemMSG("close")
 * is then posted so the earlier onboarding screens subscribed to it finish, and this activity
 * finishes too.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.TestInfo;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TestSystemMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class CoachIntroduceActivity extends BaseActivity implements TextWatcher, View.OnClickListener, DataListener {

    private Toolbar mToolbar;
    private EditText mEditText;
    private TextView tv_count;
    private TextView tv_enter;

    private TestInfo mTestInfo;
    /**
     * Request code matched in onSuccess.
     */
    private final int updateUser = 0xc8;

    private BurningUserBO mBurningUserBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coach_introduce);
        setWhiteStatusFullStatus();
        mToolbar = getViewById(R.id.mToolbar);
        mEditText = getViewById(R.id.mEditText);
        tv_count = getViewById(R.id.tv_count);
        tv_enter = getViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(this);
        mEditText.addTextChangedListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Expects the TestInfo that FillInformationActivity puts under "TestInfo". doRequest calls
        // methods on it, so it must be present.
        mTestInfo = (TestInfo) getIntent().getSerializableExtra("TestInfo");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) return;
        String str = s.toString();
        // Text longer than the limit is cut back: pasting 1005 characters leaves 1000. setText
        // fires this callback again, and the second pass stops because the length is now exactly
        // 1000, showing "1000/1000".
        if (str.length() > 1000) {
            str = str.substring(0, 1000);
            mEditText.setText(str);
        }
        tv_count.setText(str.length() + "/1000");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_enter) {
            doRequest();
        }
    }

    private void doRequest() {
        // Only empty input is rejected; text made only of spaces is still submitted.
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            showToast("请填写简介");
            return;
        }
        startLoading("正在提交...");
        // The introduction is set on the TestInfo carried from the earlier screens, so sex, avatar
        // and token go out in the same request.
        mTestInfo.setIntro(mEditText.getText().toString());
        NetWork.updateUser(updateUser, mTestInfo, this);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        stopLoading();
        switch (requestType) {
            case updateUser:
                mBurningUserBO = (BurningUserBO) result;
                restoreUserInfo();
                gotoMain();
                break;
        }
    }

    private void gotoMain() {
        Intent intent = new Intent(CoachIntroduceActivity.this, MainActivity.class);
        startActivity(intent);
        // Posted after MainActivity starts. Subscribers such as FillInformationActivity and
        // FirstQuestionActivity finish on any TestSystemMSG, so the onboarding stack is cleared.
        EventBus.getDefault().post(new TestSystemMSG("close"));
        finish();
    }

    /**
     * 存储用户数据
     */
    private void restoreUserInfo() {
        // A fresh UserInfo is created if none is stored. Either way the user object from the
        // response replaces the old one and is saved back.
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setBurningUserBO(mBurningUserBO);
        }
        userInfo.setBurningUserBO(mBurningUserBO);
        GlobalManager.getInstance().setUserInfo(userInfo);
    }

    @Override
    public void onError(int requestType, String message) {
        stopLoading();
        showToast(message);
    }
}

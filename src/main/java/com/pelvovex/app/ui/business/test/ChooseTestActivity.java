/*
 * Lets a new user choose member or coach, sends that choice with the token from the intent, and
 * moves on to the next onboarding screen on success. The click stores a type code (2 member, 4
 * coach), and onSuccess reads it back to choose the destination. Members always go to the body
 * questionnaire. Coaches go to the personal-information screen only when App.isUserOldPlan is
 * true, otherwise to the questionnaire.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 选择用户类型：会员 or 教练
 */
public class ChooseTestActivity extends BaseActivity implements View.OnClickListener, DataListener {
    /**
     * Request code returned to onSuccess to identify this call.
     */
    private final int chooseUserType = 0xc8;

    private String token;
    private ImageView iv_member;
    private ImageView iv_coach;

    private int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_test);
        setWhiteStatusFullStatus();
        iv_member = getViewById(R.id.iv_member);
        iv_coach = getViewById(R.id.iv_coach);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        iv_member.setOnClickListener(this);
        iv_coach.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        chooseUserType(v.getId());
    }

    private void chooseUserType(int id) {
        if (id == R.id.iv_coach)
            type = 4;
        else if (id == R.id.iv_member)
            type = 2;
        // type is sent as a string, e.g. "4" for the coach image.
        NetWork.chooseUserType(chooseUserType, token, type + "", this);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        stopLoading();
        switch (requestType) {
            case chooseUserType:
                if (type == 2) {//会员
                    gotoTestBody();
                } else if (type == 4) {//教练
                    if (App.isUserOldPlan) {//老版本用户
                        gotoInformation();
                    } else {//新用户
                        gotoTestBody();
                    }
                }
                // Finishes after the next activity is started, so Back does not return to the
                // choice screen.
                finish();
                break;
        }
    }

    /**
     * 填写身体情况
     */
    private void gotoTestBody() {
        Intent intent = new Intent(ChooseTestActivity.this, FirstQuestionActivity.class);
        // The token is passed on so the next screens can attach it to their requests.
        intent.putExtra("token", token);
        startActivity(intent);
    }

    /**
     * 填写个人信息
     */
    private void gotoInformation() {
        Intent intent = new Intent(ChooseTestActivity.this, FillInformationActivity.class);
        intent.putExtra("token", token);
        startActivity(intent);
    }

    @Override
    public void onError(int requestType, String message) {
        stopLoading();
        showToast(message);
    }
}

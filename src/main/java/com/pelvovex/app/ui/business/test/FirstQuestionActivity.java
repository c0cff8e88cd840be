/*
 * First questionnaire step. It collects sex, name and age into a TestAnswer carrying the token,
 * checks them, and passes the answer to SecondQuestionActivity. Sex defaults to male in initData,
 * so the sex requirement is already met when the screen opens. The activity stays registered on
 * EventBus until onDestroy and finishes on any TestSystemMSG, so it closes when the onboarding
 * flow ends.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.entity.TestAnswer;
import com.pelvovex.app.message.TestSystemMSG;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 第一步测试
 */
public class FirstQuestionActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_female;
    private TextView tv_next;
    private TextView tv_male;
    private EditText et_age;
    private Toolbar mToolbar;
    private MyEditText et_name;

    private String token;
    /**
     * initData sets this to true with a male default, so this check never blocks on its own.
     */
    private boolean canSubmit;//是否已选性别

    private TestAnswer mTestAnswer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_first_question);
        setWhiteStatusFullStatus();
        tv_female = getViewById(R.id.tv_female);
        tv_male = getViewById(R.id.tv_male);
        et_age = getViewById(R.id.et_age);
        et_name = getViewById(R.id.et_name);
        tv_next = getViewById(R.id.tv_next);
        mToolbar = getViewById(R.id.mToolbar);
        tv_next.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_male.setOnClickListener(this);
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
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(TestSystemMSG msg) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_female://女
                mTestAnswer.setSex("0");
                tv_female.setSelected(true);
                tv_male.setSelected(false);
                canSubmit = true;
                break;
            case R.id.tv_male://男
                mTestAnswer.setSex("1");
                tv_female.setSelected(false);
                tv_male.setSelected(true);
                canSubmit = true;
                break;
        }
    }

    /**
     * 下一步 保存回答
     */
    private void next() {
        // Age must be non-empty; the name is checked only for null, so an empty name passes.
        if (!canSubmit || et_age.getText() == null || et_name.getText() == null || et_age.getText().length() == 0) {
            showToast("请完善信息");
            return;
        }
        // The accepted range is 10 to 100 inclusive: 100 and 10 pass, while 101 and 9 are rejected
        // with the matching toast.
        if (Integer.valueOf(et_age.getText().toString()) > 100) {
            showToast("不能大于100岁哦！");
            return;
        }
        if (Integer.valueOf(et_age.getText().toString()) < 10) {
            showToast("不能小于10岁哦！");
            return;
        }
        // The raw text is stored, not the parsed number: "025" passes the range check as 25 but is
        // sent as "025".
        mTestAnswer.setAge(et_age.getText().toString());
        mTestAnswer.setUserName(et_name.getText().toString());
        Intent intent = new Intent(FirstQuestionActivity.this, SecondQuestionActivity.class);
        // The answer goes on as an extra. This screen stays open until a TestSystemMSG closes it.
        intent.putExtra("answer", mTestAnswer);
        startActivity(intent);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTestAnswer = new TestAnswer();
        token = getIntent().getStringExtra("token");
        // Male is preselected to match the sex code set on the answer a few lines below.
        tv_male.setSelected(true);
        canSubmit = true;
        mTestAnswer.setSex("1");
        mTestAnswer.setAccessToken(token);
    }
}

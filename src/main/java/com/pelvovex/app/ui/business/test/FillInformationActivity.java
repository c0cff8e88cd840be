/*
 * Collects a coach's sex and an optional avatar into a TestInfo seeded with the token, then hands
 * it to CoachIntroduceActivity. Moving on is allowed only after a sex button is tapped. The avatar
 * is uploaded through ImageUploadUtil, and the returned URL is shown and stored. The activity is
 * registered on EventBus from processLogic until onDestroy and finishes on any TestSystemMSG,
 * which lets the final step close it.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.entity.TestInfo;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.message.TestSystemMSG;
import com.pelvovex.app.util.ImageUploadUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 填写个人信息
 */
public class FillInformationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_next;
    private Button btn_male;
    private Button btn_female;

    private String token;
    private TestInfo mTestInfo;
    /**
     * Set only by a sex button; there is no default, so next() blocks until one is tapped.
     */
    private boolean hadSelectedSex;
    private SimpleDraweeView mSimpleDraweeView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fill_information);
        setWhiteStatusFullStatus();
        tv_next = getViewById(R.id.tv_next);
        btn_male = getViewById(R.id.btn_male);
        btn_female = getViewById(R.id.btn_female);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        tv_next.setOnClickListener(this);
        btn_male.setOnClickListener(this);
        btn_female.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
        // Registered after initData and unregistered in onDestroy, so the bus drops its reference
        // when the activity is destroyed.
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

    private void initData() {
        token = getIntent().getStringExtra("token");
        mTestInfo = new TestInfo();
        mTestInfo.setAccessToken(token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next://下一步
                next();
                break;
            case R.id.btn_male://男
                // "1" means male and "0" female, the same codes FirstQuestionActivity uses. The
                // two buttons' selected states are kept opposite.
                mTestInfo.setSex("1");
                btn_female.setSelected(false);
                btn_male.setSelected(true);
                hadSelectedSex = true;
                break;
            case R.id.btn_female://女
                mTestInfo.setSex("0");
                btn_female.setSelected(true);
                btn_male.setSelected(false);
                hadSelectedSex = true;
                break;
            case R.id.mSimpleDraweeView:
                getPhoto();
                break;
        }
    }

    /**
     * 选择并上传头像
     */
    private void getPhoto() {
        // Index 0 is passed in and returned to the listener. The URL is stored only when the
        // upload succeeds, and the avatar is not needed to continue.
        new ImageUploadUtil(mSimpleDraweeView, 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String url, int index) {
                showToast("上传成功!");
                mSimpleDraweeView.setImageURI(url);
                mTestInfo.setHeadImgUrl(url);
            }
        }).gotoSelectPhoto();
    }

    /**
     * 下一步
     */
    private void next() {
        if (!hadSelectedSex) {
            showToast("请完善信息");
            return;
        }
        Intent intent = new Intent(FillInformationActivity.this, CoachIntroduceActivity.class);
        // TestInfo travels as a Serializable extra, so CoachIntroduceActivity works on a
        // deserialized copy.
        intent.putExtra("TestInfo", mTestInfo);
        startActivity(intent);
    }

}

/*
 * Height and weight step of the test. Two scale views write the user's values into the TestAnswer
 * that arrives under the "answer" extra. The next button submits that answer through NetWork.test,
 * with this activity as the DataListener, or forwards it to ThirdQuestionActivity when isJump is
 * false. A successful reply stores the returned user in GlobalManager, opens MainActivity and
 * posts a TestSystemMSG, on which the question screens here finish.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.TestResultBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.TestAnswer;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TestSystemMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.scaleView.BaseScaleView;
import com.pelvovex.app.widget.scaleView.HeightScaleView;
import com.pelvovex.app.widget.scaleView.WeightScaleView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondQuestionActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private TextView tv_next;
    private HeightScaleView mHeightScaleView;
    private WeightScaleView mWeightScaleView;
    private TextView tv_height;
    private TextView tv_weight;
    /**
     * The scroll listeners write into this on every move, and it is sent whole on submit or to the
     * next screen.
     */
    private TestAnswer mTestAnswer;
    private boolean isJump;

    private BurningUserBO mBurningUserBO;
    private TestResultBO mTestResultBO;
    private final int test = 200;

    @Override protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_second_question);
        setWhiteStatusFullStatus();
        tv_height = (TextView) getViewById(R.id.tv_height);
        tv_weight = (TextView) getViewById(R.id.tv_weight);
        mHeightScaleView = (HeightScaleView) getViewById(R.id.mHeightScaleView);
        mWeightScaleView = (WeightScaleView) getViewById(R.id.mWeightScaleView);
        tv_next = (TextView) getViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        // initData must run before the listeners are attached, because they write into mTestAnswer
        // and it is only loaded there.
        initData();

        mHeightScaleView.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override public void onScaleScroll(int value) {
                tv_height.setText(value + "cm");
                mTestAnswer.setHeight(value + "");
            }
        });

        mWeightScaleView.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            // The weight scale counts tenths of a kilogram, so a scale of 705 shows "70.5kg" and
            // stores "70.5". Height values are whole centimetres, stored as given.
            @Override public void onScaleScroll(int scale) {
                float value = scale / 10.0f;
                tv_weight.setText(value + "kg");
                mTestAnswer.setWeight(value + "");
            }
        });
    }

    @Override protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        isJump = true;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each registered question screen finishes on a TestSystemMSG, which is how one post closes
     * the whole chain at once.
     */
    @Subscribe
    public void onEventMainThread(TestSystemMSG message) {
        finish();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            goWhere();
        }
    }

    private void goWhere() {
        if (isJump) {
            submitMyAnswer();
        } else {
            next();
        }
    }

    private void submitMyAnswer() {
        startLoading("正在提交...");
        NetWork.test(test, mTestAnswer, this);
    }

    private void next() {
        Intent intent = new Intent(this, ThirdQuestionActivity.class);
        intent.putExtra("answer", mTestAnswer);
        startActivity(intent);
    }

    private void initData() {
        // Needs the "answer" extra and a non-null sex on it. Sex "1" starts the scales at 170 cm
        // and 700 tenths (70.0 kg). Any other value starts them at 160 cm and 500 (50.0 kg).
        mTestAnswer = (TestAnswer) getIntent().getSerializableExtra("answer");
        if (mTestAnswer.getSex().equalsIgnoreCase("1")) {
            mWeightScaleView.setCurrentScaleOnStart(700);
            mHeightScaleView.setCurrentScaleOnStart(170);
        } else {
            mWeightScaleView.setCurrentScaleOnStart(500);
            mHeightScaleView.setCurrentScaleOnStart(160);
        }
    }

    @Override public void onSuccess(int url, Object jsonObject) {
        stopLoading();
        mTestResultBO = (TestResultBO) jsonObject;
        mBurningUserBO = mTestResultBO.getUser();
        restoreUserInfo();
        gotoMain();

    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // The list is attached only when it exists and has at least one entry. It is cast to
        // Serializable for putExtra, so its runtime type must be serializable.
        if (mTestResultBO != null && mTestResultBO.getAwardList() != null && mTestResultBO.getAwardList().size() > 0) {
            intent.putExtra("awardList", (Serializable) mTestResultBO.getAwardList());
        }
        startActivity(intent);
        finish();
        // Posted after finish() so the earlier test screens still on the back stack close too.
        // This activity stays registered until onDestroy, so it also receives the message.
        EventBus.getDefault().post(new TestSystemMSG("close"));
    }

    /**
     * Puts the reply's user into the global UserInfo, creating a UserInfo first when none is
     * stored.
     */
    private void restoreUserInfo() {
        UserInfo info = GlobalManager.getInstance().getUserInfo();
        if (info == null) {
            info = new UserInfo();
            info.setBurningUserBO(mBurningUserBO);

        }
        info.setBurningUserBO(mBurningUserBO);
        GlobalManager.getInstance().setUserInfo(info);
    }

    @Override public void onError(int url, String text) {
        stopLoading();
        showToast(text);
    }
}

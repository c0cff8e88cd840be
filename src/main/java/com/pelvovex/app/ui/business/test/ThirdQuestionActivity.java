/*
 * One screen type is reused for five single-choice questions, chosen by the flag carried in the
 * TestAnswer from the "answer" extra. initData labels the prompt and four buttons for the current
 * flag. A button press records a code from 1 to 4 in the matching TestAnswer field. It then starts
 * a fresh instance of this activity with the flag raised by one, or, on flag 4, submits through
 * NetWork.test. tv_jump submits at once with whatever has been answered. Success updates the
 * global user, opens QuestionResultActivity and posts a TestSystemMSG to close the question
 * screens.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThirdQuestionActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private Toolbar mToolbar;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private TextView tv_tip;
    private TextView tv_jump;

    private TestAnswer mTestAnswer;

    private BurningUserBO mBurningUserBO;
    private TestResultBO mTestResultBO;
    private final int test = 200;
    /**
     * Index of the question shown, from 0 to 4. It must stay in step with mTestAnswer's flag,
     * which the next instance reads.
     */
    private int flag;

    @Override protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third_question);
        setWhiteStatusFullStatus();
        button1 = (Button) getViewById(R.id.button1);
        button2 = (Button) getViewById(R.id.button2);
        button3 = (Button) getViewById(R.id.button3);
        button4 = (Button) getViewById(R.id.button4);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        tv_jump = (TextView) getViewById(R.id.tv_jump);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        tv_jump.setOnClickListener(this);

        // The back arrow closes only this question, returning to the previous one on the stack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override protected void processLogic(Bundle savedInstanceState) {
        initData();
        // Registered so that the close message posted after a successful submit finishes this
        // instance along with the others.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(TestSystemMSG message) {
        finish();
    }

    private void initData() {
        mTestAnswer = (TestAnswer) getIntent().getSerializableExtra("answer");
        // A flag outside 0 to 4 matches no case, so the prompt and buttons keep their layout text.
        // Question 2 is work time and 3 is diet, and doOnSelected must use the same mapping.
        flag = mTestAnswer.getFlag();

        // flag is the index of the current question
        switch (flag) {
            case 0:
                tv_tip.setText("您的作息习惯");
                button1.setText("早睡早起");
                button2.setText("晚睡晚起");
                button3.setText("偶尔熬夜");
                button4.setText("高频熬夜");
                break;
            case 1:
                tv_tip.setText("您的运动频率");
                button1.setText("几乎不动");
                button2.setText("偶尔运动");
                button3.setText("规律运动");
                button4.setText("高频运动");
                break;
            case 2:
                tv_tip.setText("您的工作时间");
                button1.setText("朝九晚五");
                button2.setText("偶尔加班");
                button3.setText("高频加班");
                button4.setText("长期出差");
                break;
            case 3:
                tv_tip.setText("您的饮食日常");
                button1.setText("定时定量");
                button2.setText("不吃早餐");
                button3.setText("三餐无常");
                button4.setText("高频外食");
                break;
            case 4:
                tv_tip.setText("您的健身目标");
                button1.setText("减脂");
                button2.setText("塑形");
                button3.setText("增肌");
                button4.setText("身心调理");
                break;
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
            case R.id.button2:
            case R.id.button3:
            case R.id.button4:
                doOnSelected(v.getId());
                break;
            case R.id.tv_jump:
                submitMyAnswer();
                break;

        }
    }

    /**
     * Turns a button id into the stored answer code: button1 gives 1, through to button4 giving 4.
     * Any other id gives 0, but onClick only passes the four button ids.
     */
    private int getFlag(int vId) {
        switch (vId) {
            case R.id.button1:
                return 1;
            case R.id.button2:
                return 2;
            case R.id.button3:
                return 3;
            case R.id.button4:
                return 4;
        }
        return 0;
    }

    private void doOnSelected(int viewId) {
        int ans = getFlag(viewId);
        // The field written depends on the question index, not on the button. For example, on flag
        // 2, pressing button3 stores "3" as the work duration.
        switch (flag) {
            case 0:
                mTestAnswer.setRestHabbit(ans + "");
                break;
            case 1:
                mTestAnswer.setSportFrequency(ans + "");
                break;
            case 2:
                mTestAnswer.setWorkDuration(ans + "");
                break;
            case 3:
                mTestAnswer.setDietHabbit(ans + "");
                break;
            case 4:
                mTestAnswer.setBurningGoal(ans + "");
                break;
        }

        // last question submits, otherwise the next question opens
        if (this.flag == 4) {
            // The last question keeps flag 4 on the answer and submits instead of opening another
            // screen.
            mTestAnswer.setFlag(flag);
            submitMyAnswer();
        } else {
            // Raises both this screen's flag and the answer's flag before passing the answer on,
            // so the new instance opens on the next question. For example, flag 2 leads to flag 3
            // (diet).
            this.flag += 1;
            mTestAnswer.setFlag(flag);
            Intent intent = new Intent(this, ThirdQuestionActivity.class);
            intent.putExtra("answer", mTestAnswer);
            startActivity(intent);
        }
    }

    private void submitMyAnswer() {
        startLoading("正在提交...");
        NetWork.test(test, mTestAnswer, this);
    }

    @Override public void onSuccess(int url, Object jsonObject) {
        stopLoading();
        mTestResultBO = (TestResultBO) jsonObject;
        mBurningUserBO = mTestResultBO.getUser();
        restoreUserInfo();
        gotoResult();
    }

    /**
     * Does not call finish itself. This screen and the earlier question screens close when they
     * receive the TestSystemMSG posted next, while QuestionResultActivity does not register and
     * stays open.
     */
    private void gotoResult() {
        Intent intent = new Intent(this, QuestionResultActivity.class);
        intent.putExtra("result", mTestResultBO);
        startActivity(intent);
        EventBus.getDefault().post(new TestSystemMSG("close"));
    }

    /**
     * On failure the user stays on this question and can pick again or skip.
     */
    @Override public void onError(int url, String text) {
        stopLoading();
        showToast(text);
    }

    /**
     * Puts the reply's user into the global UserInfo, creating one when none is stored, so later
     * screens reading GlobalManager see the updated user.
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
}

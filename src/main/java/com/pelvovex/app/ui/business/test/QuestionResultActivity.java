/*
 * Shows the fitness assessment result passed in as a TestResultBO under the "result" extra, then
 * leads on to the main screen. processLogic reads the extra and fills four numbered result lines
 * and a closing sentence that joins the recommended course with the goal result. Pressing tv_enter
 * opens MainActivity and closes this screen.
 */
package com.pelvovex.app.ui.business.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.TestResultBO;
import com.pelvovex.app.ui.business.launch.MainActivity;

public class QuestionResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_enter;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;



    /**
     * Set once, in initData, from the launching intent.
     */
    private TestResultBO mTestResultBO;

    @Override protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_result_question);
        setWhiteStatusFullStatus();
        tv_enter = (TextView) getViewById(R.id.tv_enter);
        textView1 = (TextView) getViewById(R.id.textView1);
        textView2 = (TextView) getViewById(R.id.textView2);
        textView3 = (TextView) getViewById(R.id.textView3);
        textView4 = (TextView) getViewById(R.id.textView4);
        textView5 = (TextView) getViewById(R.id.textView5);
        textView6 = (TextView) getViewById(R.id.textView6);
        tv_enter.setOnClickListener(this);
    }

    @Override protected void processLogic(Bundle savedInstanceState) {
        initData();
    }

    /**
     * The "result" extra must be present, since its getters are called directly. The prefixes
     * follow display order: rest, sport, diet, then work. So textView3 shows diet and textView4
     * shows work duration.
     */
    private void initData() {
        mTestResultBO = (TestResultBO) getIntent().getSerializableExtra("result");

        textView1.setText("1."+mTestResultBO.getRestHabbitResult());
        textView2.setText("2."+mTestResultBO.getSportFrequencyResult());
        textView3.setText("3."+mTestResultBO.getDietHabbitResult());
        textView4.setText("4."+mTestResultBO.getWorkDurationResult());
        textView5.setText("根据评估结果,您的健身方案为:"+mTestResultBO.getRecommendCourse()+"课程;"+mTestResultBO.getBurningGoalResult());

    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_enter) {

            gotoMain();

        }
    }

    /**
     * Calling finish() after starting MainActivity means going back from the main screen does not
     * return to this result.
     */
    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }




}

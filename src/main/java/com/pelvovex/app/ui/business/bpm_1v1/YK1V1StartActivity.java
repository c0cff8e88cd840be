/*
 * Entry screen of the 1v1 booking flow. Each of four cards (address, time, course, coach) saves
 * the remark and coupon id into the shared params. It then starts a new controller path that
 * begins at that step. Promotional text is fetched with NetWork.word. A "reset" YK1v1BpmEvent
 * clears the remark input, and any other event closes the screen. Closing destroys the controller
 * singleton and so ends the flow.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.Course1v1AD;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YK1V1StartActivity extends BaseActivity implements View.OnClickListener {

    private CardView cv_address;
    private CardView cv_time;
    private CardView cv_course;
    private CardView cv_coach;
    private EditText mEditText;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    /**
     * From the "couponId" intent extra, null when the extra is absent; it is copied into params on
     * every card click.
     */
    private String couponId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v1_start);
        setWhiteStatusFullStatus();
        cv_address = (CardView) getViewById(R.id.cv_address);
        cv_time = (CardView) getViewById(R.id.cv_time);
        cv_course = (CardView) getViewById(R.id.cv_course);
        cv_coach = (CardView) getViewById(R.id.cv_coach);
        mEditText = (EditText) getViewById(R.id.mEditText);
        mTextView1 = (TextView) getViewById(R.id.mTextView1);
        mTextView2 = (TextView) getViewById(R.id.mTextView2);
        mTextView3 = (TextView) getViewById(R.id.mTextView3);
        mTextView4 = (TextView) getViewById(R.id.mTextView4);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        couponId = getIntent().getStringExtra("couponId");
        cv_address.setOnClickListener(this);
        cv_time.setOnClickListener(this);
        cv_course.setOnClickListener(this);
        cv_coach.setOnClickListener(this);

        // Registered here and unregistered in onDestroy; the finish screen's reset post reaches
        // onEventMainThread through this registration.
        EventBus.getDefault().register(this);

        word();
    }
    private final int word=200;
    /**
     * On error the four texts keep their layout content.
     */
    private void word() {
        NetWork.word(word, new DataListener() {
            @Override
            public void onSuccess(int flag, Object obj) {
                Course1v1AD course1v1AD = (Course1v1AD) obj;
                mTextView1.setText(course1v1AD.getWord1());
                mTextView2.setText(course1v1AD.getWord2());
                mTextView3.setText(course1v1AD.getWord3());
                mTextView4.setText(course1v1AD.getWord4());
            }

            @Override
            public void onError(int flag, String msg) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(YK1v1BpmEvent event) {
        // Calling equalsIgnoreCase on the literal means a null order type does not throw; such an
        // event takes the finish branch.
        if ("reset".equalsIgnoreCase(event.getOrderType())) {
            mEditText.setText("");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The argument is the step's position in the default order: address 0, time 1, course
            // 2, coach 3. For example, 1 builds the path time, address, course, coach, finish and
            // returns the time screen.
            case R.id.cv_address:
                setRemark();
                jump(YK1v1BpmController.getInstance().produceNewBpmAndReturnActivity(0));
                break;
            case R.id.cv_time:
                setRemark();
                jump(YK1v1BpmController.getInstance().produceNewBpmAndReturnActivity(1));
                break;

            case R.id.cv_course:
                setRemark();
                jump(YK1v1BpmController.getInstance().produceNewBpmAndReturnActivity(2));
                break;
            case R.id.cv_coach:
                setRemark();
                jump(YK1v1BpmController.getInstance().produceNewBpmAndReturnActivity(3));
                break;
        }
    }

    @Override
    public void finish() {
        YK1v1BpmController.getInstance().destroy();
        super.finish();
    }

    /**
     * Runs before each jump, so every screen in the new path sees the current remark and coupon.
     * Empty input keeps an earlier remark, and setParams stores back the same object that
     * getParams returned.
     */
    private void setRemark() {
        YK1v1BpmParams params = YK1v1BpmController.getInstance().getParams();
        if (mEditText.getText() != null && mEditText.getText().toString().length() > 0) {
            params.setRemark(mEditText.getText().toString());
        }
        params.setCouponId(couponId);
        YK1v1BpmController.getInstance().setParams(params);
    }
}

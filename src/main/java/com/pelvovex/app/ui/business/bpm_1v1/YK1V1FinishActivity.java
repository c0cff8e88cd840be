/*
 * Summary screen of the 1v1 booking flow and the last entry in the controller's path. It copies
 * the shared YK1v1BpmParams into its views and fetches promotional text with NetWork.word. From
 * here the user can either restart the flow or go on to order submission. The views are bound by
 * ButterKnife in processLogic, so that binding must run before initDataToView reads any field. Any
 * YK1v1BpmEvent closes the screen, and closing steps the controller's index back by one.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.Course1v1AD;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YK1V1FinishActivity extends BaseActivity {


    EditText mEditText;
    TextView mTextView1;
    TextView mTextView2;
    TextView mTextView3;
    TextView mTextView4;
    private YK1v1BpmParams params;
    /**
     * Request flag passed to NetWork.word; the callbacks ignore it.
     */
    private final int word=200;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v1_finish);
        setFullWindowStyle();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Fills the fields below through YK1V1FinishActivity_ViewBinding; without this binding
        // every view field is null. The EventBus registration feeds onEventMainThread and is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initDataToView();
        word();
    }
    /**
     * On success the tip is filled and made visible. On error nothing changes, so the tip and the
     * four texts keep what the layout gives them.
     */
    private void word() {
        NetWork.word(word, new DataListener() {
            @Override
            public void onSuccess(int flag, Object obj) {
                Course1v1AD course1v1AD = (Course1v1AD) obj;
                tvTip.setText(course1v1AD.getWord());
                tvTip.setVisibility(View.VISIBLE);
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
    private void initDataToView() {
        params = YK1v1BpmController.getInstance().getParams();

        mEditText.setText(params.getRemark());
        // A null coach id means no coach was picked, so the card shows the auto-dispatch text and
        // hides the level line.
        if(params.getCoachId()==null){
            tvCoach.setText("系统一键派单");
            tvCoachDetail.setVisibility(View.GONE);
        }else {
            tvCoach.setText(params.getCoachName());//教练名
            tvCoachDetail.setText(params.getCoachLevelName());
        }
        tvAddress.setText(params.getHotelName());//会所名
        tvAddressDetail.setText(params.getAddressDetail());//详细地址
        tvTime.setText(params.getFullTime());
        tvTimeDetail.setText(params.getDate());
        tvCourse.setText(params.getCourseName());//课程名
        tvCourseDetail.setText(params.getCourseCatalog());//课程的父级分类名
    }

    /**
     * Runs for every YK1v1BpmEvent, including the "reset" event this screen posts itself, so
     * pressing reset also closes this screen.
     */
    @Subscribe
    public void onEventMainThread(YK1v1BpmEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Package-private so the binding class can assign these fields.
     */
    TextView tvTip, tvAddress, tvAddressDetail, tvTime, tvTimeDetail, tvCourse, tvCourseDetail, tvCoach, tvCoachDetail;
    TextView tvReset;
    TextView tvNext;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // reset empties the path and params and sets index to -1. The posted "reset" event
                // then clears the remark on the start screen and closes this screen.
                YK1v1BpmController.getInstance().reset();
                EventBus.getDefault().post(new YK1v1BpmEvent("reset"));
                break;
            case R.id.tv_next:
                // The remark is saved before the jump so the submit screen can read it from
                // params.
                setRemark();
                jump(YK1v1OrderSubmitActivity.class);
                break;
        }
    }

    private void setRemark() {
        // Empty input is not written, so a remark saved earlier stays in params.
        if (mEditText.getText() != null && mEditText.getText().toString().length() > 0) {
            YK1v1BpmController.getInstance().getParams().setRemark(mEditText.getText().toString());
        }
    }

    @Override
    public void finish() {
        // Moves the shared index back one step, so it again matches the screen the user returns
        // to.
        YK1v1BpmController.getInstance().bpmBack();
        super.finish();
    }
}

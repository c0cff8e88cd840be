/*
 * Shows one course's detail and lets the user start a booking with it. processLogic reads the "id"
 * extra and fetches the course over the network. The success callback stores the CourseOfHotelBO
 * and fills the views through initData. A click on mTextView opens a selector dialog, but only
 * once the course has loaded and neither booking controller has a flow running (both static index
 * values are -1). Choice 1 starts the 1v1 flow with the course step left out; any other choice
 * fills the 1v2 params and opens the 1v2 home screen. Finishing this screen destroys the 1v1
 * controller singleton.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseOfHotelBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.SexSelectListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;

public class CourseDetailOfHotelActivity extends BaseActivity implements View.OnClickListener {

    private String id;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_name;
    private TextView tv_detail;
    private TextView tv_number;
    /**
     * Request flag passed to NetWork.courseDetail2; the callbacks get it back as flag but do not
     * use it.
     */
    private final int courseDetail2=200;
    private ImageView iv_back;
    private TextView tv_duration;
    /**
     * Read from the "hintButton" extra, default false; when true the booking button is hidden, so
     * the dialog can never be opened from this screen.
     */
    private boolean hintButton;
    private TextView mTextView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_detail_of_hotel);
        setWhiteStatusFullStatus();
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.mSimpleDraweeView);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        mTextView = (TextView) findViewById(R.id.mTextView);
        tv_number = (TextView) findViewById(R.id.tv_number);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        iv_back.setOnClickListener(this);
        mTextView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        hintButton = getIntent().getBooleanExtra("hintButton", false);
        mTextView.setVisibility(hintButton?View.GONE:View.VISIBLE);
        courseDetail2();

    }

    /**
     * Each callback stops the loading indicator started here. On error only a toast is shown, and
     * the views and mCourseOfHotelBO stay as they were.
     */
    private void courseDetail2() {
        startLoading("加载中...");
        NetWork.courseDetail2(courseDetail2,id, new DataListener() {
            @Override
            public void onSuccess(int flag, Object obj) {
                stopLoading();
                mCourseOfHotelBO = (CourseOfHotelBO) obj;
                initData();
            }

            @Override
            public void onError(int flag, String msg) {
                stopLoading();
                showToast(msg);
            }
        });
    }
    /**
     * Null until courseDetail2 succeeds; onClick checks it, so neither dialog branch can read
     * course fields before the data arrives.
     */
    private CourseOfHotelBO mCourseOfHotelBO;
    private void initData() {
        mSimpleDraweeView.setImageURI(mCourseOfHotelBO.getImgUrl());
        tv_name.setText(mCourseOfHotelBO.getName());
        tv_detail.setText(mCourseOfHotelBO.getRemarks());
        // The number is joined to a fixed suffix, so 12 is shown as "12人参与过训练".
        tv_number.setText(mCourseOfHotelBO.getNumber() + "人参与过训练");
        tv_duration.setText(mCourseOfHotelBO.getDuration());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.mTextView:
                 // Both static indexes must be -1, meaning no 1v1 or 1v2 flow is in progress;
                 // otherwise the click does nothing.
                 if(mCourseOfHotelBO!=null&& YK1v1BpmController.index==-1&&YK1v2BpmController.index==-1){
                     showHotelBpmPop();
                 }
                break;
        }
    }
    private void showHotelBpmPop() {
        //选择购买方式
        YKSelectorDialog dialog = new YKSelectorDialog(this);
        dialog.setUpdatePhotoPopListener(new SexSelectListener() {
            @Override
            public void onSelectedSex(int sex) {
                if(sex==1) {
                    // Index 2 drops the course step, so the path is address, time, coach, finish,
                    // and the address screen is returned. The course values are written to the
                    // same singleton's params, and the produce call does not replace those params,
                    // so the later screens see them.
                    jump(YK1v1BpmController.getInstance().produceNewBpmWithoutAndReturnActivity(2));
                    YK1v1BpmParams paramsv1 = YK1v1BpmController.getInstance().getParams();
                    paramsv1.setCourseId(mCourseOfHotelBO.getId());
                    paramsv1.setCourseName(mCourseOfHotelBO.getName());
                    paramsv1.setCourseCatalog(mCourseOfHotelBO.getParentName());
                }else{
                    // The 1v2 params get the course id, name and image before the 1v2 home screen
                    // opens.
                    YK1v2BpmParams paramsv2 = YK1v2BpmController.getInstance().getParams();
                    paramsv2.setCourseId(mCourseOfHotelBO.getId());
                    paramsv2.setCourseName(mCourseOfHotelBO.getName());
                    paramsv2.setCourseImage(mCourseOfHotelBO.getImgUrl());
                    jump(Yk1v2HomeActivity.class);
                }
            }
        });
        dialog.show();
    }
    @Override
    public void finish() {
        // destroy clears the path, params and index and drops the singleton, so the next
        // getInstance call builds a fresh controller.
        YK1v1BpmController.getInstance().destroy();
        super.finish();
    }
}

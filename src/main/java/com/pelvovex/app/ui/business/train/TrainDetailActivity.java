/*
 * Shows one training course's details at a gym and lets the user add the course and book its next
 * lesson. processLogic registers with EventBus, reads id and gymId and requests the details.
 * onSuccess dispatches on the request id: the details response fills the screen through initData,
 * and the add response stores the returned id as the next course, posts TrainRefreshMSG and hides
 * the add button. Both buttons go through addUserCourseDetails, with isJoin recording which one
 * was tapped. The picked date, gymId, lesson index, lesson name and next course id go to one of
 * two booking screens chosen by App.isDebug.
 */
package com.pelvovex.app.ui.business.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVTrainAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.TrainBO;
import com.pelvovex.app.bean.TrainDetail;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.message.TrainRefreshMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.gym.TTimePriceCoachActivity;
import com.pelvovex.app.ui.business.gym.TimePriceCoachActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 训练详情
 */
public class TrainDetailActivity extends BaseActivity implements DataListener,
    View.OnClickListener {
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_introduce,tv_course_num,tv_number,tv_title,tv_price,tv_tip,tv_add,
        tv_join,tv_duration,tv_progress;
    private ListView mListView;
    private ProgressBar mProgressBar;
    private LinearLayout ll_bottom;
    /**
     * Request ids passed to NetWork and echoed back as urlId, which onSuccess switches on.
     */
    private final int courseDetails = 1;
    private final int addUserCourseDetails = 200;//加入课程
    private String gymId,id;
    private TrainDetail mTrainDetail;
    private LVTrainAdapter mLVTrainAdapter;
    private boolean isJoin;//加入课程后是否去预约，由于回调都是addUserCourseDetails 因此加布尔值判断
    /**
     * Position of the next lesson in the course list, computed in initData from the remaining
     * fraction.
     */
    private int index;
    /**
     * Name of that lesson; stays null if the list is empty or every lesson is done.
     */
    private String name;
    @Override
    protected void initView(Bundle savedInstanceState){
        setContentView(R.layout.activity_train_detail);
        setWhiteStatusFullStatus();
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        tv_introduce = getViewById(R.id.tv_introduce);
        tv_course_num = getViewById(R.id.tv_course_num);
        tv_number = getViewById(R.id.tv_number);
        tv_title = getViewById(R.id.tv_title);
        tv_price = getViewById(R.id.tv_price);
        tv_tip = getViewById(R.id.tv_tip);
        tv_add = getViewById(R.id.tv_add);
        tv_join = getViewById(R.id.tv_join);
        mListView = getViewById(R.id.mListView);
        tv_duration = getViewById(R.id.tv_duration);
        tv_progress = getViewById(R.id.tv_progress);
        mProgressBar = getViewById(R.id.mProgressBar);
        ll_bottom = getViewById(R.id.ll_bottom);

        tv_add.setOnClickListener(this);
        tv_join.setOnClickListener(this);
    }
    @Override
    protected void processLogic(Bundle savedInstanceState){
        EventBus.getDefault().register(this);
        mListView.setFocusable(false);
        id = getIntent().getStringExtra("id");
        gymId = getIntent().getStringExtra("gymId");
        courseDetails();
    }
    @Subscribe
    public void onEventMainThread(PayStatusMsg payStatusMsg) {
        String msg=payStatusMsg.getMsg();
        if("success".equalsIgnoreCase(msg)){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 课程详情
     */
    private void courseDetails() {
        // The loading indicator is cleared in onSuccess or onError.
        startLoading("正在加载...");
        NetWork.courseDetails(courseDetails,id,gymId,this);
    }
    @Override
    public void onSuccess(int urlId, Object object){
        stopLoading();
        switch (urlId){
            case courseDetails://课程详情=============
                mTrainDetail = (TrainDetail) object;
                initData();
                break;
            case addUserCourseDetails://加入课程===========
                String trainId = (String) object;
                // The returned id becomes the next course id that the booking screens receive as
                // trainId.
                mTrainDetail.setNextCourseId(trainId);
                EventBus.getDefault().post(new TrainRefreshMSG("refresh"));
                showToast("操作成功!");
                tv_add.setVisibility(View.GONE);
                // Only the join button sets isJoin, so a plain add stops after hiding the add
                // button.
                if(isJoin){
                    gotoPickDate();
                }
                break;
        }
    }
    /**
     * 跳转到选择日期
     */
    private void gotoPickDate() {
        MyTimeView timeView=new MyTimeView(this,tv_join);
        timeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String time, String seconds,
                String minutes, String hour, String day, String month) {
                // Joins the first three callback values with slashes; the other values are
                // ignored.
                String date=time+"/"+seconds+"/"+minutes;
                // Both branches put the same five extras; only the target activity differs.
                if(App.isDebug){
                    Intent intent=new Intent(TrainDetailActivity.this, TimePriceCoachActivity.class);
                    intent.putExtra("date",date);
                    intent.putExtra("gymId",gymId);
                    intent.putExtra("index",index);
                    intent.putExtra("name",name);
                    intent.putExtra("trainId",mTrainDetail.getNextCourseId());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(TrainDetailActivity.this, TTimePriceCoachActivity.class);
                    intent.putExtra("date",date);
                    intent.putExtra("gymId",gymId);
                    intent.putExtra("index",index);
                    intent.putExtra("name",name);
                    intent.putExtra("trainId",mTrainDetail.getNextCourseId());
                    startActivity(intent);
                }
            }
        });
        timeView.setTitle("选择训练日期");
        timeView.setTimeViewYMD();
        timeView.showPicker();
    }
    /**
     * 初始化数据
     */
    private void initData() {
        if(mTrainDetail.getCourseList()!=null&&mTrainDetail.getCourseList().size()>0){
            // Derives lessons done from the remaining fraction getLeft. With 10 lessons and left
            // 0.3, 10 - 3 = 7, so index 7, the eighth lesson, is next. Left 1 gives 0, and left 0
            // gives 10.
            index=(int) Math.round(mTrainDetail.getCourseList().size()- mTrainDetail.getCourseList().size()* mTrainDetail.getLeft());
            // 课程全部学完时 index 等于列表长度，没有下一节
            if(index < mTrainDetail.getCourseList().size()){
                name=((TrainBO) mTrainDetail.getCourseList().get(index)).getName();
            }
        }
        // A needAdd of 2 hides the add button, and addUserCourseDetails then skips the request and
        // opens the date picker directly.
        if(mTrainDetail.getNeedAdd() == 2){
            tv_add.setVisibility(View.GONE);//不可以再加入课程
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }
        // A remaining fraction of exactly zero hides the whole bottom bar, join button included.
        if(mTrainDetail.getLeft() == 0){//学习课程已完成
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        mSimpleDraweeView.setImageURI(mTrainDetail.getCourseCatalog().getImgUrl());
        tv_introduce.setText(mTrainDetail.getIntroduce());
        tv_tip.setText(mTrainDetail.getCourseTip());
        tv_title.setText(mTrainDetail.getCourseCatalog().getName());
        // Shows 0 lessons when the course list is null.
        tv_course_num.setText((mTrainDetail.getCourseList() != null
            ? mTrainDetail.getCourseList().size() : 0) +"节");
        tv_price.setText("¥"+mTrainDetail.getCoursePrice()+"/节");
        tv_duration.setText(mTrainDetail.getCourseCatalog().getTime()+"分钟/节");
        tv_number.setText(mTrainDetail.getPeopleNum()+"人已参与");
        // The percentage left is truncated: left 0.25 shows 25% and sets the bar to 75, the part
        // already done.
        int left = (int) (mTrainDetail.getLeft()*100);
        tv_progress.setText(left+"%");
        mProgressBar.setProgress(100-left);
        initListView();
    }
    /**
     * 初始化课程列表
     */
    private void initListView(){
        mLVTrainAdapter = new LVTrainAdapter(this,mTrainDetail.getCourseList());
        mListView.setAdapter(mLVTrainAdapter);
        // Runs after the adapter is set, so CommonUtil can size the list from its rows.
        remeasure();
    }
    /**
     * 重新计算ListView高度
     */
    public void remeasure(){
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onError(int urlId, String msg){
        // A failure only clears loading and shows the message; isJoin and the screen stay as they
        // were.
        stopLoading();
        showToast(msg);
    }
    @Override
    public void onClick(View view) {
        // This local id is the clicked view's id and shadows the course id field.
        int id = view.getId();
        switch (id){
            case R.id.tv_add:
                isJoin = false;
                addUserCourseDetails();
                break;
            case R.id.tv_join:
                isJoin = true;
                addUserCourseDetails();
                break;
        }
    }
    /**
     * 加入课程/预约课程
     */
    private void addUserCourseDetails(){
        // Reads mTrainDetail, so the details response must have arrived before either button is
        // handled.
        if(mTrainDetail.getNeedAdd() == 2){
            gotoPickDate();//直接预约去
        } else {
            startLoading("正在加载....");
            NetWork.addUserCourseDetails(addUserCourseDetails,gymId,
                mTrainDetail.getCourseCatalog().getId(),this);
        }
    }
}

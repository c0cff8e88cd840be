/*
 * Lets the user pick a time on a clock dial for a course at a gym on a given date, then shows the
 * price and the coaches free at that time before opening coach selection. After reading the Intent
 * extras, processLogic requests the gym's business hours, which configure the dial. It then
 * requests price and coaches for the current HH:mm. The dial reports changes through onTimeChange,
 * and onSuccess routes replies by request code. completeTime is rebuilt with each request and is
 * what gotoPickCoach hands to CoachForTrainActivity. A PayStatusMsg of success finishes the
 * activity.
 */
package com.pelvovex.app.ui.business.gym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVHeadAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BussinessTimeBO;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.listener.ClockListener;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.train.CoachForTrainActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.ClockView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimePriceCoachActivity extends BaseActivity implements ClockListener, DataListener, View.OnClickListener {

    private RecyclerView                 mRecyclerView;
    private TextView                     tv_num;
    private TextView                     tv_next;
    private LinearLayout                 ll_coach;
    private TextView                     tv_price_select;
    private TextView                     tv_time_selected;

    /**
     * Request codes 200, 2 and 3. onSuccess switches on them as case labels, which works because
     * they are final with constant values, and they must stay distinct.
     */
    private final int                    getGymBusinessTime = 200;
    private final int                    coursePrice        = 2;
    private final int                    findCoachCourse    = 3;
    private RVHeadAdapter                mRVHeadAdapter;
    private ClockView mClockView;
    private String                       gymId;
    private String                       date;
    private String                       trainId;
    private String                       name;
    private BussinessTimeBO              mBussinessTimeBO;
    private float                        price;
    /**
     * The date extra followed by a space and the selected clock time, such as the date then "
     * 09:30". Every price or coach request rewrites it.
     */
    private String                       completeTime;
    private int                          index;
    private List<CoachBaseInfoBO>        list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_price_coach);
        setWhiteStatusFullStatus();
        ll_coach = getViewById(R.id.ll_coach);
        mClockView = getViewById(R.id.mClockView);
        tv_num = getViewById(R.id.tv_num);
        tv_next = getViewById(R.id.tv_next);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        tv_price_select = getViewById(R.id.tv_price_select);
        tv_time_selected = getViewById(R.id.tv_time_selected);
        // Registers this activity as the dial's ClockListener, so dial changes reach onTimeChange.
        mClockView.setListener(this);
        tv_next.setOnClickListener(this);
        ll_coach.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration comes before any request so that a PayStatusMsg is received from the start.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData();
        getGymBusinessTime();
        initCurrentTime();
    }

    @Subscribe
    public void onEventMainThread(PayStatusMsg msg) {
        if ("success".equalsIgnoreCase(msg.getMsg())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initCurrentTime() {
        String time = CommonUtil.getDateByTimeMillis("yyyy/MM/dd HH:mm", System.currentTimeMillis());
        // Keeps only the HH:mm after the space. At 18:45, the label and both requests start from
        // 18:45.
        time = time.split(" ")[1];
        tv_time_selected.setText(time);
        coursePrice(time);
        findCoachCourse(time);
    }

    private void getGymBusinessTime() {
        // Only this request starts the loading indicator, but a reply or error for any code stops
        // it.
        startLoading("正在加载...");
        NetWork.getGymBusinessTime(getGymBusinessTime, date, gymId, this);
    }

    private void initData() {
        Intent mIntent = getIntent();
        gymId = mIntent.getStringExtra("gymId");
        date = mIntent.getStringExtra("date");
        trainId = mIntent.getStringExtra("trainId");
        name = mIntent.getStringExtra("name");
        index = mIntent.getIntExtra("index", 0);

    }

    @Override
    public void onTimeChange(String time, boolean changeStopInvoke) {
        tv_time_selected.setText(time);
        // Requests go out only when the flag is true. Other updates change just the label.
        if (changeStopInvoke) {
            coursePrice(time);
            findCoachCourse(time);
        }

    }

    private void findCoachCourse(String time) {
        completeTime = date + " " + time;
        // Repeats the date-and-time assembly done in coursePrice, so completeTime ends the same
        // whichever call runs last.
        NetWork.findCoachCourse(findCoachCourse, gymId, trainId, completeTime, this);
    }

    private void coursePrice(String time) {
        completeTime = date + " " + time;
        NetWork.coursePrice(coursePrice, gymId, trainId, completeTime, this);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        stopLoading();
        switch (requestCode) {
            case getGymBusinessTime:
                mBussinessTimeBO = (BussinessTimeBO) obj;
                // The dial receives the start time from the business hours reply, and the duration
                // converted to Float.
                mClockView.setTime(mBussinessTimeBO.getStartTime(), Float.valueOf(mBussinessTimeBO.getDuration()));
                break;
            case coursePrice:
                // The reply must be a Float object, which this cast unboxes.
                price = (float) obj;
                tv_price_select.setText("¥" + price);
                break;
            case findCoachCourse:
                BaseListBean baseListBean = (BaseListBean) obj;
                list = baseListBean.getPageData();
                initListView();
        }
    }

    private void initListView() {
        mRVHeadAdapter = new RVHeadAdapter(this, list);
        // One span with horizontal orientation gives a single sideways-scrolling row of coaches,
        // rebuilt on each reply.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mRVHeadAdapter);
        tv_num.setText("(" + (list != null ? list.size() : 0) + ")");
    }

    @Override
    public void onError(int requestCode, String string) {
        stopLoading();
        if (requestCode == coursePrice) {
            // Unlike other errors, a price failure puts the server message into the price label
            // rather than a toast.
            tv_price_select.setText(string);
        }else {
            showToast(string);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the coach row and the next button open the same coach selection.
        switch (v.getId()) {
            case R.id.ll_coach:
                gotoPickCoach();
                break;
            case R.id.tv_next:
                gotoPickCoach();
                break;
        }
    }

    private void gotoPickCoach() {
        // The extras are renamed for the next screen: gymId is sent as id, trainId as courseId and
        // completeTime as time.
        Intent mIntent = new Intent(this, CoachForTrainActivity.class);
        mIntent.putExtra("id", gymId);
        mIntent.putExtra("courseId", trainId);
        mIntent.putExtra("time", completeTime);
        mIntent.putExtra("index", index);
        mIntent.putExtra("name", name);
        startActivity(mIntent);
    }
}

/*
 * Lets the user slide a scale bar to a time on a given date, then shows the course price and the
 * coaches available at that time before moving on to coach selection. processLogic reads the
 * Intent extras and requests the gym's business hours. It then requests price and coaches for the
 * current clock time. The bar reports changes through onTimeChange, and onSuccess routes each
 * reply by request code to the bar, the price label or the coach row. The last requested date and
 * time travel on to CoachForTrainActivity, and a successful PayStatusMsg closes the screen.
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
import com.pelvovex.app.widget.MnScaleBar;
import com.pelvovex.app.widget.MyClassView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TTimePriceCoachActivity extends BaseActivity implements DataListener, View.OnClickListener, ClockListener {

    private RecyclerView      mRecyclerView;
    private TextView          tv_num;
    private TextView          tv_next;
    private LinearLayout      ll_coach;
    private TextView          tv_price_select;
    private TextView          tv_time_selected;

    /**
     * Request codes for the three NetWork calls. Because they are final with constant
     * initializers, they can act as case labels in onSuccess. They must differ so that each reply
     * reaches its own branch.
     */
    private final int         getGymBusinessTime = 1;
    private final int         coursePrice        = 2;
    private final int         findCoachCourse    = 200;
    private RVHeadAdapter     mRVHeadAdapter;
    private String            gymId;
    private MnScaleBar        scale_bar;
    private String            date;
    private String            trainId;
    private String            name;
    private BussinessTimeBO   mBussinessTimeBO;
    private float             price;
    /**
     * Date and time of the most recent price or coach request, built as date + " " + HH:mm. This
     * is what gotoPickCoach passes on.
     */
    private String            completeTime;
    private int               index;
    private List<CoachBaseInfoBO> list;
    private MyClassView mClockView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ttime_price_coach);
        setWhiteStatusFullStatus();
        ll_coach = getViewById(R.id.ll_coach);
        tv_num = getViewById(R.id.tv_num);
        tv_next = getViewById(R.id.tv_next);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        tv_price_select = getViewById(R.id.tv_price_select);
        tv_time_selected = getViewById(R.id.tv_time_selected);
        scale_bar = getViewById(R.id.scale_bar);
        ll_coach.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // This activity receives the bar's onTimeChange callbacks as its ClockListener.
        scale_bar.setOnScrollListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // initData must run first because the requests below read gymId, date and trainId from the
        // fields it fills.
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
        // The pattern puts one space between date and clock time, so element 1 is the HH:mm part,
        // such as 14:05.
        time = time.split(" ")[1];
        tv_time_selected.setText(time);
        coursePrice(time);
        findCoachCourse(time);
    }

    private void getGymBusinessTime() {
        // Only this request starts the loading indicator. onSuccess and onError stop it for any
        // request code, so whichever reply arrives first hides it.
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

    private void findCoachCourse(String time) {
        completeTime = date + " " + time;
        NetWork.findCoachCourse(findCoachCourse, gymId, trainId, completeTime, this);
    }

    private void coursePrice(String time) {
        // Sets the same completeTime as findCoachCourse, so the order of the two calls does not
        // change it.
        completeTime = date + " " + time;
        NetWork.coursePrice(coursePrice, gymId, trainId, completeTime, this);
    }


    @Override
    public void onSuccess(int requestCode, Object obj) {
        stopLoading();
        switch (requestCode) {
            case getGymBusinessTime:
                mBussinessTimeBO = (BussinessTimeBO) obj;
                // The business hours reply gives the bar its start time and a duration converted
                // to Float.
                scale_bar.setTime(mBussinessTimeBO.getStartTime(), Float.valueOf(mBussinessTimeBO.getDuration()));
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
        // A horizontal grid with one span lays the coaches out in a single row that scrolls
        // sideways. The adapter and layout manager are rebuilt on every coach reply.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mRVHeadAdapter);
        // Shows the count as (n), with 0 when the list is null.
        tv_num.setText("(" + (list != null ? list.size() : 0) + ")");
    }

    @Override
    public void onError(int requestCode, String string) {
        stopLoading();
        if (requestCode == coursePrice) {
            // A failed price lookup puts a fixed message in the price label instead of showing a
            // toast.
            tv_price_select.setText("不在服务时间");
        } else {
            showToast(string);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coach:
                gotoPickCoach();
                break;
            case R.id.tv_next:
                gotoPickCoach();
                break;
        }
    }

    /**
     * The extras are renamed for the next screen: gymId is sent as id, trainId as courseId and
     * completeTime as time.
     */
    private void gotoPickCoach() {
        Intent mIntent = new Intent(this, CoachForTrainActivity.class);
        mIntent.putExtra("id", gymId);
        mIntent.putExtra("courseId", trainId);
        mIntent.putExtra("time", completeTime);
        mIntent.putExtra("index", index);
        mIntent.putExtra("name", name);
        startActivity(mIntent);
    }

    @Override
    public void onTimeChange(String time, boolean changeStopInvoke) {
        tv_time_selected.setText(time);
        // The label follows every change, but requests go out only when the flag is true, so
        // intermediate positions send nothing.
        if (changeStopInvoke) {
            coursePrice(time);
            findCoachCourse(time);
        }
    }


}

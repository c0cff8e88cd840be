/*
 * Shows a member's assessment summary along with a pull-to-refresh, paged list of that member's
 * visit records, which can be filtered by a date range. processLogic reads userId, starts the
 * testDetail request and builds the list presenter around a FindVisitRecord query object. The
 * assessment reply fills the five summary lines, and each page reply passed to the page listener
 * updates the total count. onResume asks the presenter to request again each time the screen comes
 * back to the front. The search button writes the dates chosen in the two pickers into the same
 * query object and hands it back to the presenter.
 */
package com.pelvovex.app.ui.business.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshGymVisitRecordAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.TestResultBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindVisitRecord;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PageListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

public class ExerciseDataActivity extends BaseActivity implements DataListener, View.OnClickListener {

    private TextView textView1, textView2, textView3, textView4, textView5, tv_count, tv_search, tv_start_time, tv_end_time;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private String userId, startTime, stopTime;
    private LVRefreshGymVisitRecordAdapter adapter;
    private ListRefreshPresenter presenter;
    private TestResultBO mTestResultBO;
    private MyTimeView mMyTimeView;
    private FindVisitRecord mBaseListNet;
    /**
     * Request code for the assessment call; onSuccess only casts the reply to TestResultBO when
     * this code matches.
     */
    private final int testDetail = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exercise_data);
        setWhiteStatusFullStatus();

        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        textView1 = (TextView) getViewById(R.id.textView1);
        textView2 = (TextView) getViewById(R.id.textView2);
        textView3 = (TextView) getViewById(R.id.textView3);
        textView4 = (TextView) getViewById(R.id.textView4);
        textView5 = (TextView) getViewById(R.id.textView5);
        tv_count = (TextView) getViewById(R.id.tv_count);
        tv_search = (TextView) getViewById(R.id.tv_search);
        tv_start_time = (TextView) getViewById(R.id.tv_start_time);
        tv_end_time = (TextView) getViewById(R.id.tv_end_time);

        tv_search.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();

    }

    private void initDataByIntent() {
        userId = getIntent().getStringExtra("userId");
        // The assessment request is only started here and its reply arrives later through
        // onSuccess, while initListView runs right away.
        testDetail();
        initListView();
    }

    private void initListView() {
        // The adapter starts with null data and is handed to the presenter together with the query
        // object.
        adapter = new LVRefreshGymVisitRecordAdapter(this, null);
        mBaseListNet = new FindVisitRecord();
        // The query object is kept in a field because onClick later sets the date range on this
        // same instance.
        mBaseListNet.setUserId(userId);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.setPageListener(new PageListener() {
            @Override
            public void onSuccess(int v, Object o) {
                BaseListBean mBaseList = (BaseListBean) o;
                // Concatenating with an empty string turns the total into text for the count
                // label.
                tv_count.setText("" + mBaseList.getTotalRecord());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This uses presenter, which is created in processLogic, so it must only run after that.
        // Because it runs on every resume, coming back from another screen asks for the list again
        // with the query's current dates.
        presenter.doRequest();
    }

    private void testDetail() {
        startLoading("加载中...");
        NetWork.testDetail(testDetail, userId, this);
    }

    private void initData() {
        // Called only after a successful testDetail reply has set mTestResultBO. The first four
        // lines are numbered 1 to 4, and the fifth joins the recommended course with the
        // burning-goal result.
        textView1.setText("1." + mTestResultBO.getRestHabbitResult());
        textView2.setText("2." + mTestResultBO.getSportFrequencyResult());
        textView3.setText("3." + mTestResultBO.getDietHabbitResult());
        textView4.setText("4." + mTestResultBO.getWorkDurationResult());
        textView5.setText("根据评估结果,您的健身方案为:" + mTestResultBO.getRecommendCourse() + "课程;" + mTestResultBO.getBurningGoalResult());

    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        stopLoading();
        if (requestCode == testDetail) {
            mTestResultBO = (TestResultBO) object;
            initData();
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        stopLoading();
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Either date is still null if its picker was never used. The values are set on
                // the same query object before it is passed back to the presenter.
                mBaseListNet.setBeginTime(startTime);
                mBaseListNet.setEndTime(stopTime);
                presenter.setBaseListNet(mBaseListNet);
                break;
            case R.id.tv_end_time:
                showTimePicker(v.getId());
                break;
            case R.id.tv_start_time:
                showTimePicker(v.getId());
                break;
            default:
                break;
        }
    }

    private void showTimePicker(final int resId) {
        // Both pickers are anchored to the search button. resId is final so the listener can
        // capture it, and it decides which end of the range the chosen date fills.
        mMyTimeView = new MyTimeView(this, tv_search);
        mMyTimeView.setTimeViewYMD();
        mMyTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                if (resId == R.id.tv_end_time) {
                    // Dates are joined with hyphens, so year Y, month M, day D becomes "Y-M-D".
                    // The result is kept for the next search and shown on the tapped label.
                    stopTime = year + "-" + month + "-" + day;
                    tv_end_time.setText(stopTime);
                } else if (resId == R.id.tv_start_time) {
                    startTime = year + "-" + month + "-" + day;
                    tv_start_time.setText(startTime);
                }
            }
        });
        mMyTimeView.showPicker();
    }

}

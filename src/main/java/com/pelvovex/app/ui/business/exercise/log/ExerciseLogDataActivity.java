/*
 * Shows a refreshable, paged list of the current user's training log records, with a total count
 * and a date range filter. A ListRefreshPresenter drives the list through the adapter and a
 * FindExerciseLog request, and each page's total record count is written to tv_count. The start
 * and end dates picked in the wheel picker are kept as year-month-day strings and are only applied
 * when search is tapped. Tapping a row opens its detail screen, and the statistics button opens
 * the member data screen for the logged-in user.
 */
package com.pelvovex.app.ui.business.exercise.log;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshExerciseLogRecordAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.ExerciseLogRecord;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindExerciseLog;
import com.pelvovex.app.listener.PageListener;
import com.pelvovex.app.ui.business.member.ExerciseDataActivity;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

/**
 * 训练记录列表
 */

public class ExerciseLogDataActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_function;       //统计训练数据
    /**
     * Filled from each page response's total record count, not from the number of rows shown.
     */
    private TextView tv_count;          //记录条数 后台返回
    private TextView tv_search;         //搜索
    private TextView tv_start_time;     //起始时间
    private TextView tv_end_time;       //结束时间
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Stay null until a date is picked, so a search before that passes null for that bound.
     */
    private String startTime;
    private String stopTime;
    private FindExerciseLog mBaseListNet;
    private LVRefreshExerciseLogRecordAdapter adapter;
    private MyTimeView mMyTimeView;
    private ListRefreshPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exercise_log_data);
        setWhiteStatusFullStatus();
        tv_function = getViewById(R.id.tv_function);
        tv_count = getViewById(R.id.tv_count);
        tv_search = getViewById(R.id.tv_search);
        tv_start_time = getViewById(R.id.tv_start_time);
        tv_end_time = getViewById(R.id.tv_end_time);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_function.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        // Created without data; the presenter fills it as pages load.
        adapter = new LVRefreshExerciseLogRecordAdapter(this, null);
        mBaseListNet = new FindExerciseLog();
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // Starts the first page load right away with no date range.
        presenter.doRequest();
        presenter.setPageListener(new PageListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                // The presenter's result object is cast to BaseListBean.
                BaseListBean bean = (BaseListBean) obj;
                tv_count.setText(bean.getTotalRecord() + "");
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击进入详情
                jump(ExerciseLogDetailActivity.class, "id", ((ExerciseLogRecord) adapter.getList().get(position)).getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                // Opens the statistics screen with the logged-in user's id from the global user
                // info.
                jump(ExerciseDataActivity.class, "userId", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
                break;
            case R.id.tv_search:
                // The same request object gets both dates and is handed back to the presenter to
                // reload the list.
                mBaseListNet.setBeginTime(startTime);
                mBaseListNet.setEndTime(stopTime);
                presenter.setBaseListNet(mBaseListNet);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                showTimePicker(v.getId());
                break;
        }
    }

    /**
     * @param viewId 触发选择的控件id（起始时间或结束时间）
     */
    private void showTimePicker(final int viewId) {
        // A new picker is created on each tap, shows only year, month and day, and is anchored to
        // the search view.
        mMyTimeView = new MyTimeView(this, tv_search);
        mMyTimeView.setTimeViewYMD();
        mMyTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                // The captured viewId decides which date this selection updates; for example year
                // "2020", month "01" and day "05" give "2020-01-05", joined exactly as the
                // picker's strings arrive.
                switch (viewId) {
                    case R.id.tv_start_time:
                        startTime = year + "-" + month + "-" + day;
                        tv_start_time.setText(startTime);
                        break;
                    case R.id.tv_end_time:
                        stopTime = year + "-" + month + "-" + day;
                        tv_end_time.setText(stopTime);
                        break;
                }
            }
        });
        mMyTimeView.showPicker();
    }
}

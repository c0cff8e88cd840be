/*
 * Shows a week grid of schedule items around a chosen day. The day is held in date as
 * year/month/day with slashes and starts as today. The user can change it with a date picker. Each
 * change, and each return to the screen, rebuilds the weekday header and requests the schedule
 * list for that date. Replies fill the TimePlanTableView. Tapping an item opens a group-course
 * page or AddTimePlanActivity, depending on the item's type. The add button opens
 * AddTimePlanActivity with no id.
 */
package com.pelvovex.app.ui.business.mine.registCoachTimeManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVNewWorkDateAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.TimePlanTableItemBO;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.TimePlanTableView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import java.util.List;

public class TimePlanTableActivity extends BaseActivity implements DataListener, TimePlanTableView.CourseClickListener, View.OnClickListener, ChooseTimeWheel.OnTimeChangeListener {
    private TextView tv_date;
    private TextView tv_addTimePlan;
    private ImageView iv_date;
    private RecyclerView mRecyclerView;
    private TimePlanTableView mCourseTableView;
    private RVNewWorkDateAdapter adapter;
    /**
     * The selected day in slash form. The date label, the week header and the list request all
     * share it.
     */
    private String date;
    private List<DateEntity> list;
    /**
     * The last list reply. onCourseSelected indexes into it, so grid positions must refer to this
     * list.
     */
    private List<TimePlanTableItemBO> orders;

    /**
     * The only request code used here, and onSuccess does not check it.
     */
    private final int scheduleList = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_plan_table);
        setWhiteStatusFullStatus();
        tv_date = getViewById(R.id.tv_date);
        iv_date = getViewById(R.id.iv_date);
        tv_addTimePlan = getViewById(R.id.tv_addTimePlan);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mCourseTableView = getViewById(R.id.mCourseTableView);
        mCourseTableView.setListener(this);

        iv_date.setOnClickListener(this);
        tv_addTimePlan.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts at today, formatted with slashes, which is the same form that onTimeChange
        // produces.
        date = CommonUtil.getDateByTimeMillis("yyyy/MM/dd", System.currentTimeMillis());
        tv_date.setText("当前选中时间:" + date);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initViewByDate();
    }

    /**
     * 根据时间画出表格内容
     */
    private void initViewByDate() {
        initRecycleView();
        workListWeek();
    }

    private void workListWeek() {
        NetWork.scheduleList(scheduleList, date, this);
    }


    /**
     * Builds a new seven-column layout manager and a new adapter each time. For example,
     * year/month/day becomes year-month-day 8:00 before the conversion to milliseconds.
     */
    private void initRecycleView() {
        // The week header is rebuilt from the stored date, the same date the list request uses.
        list = CommonUtil.getDateWeekByMS(CommonUtil.getMillionByYMD(date.replace("/", "-") + " 8:00"));
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RVNewWorkDateAdapter(this, list);
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    public void onSuccess(int item, Object o) {
        // The reply is cast without a check to a list of items. It becomes the source both for
        // drawing the grid and for onCourseSelected.
        orders = (List<TimePlanTableItemBO>) o;
        mCourseTableView.setData(orders);
    }

    @Override
    public void onError(int item, String msg) {
        showToast(msg);
    }


    @Override
    public void onCourseSelected(int position) {
        TimePlanTableItemBO bean = orders.get(position);
        int type = Integer.valueOf(bean.getType());
        switch (type) {
            case 0:
                gotoGroupDetail(bean.getId(), bean.getStatus() == 0);
                break;
            case 1:
                jump(AddTimePlanActivity.class, "id", bean.getId());
                break;
        }
    }

    /**
     * Passes flag 1, the group id and the read-only choice as extras to
     * PublishGroupCourseActivity.
     */
    private void gotoGroupDetail(String groupId, boolean isOnlyRead) {
        Intent intent = new Intent(this, PublishGroupCourseActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", groupId);
        intent.putExtra("isOnlyRead", isOnlyRead);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_date:
                // The picker is anchored to the tapped icon and reports back through this
                // activity's onTimeChange.
                MyTimeView myTimeView = new MyTimeView(this, v);
                myTimeView.addListener(this);
                myTimeView.setTitle("选择查看的日期");
                myTimeView.setTimeViewYMD();
                myTimeView.showPicker();
                break;
            case R.id.tv_addTimePlan:
                jump(AddTimePlanActivity.class);
                break;
        }

    }

    @Override
    public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
        date = year + "/" + month + "/" + day;
        tv_date.setText("当前选中时间:" + date);
        setRecyclerViewChange(year + "-" + month + "-" + day);
        workListWeek();
    }

    /**
     * Swaps the list inside the existing adapter instead of building a new adapter. The parameter
     * shadows the field and is already in dash form.
     */
    private void setRecyclerViewChange(String date) {
        list = CommonUtil.getDateWeekByMS(CommonUtil.getMillionByYMD(date + " 8:00"));
        adapter.setList(list);

    }
}

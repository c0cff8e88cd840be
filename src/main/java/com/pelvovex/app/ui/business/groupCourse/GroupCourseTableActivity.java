/*
 * Shows a seven-day group-course timetable. It has a seven-column date header built from the
 * current time, and a GroupCourseTableView filled with course cells fetched from the server on
 * each resume. Tapping a cell opens GroupCoursePopWindow for the course at that position. Users
 * with role "7" also see a publish button that opens GroupCourseItemPopWindow. courses is assigned
 * only in onSuccess, so cell taps depend on data that has already loaded.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVGroupCourseDateAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GroupCourseTableCellBO;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.GroupCourseTableView;
import com.pelvovex.app.widget.pop.GroupCourseItemPopWindow;
import com.pelvovex.app.widget.pop.GroupCoursePopWindow;

import java.util.ArrayList;
import java.util.List;

public class GroupCourseTableActivity extends BaseActivity implements View.OnClickListener, DataListener, GroupCourseTableView.CourseClickListener {
    private RecyclerView mRecyclerView;
    private RVGroupCourseDateAdapter adapter;
    private List<DateEntity> list;
    private List<String> dateIndex;
    private List<GroupCourseTableCellBO> courses;
    private TextView tv_publish_course;
    private GroupCourseTableView mGroupCourseTableView;
    /**
     * Request code passed to NetWork.findSevenSaysList and matched in onSuccess.
     */
    private final int findSevenSaysList = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_course_table);
        setWhiteStatusFullStatus();

        mRecyclerView = getViewById(R.id.mRecyclerView);
        tv_publish_course = getViewById(R.id.tv_publish_course);
        mGroupCourseTableView = getViewById(R.id.mGroupCourseTableView);
        tv_publish_course.setOnClickListener(this);
        mGroupCourseTableView.setListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if ("7".equalsIgnoreCase(App.role_current)) {
            tv_publish_course.setVisibility(View.VISIBLE);
        } else {
            tv_publish_course.setVisibility(View.GONE);
        }
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first, so the table is refetched each time the
        // screen comes back to the front.
        findSevenSaysList();
    }

    private void findSevenSaysList() {
        startLoading("加载中...");
        NetWork.findSevenSaysList(findSevenSaysList, this);
    }

    private void initRecycleView() {
        // Builds the date entries starting from now. The loop below reads indices 0 to 6, so this
        // call must return at least seven entries.
        list = CommonUtil.getDateEntityByMS(System.currentTimeMillis(), 7, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RVGroupCourseDateAdapter(this, list);
        mRecyclerView.setAdapter(adapter);

        // Holds the seven date strings in the same order as the header columns.
        dateIndex = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dateIndex.add(list.get(i).getDate());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_course:
                showGroupCoursePublishPopWindow();
                break;
        }
    }

    private void showGroupCoursePublishPopWindow() {
        GroupCourseItemPopWindow mGroupCourseItemPopWindow = new GroupCourseItemPopWindow(this, this, tv_publish_course);
        mGroupCourseItemPopWindow.showPopwindow();
    }


    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        switch (requestCode) {
            case findSevenSaysList:
                // The response must be a List of GroupCourseTableCellBO. The cast is unchecked, so
                // another type would fail only when an element is used.
                courses = (List<GroupCourseTableCellBO>) data;
                mGroupCourseTableView.setData(courses);
                break;
        }
    }

    @Override
    public void onError(int requestCode, String e) {
        stopLoading();
        showToast(e);
    }

    @Override
    public void onCourseSelected(int position) {
        // position is used directly as an index into courses, so the table view's positions must
        // match the list order given to setData.
        GroupCoursePopWindow mGroupCoursePopWindow = new GroupCoursePopWindow(this, this,
                tv_publish_course, courses.get(position));
        mGroupCoursePopWindow.showPopwindow();
    }
}

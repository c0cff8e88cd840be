/*
 * Two-pane course picker. The left list loads course categories, and the right three-column grid
 * loads the courses of whichever category is chosen, optionally narrowed by name. In booking mode
 * both requests share the controller's parameters, and leaving clears the course id and steps the
 * controller back. When launched with "isOnlyShowAllCourse" true, it uses a fresh parameter object
 * of its own, sets a fixed title and does no flow cleanup on finish. Only the left list loads when
 * the screen opens; the grid is first requested when a category is chosen or a search is run. Any
 * booking-flow event closes the screen.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshYKCourseParentHotelAdapter;
import com.pelvovex.app.adapter.recyclerview.RVRefreshYKCourseChidHotelAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.RecycleRefreshPresenter;
import com.pelvovex.app.list.api.SelectCoursesLeft;
import com.pelvovex.app.list.api.SelectCoursesRight;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YKOneToOnePickCourseActivity extends BaseActivity implements View.OnClickListener {

    private YK1v1BpmParams params;

    private ListView mListView;
    private BGARefreshLayout refresh_left;
    private ListRefreshPresenter presenter;
    private LVRefreshYKCourseParentHotelAdapter adapter;
    private SelectCoursesLeft mSelectCoursesLeft;
    private SelectCoursesRight mSelectCoursesRight;

    private RecycleRefreshPresenter rvPresenter;
    private RecyclerView mRecyclerView;
    private RVRefreshYKCourseChidHotelAdapter rvAdapter;
    private BGARefreshLayout refresh_right;
    private TextView tv_title;
    private EditText mEditText;
    private TextView mTextView;

    /**
     * Read from the launch intent; it defaults to false, which is booking mode.
     */
    private boolean isOnlyShowAllCourse;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_course1v1);
        setWhiteStatusFullStatus();

        tv_title = getViewById(R.id.tv_title);
        refresh_left = getViewById(R.id.refresh_left);
        refresh_right = getViewById(R.id.refresh_right);
        mListView = getViewById(R.id.mListView);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mEditText = getViewById(R.id.mEditText);
        mTextView = getViewById(R.id.mTextView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        isOnlyShowAllCourse = getIntent().getBooleanExtra("isOnlyShowAllCourse", false);

        mTextView.setOnClickListener(this);
        if (isOnlyShowAllCourse) {
            // A new params object keeps browsing in this mode from changing the shared booking
            // state.
            params = new YK1v1BpmParams();
            tv_title.setText("课程");
        } else {
            params = YK1v1BpmController.getInstance().getParams();
        }

        // Both init methods give the params to their request objects, so the params must be
        // assigned first.
        initListView();
        initRecyclerView();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(YK1v1BpmEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        rvAdapter = new RVRefreshYKCourseChidHotelAdapter(this, null);
        rvAdapter.setOnlyShowAllCourse(isOnlyShowAllCourse);
        mSelectCoursesRight = new SelectCoursesRight();
        mSelectCoursesRight.setParams(params);
        rvPresenter = new RecycleRefreshPresenter(refresh_right, mRecyclerView, rvAdapter, this, mSelectCoursesRight);
        // The course grid shows three columns.
        rvPresenter.setSpan(3);
    }

    private void initListView() {
        adapter = new LVRefreshYKCourseParentHotelAdapter(this, null);
        mSelectCoursesLeft = new SelectCoursesLeft();
        mSelectCoursesLeft.setParams(params);
        presenter = new ListRefreshPresenter(refresh_left, mListView, adapter, this, mSelectCoursesLeft);
        presenter.doRequest();
    }

    /**
     * Takes the chosen category's ids. The parent id is stored as the course catalog on the
     * params, and the grid reloads for courseId.
     */
    public void callByAdapterWhileChooseData(String coursePid, String courseId) {
        params.setCourseCatalog(coursePid);
        loadRecycleData(courseId);
    }

    private void loadRecycleData(String courseId) {
        mSelectCoursesRight.setParentId(courseId);
        // The parent id stays on the request object, so a later keyword search runs within the
        // last chosen category.
        rvPresenter.doRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextView:
                searchKeyword();
                break;
        }
    }

    private void searchKeyword() {
        // Missing or empty text becomes null. The name stays on the request object, so later
        // category choices are still filtered by the last searched name.
        String keyword = mEditText.getText() == null || mEditText.getText().length() <= 0 ? null : mEditText.getText().toString();
        mSelectCoursesRight.setName(keyword);
        rvPresenter.doRequest();
    }

    @Override
    public void finish() {
        // In standalone mode the params are private to this screen, so no course id is cleared and
        // the controller is not stepped back.
        if (!isOnlyShowAllCourse) {
            params.setCourseId(null);
            YK1v1BpmController.getInstance().bpmBack();
        }
        super.finish();
    }
}

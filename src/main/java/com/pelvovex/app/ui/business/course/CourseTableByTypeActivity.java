/*
 * Shows the lessons of one purchased course package as a four-column grid. processLogic reads the
 * MyParentCourseBO passed under the "ParentCourse" extra, puts its set-meal name in the title and
 * hands its course list to RVCourseAdapter. It depends on the RecyclerView and title bound in
 * initView, so initView has to run first.
 */
package com.pelvovex.app.ui.business.course;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.commom.GlobalManager;

import java.util.List;

public class CourseTableByTypeActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView tv_title;
    private MyParentCourseBO mMyParentCourseBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_table_by_type);
        setWhiteStatusFullStatus();

        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        tv_title = (TextView) getViewById(R.id.tv_title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mMyParentCourseBO = (MyParentCourseBO) getIntent().getSerializableExtra("ParentCourse");
        tv_title.setText(mMyParentCourseBO.getSetMealName());
        initRecycleView(mMyParentCourseBO.getUserCourseList());
    }

    private void initRecycleView(List<MyCourseBO> list) {
        // Four columns laid out vertically, so a list of 10 lessons fills three rows of 4, 4 and
        // 2.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        RVCourseAdapter mRVCourseAdapter = new RVCourseAdapter(this, list);
        // Each cell is labelled with the signed-in user's nickname, read from the global user
        // session held by GlobalManager.
        mRVCourseAdapter.setStuName(GlobalManager.getInstance().getUserInfo().getBurningUserBO().getNickName());
        mRecyclerView.setAdapter(mRVCourseAdapter);
    }
}

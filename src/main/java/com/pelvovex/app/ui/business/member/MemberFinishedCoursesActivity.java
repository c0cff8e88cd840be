/*
 * Lists the courses a member has finished. processLogic reads the member id and name from the
 * intent and requests the history with NetWork.myStuHistoryCourse. onSuccess stores the reply and
 * calls initListView, which either builds the course adapter or installs an empty-state view.
 */
package com.pelvovex.app.ui.business.member;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVParentCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

/**
 * 已完结课程
 */
public class MemberFinishedCoursesActivity extends BaseActivity implements DataListener {

    private TextView tv_title;
    private ListView mListView;
    private LVParentCourseAdapter mLVParentCourseAdapter;

    private String stuId;
    private String name;

    private List<MyParentCourseBO> courseList;

    private MyCourseListBO mMyCourseListBO;

    /**
     * Request code sent with the history request and checked in onSuccess.
     */
    private final int myStuCourseList = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_view);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        mListView = getViewById(R.id.mListView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("已完结课程");

        stuId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        myStuCourseList();
    }

    private void myStuCourseList() {
        startLoading("正在获取...");
        NetWork.myStuHistoryCourse(myStuCourseList, stuId, this);
    }

    private void initListView() {
        courseList = mMyCourseListBO.getCourseList();
        // A non-empty list opens its first course expanded through setDrop(true), and the adapter
        // gets the member's name and flag 1. A null or empty list sets no adapter and falls
        // through to the empty view.
        if (courseList != null && courseList.size() > 0) {
            courseList.get(0).setDrop(true);
            mLVParentCourseAdapter = new LVParentCourseAdapter(this, courseList);
            mLVParentCourseAdapter.setStuName(name);
            mLVParentCourseAdapter.setFlag(1);
            mListView.setAdapter(mLVParentCourseAdapter);
        } else {
            ViewGroup viewGroup = (ViewGroup) View.inflate(this, R.layout.view_empty_data, null);
            // -1 by -1 is MATCH_PARENT in both directions. The view is added to the ListView's
            // parent and starts hidden. setEmptyView then lets the ListView show it, because the
            // list has no adapter.
            viewGroup.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ((ViewGroup) mListView.getParent()).addView(viewGroup);
            viewGroup.setVisibility(View.GONE);
            mListView.setEmptyView(viewGroup);
        }
    }

    @Override
    public void onSuccess(int flag, Object result) {
        stopLoading();

        if (flag == myStuCourseList) {
            mMyCourseListBO = (MyCourseListBO) result;
            // courseList is read here and read again in initListView, so both hold the same list.
            courseList = mMyCourseListBO.getCourseList();
            initListView();
        }
    }

    @Override
    public void onError(int err_code, String err_msg) {
        stopLoading();
        showToast(err_msg);
    }
}

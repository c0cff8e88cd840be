/*
 * Lists a member's courses grouped under parent courses, shows activation state and lesson counts,
 * and books lessons through a per-course menu. Every resume requests the course list; its reply
 * updates the status views and rebuilds the adapter. showMenu stores the chosen course id and
 * opens a menu whose detail, edit and booking callbacks come back here. Booking opens a time
 * picker; the picked time triggers the order request, which also relies on the course id stored by
 * showMenu, so showMenu must run before booking.
 */
package com.pelvovex.app.ui.business.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVParentCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.listener.CourseMenuListener;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.course.EditCourseActivity;
import com.pelvovex.app.widget.picker.date.BurningTimeWheel;
import com.pelvovex.app.widget.pop.BurningTimeView;
import com.pelvovex.app.widget.pop.CourseMenuPopWindow;

import java.util.List;

public class MemberCourseActivity extends BaseActivity implements CourseMenuListener, DataListener,BurningTimeWheel.OnTimeChangeListener {

    private ListView mListView;
    private LVParentCourseAdapter mLVParentCourseAdapter;
    private Toolbar mToolbar;
    private String courseId;
    /**
     * Request ids 1 and 200 let onSuccess tell a booking reply from a course-list reply.
     */
    private final int generateAnpaiOrder = 1;

    private String stuId;
    private String name;
    private final int myStuCourseList = 200;
    private MyCourseListBO mMyCourseListBO;
    private List<MyParentCourseBO> courseList;
    private TextView tv_time;
    private String time;
    private TextView tv_tip;
    private TextView tv_status;
    private LinearLayout ll_status;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_course);
        setWhiteStatusFullStatus();
        mListView = getViewById(R.id.mListView);
        mToolbar = getViewById(R.id.mToolbar);
        tv_time = getViewById(R.id.tv_time);
        tv_tip = getViewById(R.id.tv_tip);
        tv_status = getViewById(R.id.tv_status);
        ll_status = getViewById(R.id.ll_status);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Member id and display name from the launching intent; stuId is sent with every request
        // and forwarded to the screens opened from here.
        stuId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
    }

    /**
     * Takes a View so it can serve as a click handler; opens the member's finished-course list
     * with the same id and name.
     */
    public void gotoEditLesson(View v) {
        Intent intent = new Intent(this, MemberFinishedCoursesActivity.class);
        intent.putExtra("id", stuId);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so counts and courses are current after returning from detail,
        // edit or finished-course screens.
        myStuCourseList();
    }

    /**
     * 我的学员课程列表
     */
    private void myStuCourseList() {
        startLoading("正在获取学员课程...");
        NetWork.myStuCanUpCourse(myStuCourseList, stuId, this);
    }

    /**
     * 初始化 list view
     */
    private void initListView() {
        courseList = mMyCourseListBO.getCourseList();

        // 如果父课程列表大于 0,需要设置默认展开父课程
        if (courseList != null && courseList.size() > 0) {
            // 设置默认展开父课程
            courseList.get(0).setDrop(true);
        }
        mLVParentCourseAdapter = new LVParentCourseAdapter(this, courseList);
        mLVParentCourseAdapter.setStuName(name);
        mLVParentCourseAdapter.setFlag(1);
        mListView.setAdapter(mLVParentCourseAdapter);
    }

    public void showMenu(String id) {
        // Kept in a field because edit and generateAnpaiOrder read it after the menu has closed.
        courseId = id;
        CourseMenuPopWindow courseMenuPopWindow = new CourseMenuPopWindow(this, this, mToolbar, id);
        courseMenuPopWindow.setListener(this);
        courseMenuPopWindow.showPopwindow();
    }

    @Override
    public void detail(String id) {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.putExtra("stuId", stuId);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void edit(String id) {
        Intent intent = new Intent(this, EditCourseActivity.class);
        // Sends the course id stored by showMenu, not the id argument of this callback.
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    @Override
    public void yueke(String id) {
        // The gym id comes from the user course the menu was opened for.
        String gymId = null;
        // Scans every parent's user courses for the menu's id; if several match the last wins, and
        // if none match gymId stays null and is passed to the picker as null.
        for (MyParentCourseBO parent : courseList) {
            if (parent.getUserCourseList() == null) continue;
            for (MyCourseBO course : parent.getUserCourseList()) {
                if (id.equals(course.getId())) gymId = course.getGymId();
            }
        }
        BurningTimeView burningTimeView = new BurningTimeView(this, tv_time,gymId);
        // The picked time comes back through onTimeChange, which submits the booking.
        burningTimeView.addListener(this);
        burningTimeView.setTitle("选择上课时间");
        burningTimeView.showPicker();
    }

    @Override
    public void onSuccess(int id, Object data) {
        stopLoading();
        if (id == generateAnpaiOrder) {
            showToast("约课成功!");
        } else if (id == myStuCourseList) {
            mMyCourseListBO = (MyCourseListBO) data;

            // An activateflag of 0 shows "未激活" and reveals ll_status; any other value shows "已激活"
            // and hides it.
            tv_status.setText(mMyCourseListBO.getActivateflag() == 0 ? "未激活" : "已激活");
            // E.g. finished 3 and unfinished 7 give "已上3节课,剩余7节".
            tv_tip.setText("已上" + mMyCourseListBO.getFinished() + "节课,剩余" + mMyCourseListBO.getUnfinished() + "节");
            if (mMyCourseListBO.getActivateflag() == 0) {
                ll_status.setVisibility(View.VISIBLE);
            } else {
                ll_status.setVisibility(View.GONE);
            }
            courseList = mMyCourseListBO.getCourseList();

            initListView();
        }
    }

    @Override
    public void onError(int id, String error) {
        stopLoading();
        showToast(error);
    }

    @Override
    public void onTimeChange(String date, String hour, String min) {
        // Seconds are fixed at zero: date "D", hour "09", min "05" gives "D 09:05:00".
        time = date + " " + hour + ":" + min + ":" + "00";
        generateAnpaiOrder();
    }

    /**
     * 生成约课订单
     */
    private void generateAnpaiOrder() {
        startLoading("正在提交约课...");
        // On success onSuccess only shows a toast; the course list is not refetched until the next
        // resume.
        NetWork.generateAnpaiOrder(generateAnpaiOrder, time, courseId, stuId, this);
    }
}

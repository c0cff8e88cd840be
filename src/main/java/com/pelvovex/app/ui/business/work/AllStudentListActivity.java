/*
 * Lists the members tied to one course on a chosen date and submits an invitation order for the
 * ones the user selects. processLogic reads the MyCourseBO and the date from the Intent, fills the
 * header texts, and gives an LVMemberAdapter and a MyStuListByCourse request to a
 * ListRefreshPresenter. Tapping tv_addCourse takes the selected ids from the adapter and sends
 * them, with the date and the course id, through NetWork. The DataListener callbacks close the
 * loading dialog, then either finish the screen on success or show the error message.
 */
package com.pelvovex.app.ui.business.work;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMemberAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MyStuListByCourse;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;

public class AllStudentListActivity extends BaseActivity implements View.OnClickListener,DataListener {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_time;
    private TextView tv_addCourse;
    private TextView tv_duringTime;
    private TextView tv_name;
    private LVMemberAdapter mLVMemberAdapter;
    /**
     * Course passed under the "MyCourseBO" extra; processLogic calls its getters directly, so the
     * starting Intent must supply it or the screen fails with a NullPointerException.
     */
    private MyCourseBO mMyCourseBO;
    private String date;
    private MyStuListByCourse mMyStuListByCourse;
    private ListRefreshPresenter presenter;
    private Toolbar mToolbar;

    /**
     * Request tag passed to NetWork; onSuccess and onError never read the tag, so any result
     * reaching them is handled as the order result.
     */
    private final int generateInviteStusOrder = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_student_list);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_time = (TextView) getViewById(R.id.tv_time);
        tv_addCourse = (TextView) getViewById(R.id.tv_addCourse);
        tv_duringTime = (TextView) getViewById(R.id.tv_duringTime);
        tv_name = (TextView) getViewById(R.id.tv_name);

        mToolbar = (Toolbar) getViewById(R.id.mToolbar);


        tv_addCourse.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mMyCourseBO = (MyCourseBO) getIntent().getSerializableExtra("MyCourseBO");
        date = getIntent().getStringExtra("date");
        tv_time.setText("预约时间:" + date);
        tv_duringTime.setText("约课时长:" + mMyCourseBO.getDuration());
        tv_name.setText("预约课程:" + mMyCourseBO.getName());

        mLVMemberAdapter = new LVMemberAdapter(this, null);
        mLVMemberAdapter.setType(3);
        // The request is keyed by the same date and course id that the order submission uses
        // later.
        mMyStuListByCourse = new MyStuListByCourse(date, mMyCourseBO.getId());

        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVMemberAdapter, this, mMyStuListByCourse);
        presenter.doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addCourse:
                generateInviteStusOrder();
                break;
        }
    }

    private void generateInviteStusOrder() {
        LUtil.e("添加学员ID:"+mLVMemberAdapter.getIds());
        // Only a null result stops the submission; any other value from getIds is sent as it is.
        if (mLVMemberAdapter.getIds()==null){
            showToast("请选择至少一个学员");
            return;
        }
        // The loading dialog starts before the call so that whichever callback runs, onSuccess or
        // onError, has a dialog to stop.
        startLoading("正在提交...");
        NetWork.generateInviteStusOrder(generateInviteStusOrder,date,mMyCourseBO.getId(),mLVMemberAdapter.getIds(),this);
    }

    @Override
    public void onSuccess(int tag, Object o) {
        stopLoading();
        showToast("约课成功,等待学员抢课");
        // Every success closes the screen after the toast.
        finish();
    }

    @Override
    public void onError(int tag, String message) {
        stopLoading();
        showToast(message);
    }
}

/*
 * Shows the membership end date and the user's courses, and links to buying more. The end date
 * comes from the "date" extra in milliseconds, formatted as yyyy-MM-dd, with 0 shown as unknown.
 * Courses are fetched for App.gymId on every onResume, so returning from the purchase screen
 * reloads them. Each response replaces the adapter with a new one, and the buy button opens
 * ImproveCourseActivity.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVParentCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class PrivateMemberActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private final int myCourseList = 3;
    private LVParentCourseAdapter mLVParentCourseAdapter;
    private ListView mListView;
    private List<MyParentCourseBO> courseList;
    private MyCourseListBO mMyCourseListBO;
    private TextView tv_cardTime, tv_buy;
    private long date;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_private_member);
        setWhiteStatusFullStatus();

        mListView = (ListView) getViewById(R.id.mListView);
        tv_cardTime = (TextView) getViewById(R.id.tv_cardTime);
        tv_buy = (TextView) getViewById(R.id.tv_buy);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A missing extra defaults to 0, which takes the unknown branch below.
        date = getIntent().getLongExtra("date", 0);
        tv_cardTime.setText("会籍截止时间:" + (date == 0 ? "未知" : CommonUtil.getDateByTimeMillis("yyyy-MM-dd", date)));

        mListView.setFocusable(false);

        tv_buy.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in processLogic reloads the list each time the screen comes
        // back into view.
        getMyCourse();
    }

    private void getMyCourse() {
        startLoading("正在获取数据...");
        NetWork.myCourseList(
                myCourseList,
                App.gymId,
                this

        );

    }

    @Override
    public void onSuccess(int requestType, Object o) {
        stopLoading();
        switch (requestType) {
            case myCourseList:
                mMyCourseListBO = (MyCourseListBO) o;
                courseList = mMyCourseListBO.getCourseList();
                initListView();
                break;
        }

    }

    private void initListView() {
        // Rereads the list from the stored response, so this only works after a successful
        // myCourseList response has set mMyCourseListBO.
        courseList = mMyCourseListBO.getCourseList();

        if (courseList != null && courseList.size() > 0) {
            // Sets the drop flag on the first course only; a null or empty list skips this and is
            // handed to the adapter as is.
            courseList.get(0).setDrop(true);
        }
        mLVParentCourseAdapter = new LVParentCourseAdapter(this, courseList);
        // The adapter is given the ListView as well as being attached to it.
        mLVParentCourseAdapter.setListView(mListView);
        mListView.setAdapter(mLVParentCourseAdapter);
        // Called after the new adapter is attached, on every reload.
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onError(int requestType, String msg) {
        stopLoading();
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                gotoBuyCourse();
                break;

        }
    }

    private void gotoBuyCourse() {
        startActivity(new Intent(PrivateMemberActivity.this, ImproveCourseActivity.class));
    }

}

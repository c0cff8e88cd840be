/*
 * Shows course statistics: a paged list of per-period items under a header with the class count
 * and total amount. processLogic starts two independent loads. The list goes through
 * ListRefreshPresenter with a CourseStatisticsList request. The totals go through NetWork with
 * request code 200 and are answered in this activity's onSuccess. Tapping a row opens
 * CourseStatisticsDetailActivity with that row's item.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshCourseStatisticsAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseStatisticsItemBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.CourseStatisticsList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 课程统计
 */
public class CourseStatisticsActivity extends BaseActivity implements DataListener {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;

    /**
     * Request code for the totals call; onSuccess reacts only to this code.
     */
    private final int attendClassSumUp = 200;
    //适配器
    private LVRefreshCourseStatisticsAdapter adapter;
    //列表的请求类
    private CourseStatisticsList mBaseListNet;
    //列表逻辑
    private ListRefreshPresenter presenter;
    private TextView tv_money;
    private TextView tv_times;
    private CourseStatisticsItemBO bean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_statistics);
        setWhiteStatusFullStatus();
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        tv_times = getViewById(R.id.tv_times);
        tv_money = getViewById(R.id.tv_money);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
        attendClassSumUp();
    }

    /**
     * 上课次数,合计金额
     */
    private void attendClassSumUp() {
        startLoading("加载中...");
        NetWork.attendClassSumUp(attendClassSumUp, this);
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Starts with no data; the presenter fills it, and the click handler reads items back
        // through adapter.getList().
        adapter = new LVRefreshCourseStatisticsAdapter(this, null);

        mBaseListNet = new CourseStatisticsList();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item goes under the "data" key, the key CourseStatisticsDetailActivity reads
                // it from.
                jump(CourseStatisticsDetailActivity.class, "data", adapter.getList().get(position));
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        stopLoading();
        switch (requestCode) {
            case attendClassSumUp:
                // The reply is cast to CourseStatisticsItemBO, whose getTotalMoney and getSum fill
                // the two header labels.
                bean = (CourseStatisticsItemBO) obj;
                tv_money.setText(bean.getTotalMoney());
                tv_times.setText(bean.getSum());
                break;
        }
    }

    @Override
    public void onError(int requestCode, String errorCode) {
        // A failed totals call ends the loading indicator and shows the returned error text as a
        // toast.
        stopLoading();
        showToast(errorCode);
    }

}

/*
 * Shows one period's course statistics. The header comes from the CourseStatisticsItemBO passed in
 * the "data" extra. The list below loads through ListRefreshPresenter with an
 * AtendClassDetailsDown request tied to that item's time.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshStatisticsCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseStatisticsItemBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.AtendClassDetailsDown;

/**
 * 课程统计
 */
public class CourseStatisticsDetailActivity extends BaseActivity {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;

    //适配器
    private LVRefreshStatisticsCourseAdapter adapter;
    //列表的请求类
    private AtendClassDetailsDown mBaseListNet;
    //列表逻辑
    private ListRefreshPresenter presenter;
    private TextView mTextView1;
    private TextView mTextView2;
    private CourseStatisticsItemBO bean;
    private TextView mTextView3;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_statistics_detail);
        setWhiteStatusFullStatus();
        mTextView1 = (TextView) findViewById(R.id.mTextView1);
        mTextView2 = (TextView) findViewById(R.id.mTextView2);
        mTextView3 = (TextView) findViewById(R.id.mTextView3);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // bean must be read before initListView, which uses bean.getTime() for the list request.
        bean = (CourseStatisticsItemBO) getIntent().getSerializableExtra("data");
        mTextView1.setText(bean.getTime());
        // The money label gets the 元 suffix added here, while time and number are shown as given.
        mTextView2.setText(bean.getMoney() + "元");
        mTextView3.setText(bean.getNumber());
        initListView();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Starts with no data; the presenter fills it as pages arrive.
        adapter = new LVRefreshStatisticsCourseAdapter(this, null);

        mBaseListNet = new AtendClassDetailsDown();
        // The time is set before doRequest so the first load already asks for this item's period.
        mBaseListNet.setTime(bean.getTime());

        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

}

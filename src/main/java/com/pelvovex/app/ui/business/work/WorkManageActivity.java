/*
 * Shows a refreshable work list for the day given by the "time" extra and displays that day in
 * tv_time. processLogic trims the extra, then builds the adapter, the WorkList request and the
 * presenter, and starts loading through setBaseListNet instead of doRequest.
 */
package com.pelvovex.app.ui.business.work;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVWorkAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.WorkList;

public class WorkManageActivity extends BaseActivity {
    private String time;
    private TextView tv_time;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVWorkAdapter mLVWorkAdapter;
    private WorkList mWorkList;
    private ListRefreshPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_manage);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_time = (TextView) getViewById(R.id.tv_time);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        time = getIntent().getStringExtra("time");
        try {
            // Keeps the first ten characters, so a value shaped like "yyyy/mm/dd hh:mm" keeps
            // "yyyy/mm/dd". A null or shorter value throws, and the catch shows the value as it
            // arrived.
            time = time.substring(0, 10);
            tv_time.setText(time);
        } catch (Exception e) {
            tv_time.setText(time);
        }


        initListView();
    }

    private void initListView() {
        mLVWorkAdapter = new LVWorkAdapter(this, null);
        // The request is built from time after the trim step, trimmed or left as it arrived if the
        // trim failed.
        mWorkList = new WorkList(time);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVWorkAdapter, this, mWorkList);
        presenter.setBaseListNet(mWorkList);
    }
}

/*
 * Shows the coach's certification and upgrade records in a pull-to-refresh list. A
 * ListRefreshPresenter ties together the refresh layout, the list view, the record adapter and
 * FindCoachAttestation as the data request. initListView starts the first load.
 */
package com.pelvovex.app.ui.business.mine.identify;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshCoachUpdateRecordAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindCoachAttestation;

public class UpdateRecordActivity extends BaseActivity {

    private TextView tv_title;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private ListRefreshPresenter presenter;
    private FindCoachAttestation mBaseListNet;
    private LVRefreshCoachUpdateRecordAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        tv_title = (TextView) getViewById(R.id.tv_title);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("认证/升级记录");
        initListView();
    }

    private void initListView() {
        // The adapter is created with null as its initial data, and the presenter is handed this
        // same adapter together with the request object.
        adapter = new LVRefreshCoachUpdateRecordAdapter(this, null);
        mBaseListNet = new FindCoachAttestation();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // This must run only after the presenter is built, since it starts the first request.
        presenter.doRequest();
    }
}

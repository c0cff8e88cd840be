/*
 * Lists reward records in a pull-to-refresh list. processLogic picks the title from
 * App.role_current, reads the "type" extra set by MineFragment and hands it to a RewardList. A
 * ListRefreshPresenter uses that list to load pages into an adapter that starts with no data.
 */
package com.pelvovex.app.ui.business.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRewardBOAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.RewardList;

/**
 * @desc: 打赏记录
 */
public class PayRecordActivity extends BaseActivity {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private String type;
    private RewardList mBaseListNet;
    private ListRefreshPresenter presenter;
    private LVRewardBOAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_record);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView = getViewById(R.id.mListView);
        tv_title = getViewById(R.id.tv_title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Roles "4" and "7" get one title; every other role, including null, gets the other.
        if("4".equalsIgnoreCase(App.role_current)||"7".equalsIgnoreCase(App.role_current))
            tv_title.setText("受赏记录");
        else
            tv_title.setText("打赏记录");
        // getStringExtra returns null when the activity is started without a "type" extra, and
        // that null is passed on to setRewardType.
        type = getIntent().getStringExtra("type");
        initListView();
    }



    private void initListView() {
        mBaseListNet = new RewardList();
        mBaseListNet.setRewardType(type);
        adapter = new LVRewardBOAdapter(this, null);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter,
                this, mBaseListNet);
        // Starts the first load.
        presenter.doRequest();
    }
}

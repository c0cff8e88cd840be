/*
 * Lists one gym's membership cards under a fixed title, with pull-to-refresh. The gym id comes
 * from the "gymId" intent extra and is passed to FindGymCardsList when the list is built; the
 * first load is requested right away, and later loads are left to the presenter.
 */
package com.pelvovex.app.ui.business.exercise;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshGymCardsAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindGymCardsList;

public class GymCardsActivity extends BaseActivity {

    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private TextView tv_title;
    private LVRefreshGymCardsAdapter adapter;
    private String gymId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();

        tv_title = getViewById(R.id.tv_title);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("会员卡");

        // Must be read before initListView, which hands it to the request object; a missing extra
        // gives null.
        gymId = getIntent().getStringExtra("gymId");

        initListView();
    }
    private void initListView() {
        adapter = new LVRefreshGymCardsAdapter(this, null);
        mBaseListNet = new FindGymCardsList(gymId);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout,mListView,adapter,this,mBaseListNet);
        presenter.doRequest();
    }

}

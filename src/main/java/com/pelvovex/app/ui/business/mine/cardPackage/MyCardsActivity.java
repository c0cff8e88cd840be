/*
 * Shows the user's cards in a pull-to-refresh list. initView binds the ListView and refresh
 * layout. processLogic then builds an empty LVCardsAdapter, wires it with a FindCardBagList source
 * into a ListRefreshPresenter and starts the first load with doRequest.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.os.Bundle;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCardsAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindCardBagList;

public class MyCardsActivity extends BaseActivity {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private LVCardsAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_cards);
        setWhiteStatusFullStatus();

        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        // Created with no list; doRequest below starts the first load.
        adapter = new LVCardsAdapter(this, null);
        mBaseListNet = new FindCardBagList();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();

    }


}

/*
 * Searches orders by keyword and shows the results in a pull-to-refresh list. processLogic wires
 * the adapter, the SearchOrderList query and the presenter but issues no request, so the list
 * stays empty until the first search. doSearch puts the keyword on the query and hands it to the
 * presenter.
 */
package com.pelvovex.app.ui.business.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVOrderAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SearchOrderList;
import com.pelvovex.app.widget.MyEditText;

/**
 * 搜索订单
 */
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_cancel;
    private ImageView iv_search;
    private MyEditText mMyEditText;
    private ListRefreshPresenter presenter;
    private SearchOrderList mBaseNet;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVOrderAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_order);
        setWhiteStatusFullStatus();
        tv_cancel = (TextView) getViewById(R.id.tv_cancel);
        iv_search = (ImageView) getViewById(R.id.iv_search);
        mMyEditText = (MyEditText) getViewById(R.id.mMyEditText);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);

        tv_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new LVOrderAdapter(this, null);
        mBaseNet = new SearchOrderList();
        // Created without a keyword, and nothing is requested here.
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseNet);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            //搜索
            case R.id.iv_search:
                doSearch();
                break;
        }
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // An empty field only shows a toast and leaves any previous results on screen.
        if (mMyEditText.getText() == null || mMyEditText.getText().length() == 0) {
            showToast("检索关键字不能为空");
            return;
        }
        // The same query object is reused, so each search overwrites the previous keyword.
        mBaseNet.setKeyword(mMyEditText.getText().toString());
        presenter.setBaseListNet(mBaseNet);
    }
}

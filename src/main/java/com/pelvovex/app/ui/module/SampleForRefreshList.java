/*
 * Demonstrates pull-to-refresh lists. A ListView and a RecyclerView each get an adapter, a request
 * source and a presenter, and both presenters are handed the same BGARefreshLayout. processLogic
 * sets up the ListView first and the RecyclerView second, and each presenter's doRequest starts
 * its first load.
 */
package com.pelvovex.app.ui.module;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshSampleAdapter;
import com.pelvovex.app.adapter.recyclerview.RVRefreshSampleAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.BaseListNetSample;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.RecycleRefreshPresenter;
import com.pelvovex.app.list.api.ExerciseList;

/**
 * 刷新列表示例：ListView 与 RecyclerView 各用一个 presenter 完成请求与展示
 */

public class SampleForRefreshList extends BaseFragment {
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;//刷新布局
    /**
     * Reassigned in each init method, so after processLogic it holds the ExerciseList. The
     * ListView presenter already received the BaseListNetSample when it was built.
     */
    private BaseListNet mBaseListNet;//列表请求
    private LVRefreshSampleAdapter adapter;//adapter
    private RecyclerView mRecyclerView;
    private RVRefreshSampleAdapter rvAdapter;
    private RecycleRefreshPresenter rvPresenter;
    private ListRefreshPresenter presenter;//listview刷新机制装配工具

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_sample_refresh_list);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mRecyclerView= (RecyclerView) getViewById(R.id.mRecyclerView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
        initRecyclerView();
    }

    private void initListView() {
        adapter = new LVRefreshSampleAdapter(getActivity(), null);
        mBaseListNet = new BaseListNetSample();
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, getActivity(), mBaseListNet);
        presenter.doRequest();
    }

    private void initRecyclerView() {
        rvAdapter = new RVRefreshSampleAdapter(getActivity(), null);
        mBaseListNet = new ExerciseList();
        // Built like the ListView presenter, but with the RecyclerView, its own adapter and
        // ExerciseList as the request source.
        rvPresenter = new RecycleRefreshPresenter<>(mBGARefreshLayout, mRecyclerView, rvAdapter, getActivity(), mBaseListNet);
        rvPresenter.doRequest();
    }


}

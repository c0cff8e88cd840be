/*
 * Shows one tab of the discover feed as a waterfall grid that pulls and refreshes. The tab's type
 * string is stored in the fragment arguments, read back in initView and passed to FindDiscoverList
 * as its parameter. processLogic then builds the RecycleRefreshPresenter and makes the first
 * request.
 */
package com.pelvovex.app.ui.business.find;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVRefreshSpaceAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.RecycleRefreshPresenter;
import com.pelvovex.app.list.api.FindDiscoverList;

/**
 * 发现tablayout选项页
 */
public class FindTypeFragment extends BaseFragment {
    private String type;
    private BGARefreshLayout mBGARefreshLayout;
    private RecyclerView mRecyclerView;
    private RecycleRefreshPresenter rvPresenter;
    private FindDiscoverList mBaseListNet;
    private RVRefreshSpaceAdapter rvAdapter;

    /**
     * An empty constructor is required so Android can rebuild the fragment; the type then comes
     * from the saved arguments.
     */
    public FindTypeFragment() {
    }

    public FindTypeFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        setContentView(R.layout.fragment_refresh_recycleview);

        mBGARefreshLayout=(BGARefreshLayout)getViewById(R.id.mBGARefreshLayout);
        mRecyclerView=(RecyclerView)getViewById(R.id.mRecyclerView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts without data; the presenter fills it from the FindDiscoverList query.
        rvAdapter=new RVRefreshSpaceAdapter(getActivity(), null);
        mBaseListNet=new FindDiscoverList();
        mBaseListNet.setParameter(type);

        rvPresenter=new RecycleRefreshPresenter(mBGARefreshLayout,mRecyclerView,rvAdapter,getActivity(), mBaseListNet);
        rvPresenter.setWaterfallFlow(true);
        rvPresenter.doRequest();
    }
}

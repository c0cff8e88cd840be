/*
 * One page of invitation records filtered by a type string, shown in a ListView with
 * pull-to-refresh through ListRefreshPresenter and an Invitation data source. The one-argument
 * constructor stores the type in the arguments bundle. initView reads it back, so the request
 * built in processLogic carries it.
 */
package com.pelvovex.app.ui.business.yue;

import android.os.Bundle;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVYueRecordAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.Invitation;

public class YueOrderFragment extends BaseFragment {

    private ListView mListView;

    private BGARefreshLayout mBGARefreshLayout;

    private LVYueRecordAdapter adapter;

    private Invitation mBaseListNet;

    private ListRefreshPresenter presenter;

    private String type;

    /**
     * Needed so the framework can recreate the fragment; the type lives in the arguments, which
     * the framework restores.
     */
    public YueOrderFragment(){
    }

    public YueOrderFragment(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read from the arguments rather than a field, so the value survives recreation; this
        // needs arguments set by the one-argument constructor.
        type = getArguments().getString("type");
        setContentView(R.layout.fragment_list);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        initListView();
    }


    private void initListView(){
        adapter = new LVYueRecordAdapter(getActivity(),null);
        mBaseListNet = new Invitation();
        // The type is set before the presenter is built, so the first doRequest already filters by
        // it.
        mBaseListNet.setType(type);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, getActivity(), mBaseListNet);
        presenter.doRequest();
    }

}

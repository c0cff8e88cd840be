/*
 * Shows one tab of keyword search results as a refreshable list. The type argument picks the
 * adapter: "3" uses the user adapter and any other value the gym adapter. The same type is sent as
 * the request flag. Paging and refresh are handed to ListRefreshPresenter, which is given the
 * layout, list view, adapter and a GetListByKeyword set up with keyword and type, then asked for
 * the first load.
 */
package com.pelvovex.app.ui.business.search;

import android.os.Bundle;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGymAdapter;
import com.pelvovex.app.adapter.listview.LVRefreshSearchUserAdapter;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GetListByKeyword;

public class SearchResultFragment extends BaseFragment {
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private BaseAdapter baseAdapter;
    private GetListByKeyword mBaseListNet;
    private String type;
    private String keyword;

    public SearchResultFragment() {
    }

    public SearchResultFragment(String type, String keyword) {
        super();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyword", keyword);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires arguments, which only the two-argument constructor sets. Without them
        // getArguments() returns null here.
        type = getArguments().getString("type");
        keyword = getArguments().getString("keyword");
        setContentView(R.layout.fragment_list);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView(){
        // Putting the constant first means a null type falls through to the gym adapter instead of
        // throwing.
        if("3".equals(type)){   //用户
            baseAdapter = new LVRefreshSearchUserAdapter(getActivity(),null);
        }else{      //场地
            baseAdapter = new LVGymAdapter(getActivity(),null);
        }
        mBaseListNet = new GetListByKeyword();
        mBaseListNet.setKeyword(keyword);
        mBaseListNet.setFlag(type);
        // The adapter and request object must be fully set up before the presenter is built,
        // because doRequest starts the first load right away.
        presenter = new ListRefreshPresenter(mBGARefreshLayout,mListView,baseAdapter,getActivity(),mBaseListNet);
        presenter.doRequest();
    }
}

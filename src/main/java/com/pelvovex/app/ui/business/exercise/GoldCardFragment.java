/*
 * Shows a pull-to-refresh list of cards for the gym whose id is in App.gymId when the list is set
 * up. initView binds the views, processLogic builds the adapter, request object and presenter, and
 * onResume asks the presenter to load, so the list is fetched again each time the fragment comes
 * back to the foreground.
 */
package com.pelvovex.app.ui.business.exercise;

import android.os.Bundle;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshTongCardAdapter;
import com.pelvovex.app.bean.TongCardBO;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.TongCardList;

public class GoldCardFragment extends BaseFragment {
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private TongCardList mBaseListNet;

    private LVRefreshTongCardAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        adapter = new LVRefreshTongCardAdapter(getActivity(), null);
        mBaseListNet = new TongCardList();
        mBaseListNet.setGymId(App.gymId);
        presenter = new ListRefreshPresenter<TongCardBO>(mBGARefreshLayout, mListView, adapter, getActivity(), mBaseListNet);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is created in processLogic, so this relies on that having run before the first
        // resume.
        presenter.doRequest();
    }
}

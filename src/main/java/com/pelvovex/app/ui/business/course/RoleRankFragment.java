/*
 * Shows one gym ranking list, chosen by a type code and a gym id. The values are passed through
 * the fragment's arguments Bundle and read back in initView. processLogic then hands an adapter
 * and a GymRank query to a ListRefreshPresenter, which performs the request and drives the
 * BGARefreshLayout and ListView.
 */
package com.pelvovex.app.ui.business.course;

import android.os.Bundle;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRoleRankAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GymRank;

import java.util.List;

public class RoleRankFragment extends BaseFragment {
    private ListView mListView;
    private LVRoleRankAdapter adapter;
    private List<BurningOrderBean> list;
    private BGARefreshLayout mBGARefreshLayout;
    private String type;
    private String gymId;
    private ListRefreshPresenter presenter;
    private GymRank mGymRank;

    /**
     * Kept for the framework, which recreates fragments through a no-arg constructor and restores
     * the saved arguments, so type and gymId survive recreation.
     */
    public RoleRankFragment() {
    }

    /**
     * Stores both values as arguments rather than fields, so initView reads them the same way
     * whichever constructor built the fragment.
     */
    public RoleRankFragment(String type, String gymId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("gymId", gymId);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        gymId = getArguments().getString("gymId");
        setContentView(R.layout.fragment_list);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        // The list does not take focus.
        mListView.setFocusable(false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        // The list field is never assigned in this class, so the adapter starts with null and
        // relies on the presenter to supply data.
        adapter = new LVRoleRankAdapter(getActivity(), list);
        adapter.setType(type);
        mGymRank = new GymRank(gymId, type);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, getActivity(), mGymRank);
        presenter.doRequest();
    }

}

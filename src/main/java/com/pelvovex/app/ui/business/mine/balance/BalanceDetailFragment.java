/*
 * Shows a pull-to-refresh list of money records for one status filter. The one-argument
 * constructor stores the filter in the arguments and initView reads it back. initListView builds a
 * MoneyDetailList with that filter and gives it, with an initially empty adapter, to
 * ListRefreshPresenter, which performs the load. Tapping a row opens MoneyRecordDetailActivity
 * with the record's id and type.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMoneyRecordAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.MoneyRecordItemBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MoneyDetailList;

/**
 * 余额明细
 */

public class BalanceDetailFragment extends BaseFragment {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private String type;

    private LVMoneyRecordAdapter adapter;
    private ListRefreshPresenter presenter;
    private MoneyDetailList mBaseListNet;

    /**
     * Android recreates fragments through the public no-argument constructor; the filter is then
     * restored from the saved arguments.
     */
    public BalanceDetailFragment() {
    }

    /**
     * The filter goes into the arguments Bundle rather than a field so it survives recreation;
     * null is stored for the tab showing all records.
     */
    public BalanceDetailFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        setContentView(R.layout.fragment_list);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        mBaseListNet=new MoneyDetailList(type);

        // Starts with no data; the presenter fills the adapter once its request returns.
        adapter=new LVMoneyRecordAdapter(getActivity(),null);
        presenter=new ListRefreshPresenter<>(mBGARefreshLayout,mListView,adapter,getActivity(),mBaseListNet);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the record at the tapped position from the adapter's current list and
                // forwards its id and type.
                MoneyRecordItemBO itemBO= (MoneyRecordItemBO) adapter.getList().get(position);

                Intent intent=new Intent(getActivity(),MoneyRecordDetailActivity.class);
                intent.putExtra("id",itemBO.getId());
                intent.putExtra("type",itemBO.getType());
                startActivity(intent);
            }
        });
    }
}

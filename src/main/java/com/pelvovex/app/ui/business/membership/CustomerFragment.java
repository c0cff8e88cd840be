/*
 * Shows the customer list with pull-to-refresh and keyword search. ListRefreshPresenter ties
 * together the refresh layout, the ListView, the adapter and the CustomerList request source, and
 * processLogic asks it for the first load. The search icon opens an input popup. The entered
 * keyword is set on that same CustomerList instance and handed back to the presenter, so the
 * fragment and the presenter share one request object.
 */
package com.pelvovex.app.ui.business.membership;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshCustomerAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.CustomerList;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;

/**
 * 会员列表
 */

public class CustomerFragment extends BaseFragment implements View.OnClickListener {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private CustomerList mBaseListNet;
    private ListRefreshPresenter presenter;
    private LVRefreshCustomerAdapter adapter;
    private ImageView iv_search;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_customer);
        mListView = getViewById(R.id.mListView);
        iv_search = getViewById(R.id.iv_search);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

        iv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        // The adapter starts with null data; the presenter fills it from the CustomerList request.
        adapter = new LVRefreshCustomerAdapter(getActivity(), null);
        mBaseListNet = new CustomerList();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, getActivity(), mBaseListNet);
        // Starts the first load once all four collaborators are wired together.
        presenter.doRequest();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            showPopWindow();
        }
    }

    private void showPopWindow() {
        InputDialogPopWindow popWindow = new InputDialogPopWindow(getActivity(), getActivity(), iv_search, "提示", "请输入关键字进行查询");
        popWindow.setListener(new InputDialogListener() {
            @Override
            public void onEnsureClick(String content) {
                // The keyword is written onto the shared request object, so it stays set until the
                // next search replaces it. An empty entry sets it to whatever the popup returns.
                mBaseListNet.setKeyword(content);
                presenter.setBaseListNet(mBaseListNet);
            }
        });
        popWindow.showPopwindow();
    }
}

/*
 * Searches the work list by name. Nothing loads when the screen opens: processLogic builds the
 * presenter but never calls doRequest, so the list stays empty until the first accepted search.
 * Each tap on the search icon sets the typed name on the shared WorkList request and gives that
 * request back to the ListRefreshPresenter. The cancel text closes the screen.
 */
package com.pelvovex.app.ui.business.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVWorkAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.WorkList;
import com.pelvovex.app.widget.MyEditText;

public class SearchWorkActivity extends BaseActivity implements View.OnClickListener {

    private MyEditText mMyEditText;
    private ImageView iv_search;
    private TextView tv_cancel;

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVWorkAdapter mLVWorkAdapter;
    private WorkList mWorkList;
    private ListRefreshPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_work);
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
        mLVWorkAdapter = new LVWorkAdapter(this, null);
        // Created with a null argument; only the name is set on it later, in doSearch.
        mWorkList = new WorkList(null);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVWorkAdapter, this, mWorkList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // Null or empty text is rejected with a toast before the request is touched, so the
        // previous name and results stay in place.
        if (mMyEditText.getText() == null || mMyEditText.getText().length() == 0) {
            showToast("检索名字不能为空");
            return;
        }
        mWorkList.setName(mMyEditText.getText().toString());
        // The same WorkList instance the presenter was built with, now carrying the new name.
        presenter.setBaseListNet(mWorkList);
    }
}

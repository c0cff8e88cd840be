/*
 * Shows the memo list, with an "添加" button that opens AddMemoActivity. processLogic sets the title
 * and button and builds a ListRefreshPresenter around an adapter that starts with no list and a
 * Findmemo data source. onResume calls doRequest on every resume, so the list reloads after
 * returning from the add screen. onResume relies on processLogic having built the presenter first.
 */
package com.pelvovex.app.ui.business.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshMemoAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.Findmemo;

/**
 * 备忘录
 */
public class MemoesActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title,tv_function;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;

    private LVRefreshMemoAdapter adapter;
    private ListRefreshPresenter presenter;
    private Findmemo mBaseListNet;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        tv_function = getViewById(R.id.tv_function);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("备忘录");
        tv_function.setText("添加");
        tv_function.setVisibility(View.VISIBLE);
        tv_function.setOnClickListener(this);
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a memo added in AddMemoActivity shows up without
        // a manual refresh.
        presenter.doRequest();
    }

    private void initListView() {
        // The adapter starts with a null list; the presenter fills it through the Findmemo
        // request.
        adapter = new LVRefreshMemoAdapter(this, null);
        mBaseListNet = new Findmemo();
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_function){
            startActivity(new Intent(this, AddMemoActivity.class));
        }
    }
}

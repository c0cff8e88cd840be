/*
 * Shows invitation items in a three-column grid. Loading and pull-to-refresh are handled by
 * RecycleRefreshPresenter, which uses ExerciseList as its data source. The adapter starts with no
 * data, and doRequest starts the first load. Two buttons open the invitation form and the
 * invitation management screen.
 */
package com.pelvovex.app.ui.business.yue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVYueSendAllAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.RecycleRefreshPresenter;
import com.pelvovex.app.list.api.ExerciseList;

public class SendAllActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView mRecyclerView;

    private BGARefreshLayout mBGARefreshLayout;

    private RVYueSendAllAdapter adapter;

    private ExerciseList mBaseListNet;

    private RecycleRefreshPresenter presenter;

    private ImageView iv_add;

    private TextView tv_ensure;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_all);
        setWhiteStatusFullStatus();
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        iv_add = getViewById(R.id.iv_add);
        tv_ensure = getViewById(R.id.tv_ensure);
        iv_add.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initRecyclerView();
    }


    private void initRecyclerView(){
        // Three columns per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no list and is filled by the presenter from ExerciseList
        // results.
        adapter = new RVYueSendAllAdapter(this,null);

        mBaseListNet = new ExerciseList();
        // The presenter connects the refresh layout, the RecyclerView, the adapter and the data
        // source, so all of them must exist before it is built.
        presenter = new RecycleRefreshPresenter(mBGARefreshLayout, mRecyclerView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add: //发布邀约
                startActivity(new Intent(this,AddYueActivity.class));
                break;
            case R.id.tv_ensure: //邀约管理
                startActivity(new Intent(this,YueManageActivity.class));
                break;
        }
    }
}

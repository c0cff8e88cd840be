/*
 * Group detail screen with a toolbar and a grid of group heads. initView inflates the layout,
 * finds the views and makes the toolbar's navigation button close the screen. processLogic then
 * sets up a vertical five-column grid with an RVGroupHeadAdapter. Nothing in this class fetches
 * data or adds items to that adapter.
 */
package com.pelvovex.app.ui.business.msg.chat;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVGroupHeadAdapter;
import com.pelvovex.app.base.BaseActivity;

public class GroupDetailActivity extends BaseActivity {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private RVGroupHeadAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_detail);
        setWhiteStatusFullStatus();
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A span count of 5 puts five cells in each row, and rows stack downward.
        GridLayoutManager manager = new GridLayoutManager(this,5);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is given null as its second argument, and this class never passes it
        // anything else.
        adapter = new RVGroupHeadAdapter(this,null);
        mRecyclerView.setAdapter(adapter);
    }
}

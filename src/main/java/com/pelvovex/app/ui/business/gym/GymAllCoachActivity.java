/*
 * Shows a pull-to-refresh list of the coaches at the gym whose id comes in the "gymId" extra, and
 * opens a user detail screen when a row is tapped. Loading and refreshing are delegated to
 * ListRefreshPresenter, with GymAllCoachList as the request source. initView finds the views, and
 * processLogic then reads gymId before building the list, because the request source is
 * constructed with it.
 */
package com.pelvovex.app.ui.business.gym;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCoachAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GymAllCoachList;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class GymAllCoachActivity extends BaseActivity {
    private List<CoachBaseInfoBO> list;
    private String gymId;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVCoachAdapter adapter;
    private BaseListNet mBaseListNet;
    private ListRefreshPresenter presenter;
    private TextView tv_title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("健身房教练");
        // Must be read before initList, since GymAllCoachList receives the id at construction.
        gymId = getIntent().getStringExtra("gymId");
        initList();
    }

    private void initList() {
        adapter = new LVCoachAdapter(this, list);
        adapter.setType(1);
        mBaseListNet = new GymAllCoachList(gymId);
        // Connects the refresh layout, list view, adapter and request source; doRequest triggers
        // the first load.
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoHomePage(position);
            }
        });
    }

    /**
     * Looks the tapped row up in adapter.getList(), the data the adapter currently holds, rather
     * than the list field. The row's id and the type string "4" are passed on to
     * ChatUserDetailActivity.
     */
    private void gotoHomePage(int position) {
        Intent intent = new Intent(this, ChatUserDetailActivity.class);
        intent.putExtra("id", adapter.getList().get(position).getId());
        intent.putExtra("type", "4");
        startActivity(intent);
    }
}

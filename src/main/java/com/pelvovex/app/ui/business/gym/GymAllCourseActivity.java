/*
 * Lists the courses of the gym given by the "gymId" extra, with pull-to-refresh, a name search,
 * and tap-through to course detail. ListRefreshPresenter drives loading through a GymCourseList
 * request source. The search popup stores the entered name, writes it into that same request
 * source, and passes the source back to the presenter. processLogic also issues a separate
 * NetWork.gymCourseMoreList request tagged 200, whose result arrives through the DataListener
 * callbacks.
 */
package com.pelvovex.app.ui.business.gym;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCourseGoodsAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GymCourseList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.QuerNameListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;
import com.pelvovex.app.widget.pop.QuerNameListWindow;

import java.util.List;

public class GymAllCourseActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private List<CourseGoods> list;
    private String gymId;
    private TextView tv_title;
    private ImageView iv_search;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVCourseGoodsAdapter adapter;
    /**
     * Held as the concrete GymCourseList type so that setName can be called on it when searching.
     */
    private GymCourseList mBaseListNet;
    private ListRefreshPresenter presenter;
    /**
     * Null until the first search, so the initial requests carry no name filter.
     */
    private String querName;
    /**
     * Tag identifying the gymCourseMoreList response in onSuccess and onError.
     */
    private int gymCourseMoreList = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        mListView = getViewById(R.id.mListView);
        iv_search = getViewById(R.id.iv_search);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("健身房课程");
        gymId = getIntent().getStringExtra("gymId");
        initList();
        // Runs after initList, while querName is still null, so this request is sent without a
        // name.
        NetWork.gymCourseMoreList(gymCourseMoreList, gymId, querName, this);
    }


    private void initList() {
        adapter = new LVCourseGoodsAdapter(this, list);
        mBaseListNet = new GymCourseList(gymId);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
        mListView.setDividerHeight(20);//ListView的Item间隔
        mListView.setBackgroundResource(R.color.white);
        mListView.setDivider(null);
        // View.setPadding takes raw pixels, so this spacing varies with screen density.
        mListView.setPadding(32, 16, 32, 16);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoCourseDetail(position);
            }
        });
    }

    /**
     * Uses the adapter's current data at the tapped position and forwards both the course id and
     * this gym's id.
     */
    private void gotoCourseDetail(int position) {
        CourseGoods courseGoods = adapter.getList().get(position);
        Intent intent = new Intent(this, TrainDetailActivity.class);
        intent.putExtra("id", courseGoods.getId());
        intent.putExtra("gymId", gymId);
        startActivity(intent);
    }

    @Override
    public void onSuccess(int tag, Object object) {

    }

    @Override
    public void onError(int tag, String error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                gotoQuerName(v);
                break;
        }
    }

    /**
     * The popup is anchored to the tapped search icon; each submitted name replaces the previous
     * query.
     */
    private void gotoQuerName(View v) {
        QuerNameListWindow listWindow = new QuerNameListWindow(this, this, v);
        listWindow.setListener(new QuerNameListener() {
            @Override
            public void onQuerName(String inputName) {
                querName = inputName;
                querNameList();
            }
        });
        listWindow.showPopwindow();
    }

    /**
     * Updates the same request object in place and hands it back to the presenter through
     * setBaseListNet, so the presenter works with the new name filter.
     */
    private void querNameList() {
        mBaseListNet.setName(querName);
        presenter.setBaseListNet(mBaseListNet);
    }

}

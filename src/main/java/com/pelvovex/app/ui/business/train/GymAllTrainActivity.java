/*
 * Lists a gym's courses with pull-to-refresh and lets the user narrow them by course name.
 * processLogic reads gymId and builds one GymCourseMoreList request plus the catalog adapter.
 * ListRefreshPresenter binds these to the refresh layout and list view and requests at once, and
 * onResume requests again each time the screen resumes. The search icon opens QuerNameListWindow,
 * whose callback stores the typed name, sets it on that same request object and hands it back to
 * the presenter.
 */
package com.pelvovex.app.ui.business.train;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVTrainCatalogAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.TrainParentBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GymCourseMoreList;
import com.pelvovex.app.listener.QuerNameListener;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.pop.QuerNameListWindow;

import java.util.List;

/**
 * 健身房全部课程
 */
public class GymAllTrainActivity extends BaseActivity implements View.OnClickListener {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private ImageView iv_search;
    private ListRefreshPresenter presenter;
    private GymCourseMoreList mBaseListNet;
    private LVTrainCatalogAdapter adapter;
    /**
     * gymId comes from the launch intent; queryName holds the last name entered in the search
     * window and is null until then.
     */
    private String gymId, queryName ;
    private List<TrainParentBO> list;
    @Override
    protected void initView(Bundle savedInstanceState){
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        mListView = (ListView) getViewById(R.id.mListView);
        iv_search = getViewById(R.id.iv_search);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(this);
    }
    @Override
    protected void processLogic(Bundle savedInstanceState){
        tv_title.setText("健身房课程");
        gymId = getIntent().getStringExtra("gymId");
        initList();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Needs presenter to have been created by initList in processLogic; this request runs on
        // every resume, in addition to the one in initList.
        presenter.doRequest();
    }
    /**
     * 初始化列表相关
     */
    private void initList(){
        adapter = new LVTrainCatalogAdapter(this,list);
        adapter.setGymId(gymId);
        mBaseListNet = new GymCourseMoreList(gymId);
        presenter = new ListRefreshPresenter<TrainParentBO>(mBGARefreshLayout,mListView,adapter,this,mBaseListNet);
        presenter.doRequest();
        mListView.setDividerHeight(20);
        mListView.setBackgroundResource(R.color.white);
        mListView.setDivider(null);
        // Values are pixels: 32 on the left and right, 16 on the top and bottom.
        mListView.setPadding(32, 16, 32, 16);
    }
    /**
     * 重新计算ListView高度
     */
    public void remeasure(){
        // Delegates to CommonUtil to size the list view from its rows.
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            // The search icon is the only view handled here.
            case R.id.iv_search:
                gotoQuerName(view);
                break;
        }
    }
    /**
     * 弹出课程名称搜索窗口
     */
    private void gotoQuerName(View view) {
        QuerNameListWindow window = new QuerNameListWindow(this,this,view);
        window.setListener(new QuerNameListener() {
            @Override
            public void onQuerName(String name){
                queryName = name;
                querNameList();
            }
        });
        window.showPopwindow();
    }
    /**
     * 查询课程名称列表
     */
    private void querNameList() {
        // Changes the request the presenter already holds, then passes that same object back
        // through setBaseListNet.
        mBaseListNet.setName(queryName);
        presenter.setBaseListNet(mBaseListNet);
    }
}

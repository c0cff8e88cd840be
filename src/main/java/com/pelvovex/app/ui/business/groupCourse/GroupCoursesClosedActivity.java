/*
 * Lists closed group courses in a pull-to-refresh ListView under the title 已关闭的团课. Loading and
 * paging are handed to ListRefreshPresenter, which receives the refresh layout, the list view, the
 * adapter and a LeaguecloseList request source. initListView then starts the first request with
 * doRequest.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGroupCourseClosedAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GroupCourseBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.LeaguecloseList;

import java.util.List;

public class GroupCoursesClosedActivity extends BaseActivity{
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private LVGroupCourseClosedAdapter mLVGroupCourseClosedAdapter;
    private List<GroupCourseBO> list;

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
        tv_title.setText("已关闭的团课");
        initListView();
    }


    private void initListView() {
        // list is never assigned in this class, so the adapter is created with a null list.
        mLVGroupCourseClosedAdapter=new LVGroupCourseClosedAdapter(this,list);
        mBaseListNet=new LeaguecloseList();
        presenter=new ListRefreshPresenter(mBGARefreshLayout,mListView,mLVGroupCourseClosedAdapter,this,mBaseListNet);
        presenter.doRequest();
    }
}

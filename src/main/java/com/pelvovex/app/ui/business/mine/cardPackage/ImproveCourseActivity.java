/*
 * Lists course catalog entries and opens an order screen for the one tapped. A
 * ListRefreshPresenter loads rows from FindCourseCatalogList into an adapter created with no list.
 * A tap reads the entry at that position and starts ImproveCourseOrderActivity with its id and
 * name.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVImproveCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseCatalog;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindCourseCatalogList;

public class ImproveCourseActivity extends BaseActivity {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private LVImproveCourseAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();

        tv_title = (TextView) getViewById(R.id.tv_title);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("课程购买");
        initListView();
    }

    private void initListView() {
        // The adapter is created empty; doRequest below starts the first load.
        adapter = new LVImproveCourseAdapter(this,null);
        mBaseListNet = new FindCourseCatalogList();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken from the adapter's list at tap time so refreshed rows are matched by
                // position.
                CourseCatalog courseCatalog = (CourseCatalog) adapter.getList().get(position);
                Intent intent = new Intent(ImproveCourseActivity.this, ImproveCourseOrderActivity.class);
                // No "isBuyCard" extra is sent, so the order screen takes its course path: it
                // fetches the unit price for this id and lets the quantity be edited.
                intent.putExtra("id", courseCatalog.getId());
                intent.putExtra("name", courseCatalog.getName());
                ImproveCourseActivity.this.startActivity(intent);

            }
        });

    }

}

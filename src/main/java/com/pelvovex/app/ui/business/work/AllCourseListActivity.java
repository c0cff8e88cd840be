/*
 * Shows a refreshable list of courses for a date taken from the Intent, and lets the user narrow
 * it by a name typed in the search box. initView binds the views and wires the toolbar back arrow
 * and the search icon. processLogic builds the adapter and the StuUnfinishCourseList request,
 * gives both to a ListRefreshPresenter and fires the first request. A search click changes that
 * same request object and passes it back to the presenter, so processLogic must have run before
 * the search icon is used.
 */
package com.pelvovex.app.ui.business.work;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCourseAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.StuUnfinishCourseList;
import com.pelvovex.app.widget.MyEditText;

public class AllCourseListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Date string from the "date" extra; it is null when the starting Intent omits it, and it is
     * passed to the adapter unchanged.
     */
    private String date;

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVCourseAdapter mLVCourseAdapter;
    private Toolbar mToolbar;
    private ImageView iv_search;
    private MyEditText mMyEditText;
    private StuUnfinishCourseList mStuUnfinishCourseList;
    private ListRefreshPresenter presenter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_course_list);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        mMyEditText = (MyEditText) getViewById(R.id.mMyEditText);

        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        iv_search = (ImageView) getViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        date = getIntent().getStringExtra("date");
        mLVCourseAdapter = new LVCourseAdapter(this, null);
        mLVCourseAdapter.setDate(date);

        // Built with a null argument, so the first request carries no name; onClick later sets one
        // on this same instance.
        mStuUnfinishCourseList = new StuUnfinishCourseList(null);

        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVCourseAdapter, this, mStuUnfinishCourseList);
        presenter.doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The check only excludes null, so an empty search box still sets an empty name
                // and passes the request on.
                if (mMyEditText.getText()!=null) {
                    mStuUnfinishCourseList.setName(mMyEditText.getText().toString());
                    // The presenter already holds this instance; it is handed back so the new name
                    // is used.
                    presenter.setBaseListNet(mStuUnfinishCourseList);
                }
                break;
        }
    }
}

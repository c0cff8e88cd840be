/*
 * Shows the user's reported address records in a pull-to-refresh list, driven by
 * ListRefreshPresenter with a FindLeagueLectureSite request source. Tapping a row opens
 * GroupCourseAddressDetailActivity with flag 1 and that record's id, and then closes this screen.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshGroupCourseAddressRecordAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindLeagueLectureSite;

public class MyAddressRecordActivity extends BaseActivity {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private ListRefreshPresenter presenter;
    private FindLeagueLectureSite mBaseListNet;
    private LVRefreshGroupCourseAddressRecordAdapter adapter;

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
        tv_title.setText("上报地址记录");

        initListView();
    }

    private void initListView() {
        // Starts with a null list. Rows are read back later through adapter.getList().
        adapter = new LVRefreshGroupCourseAddressRecordAdapter(this, null);

        mBaseListNet = new FindLeagueLectureSite();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);

        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MyAddressRecordActivity.this,GroupCourseAddressDetailActivity.class);
                intent.putExtra("flag",1);
                // Each element of the adapter's list must be a GroupCourseAddressBO, and the
                // ListView position is used as the list index.
                String data=((GroupCourseAddressBO) adapter.getList().get(position)).getId();
                intent.putExtra("data",data);
                startActivity(intent);
                // Closes this screen after starting the detail, so going back from the detail does
                // not return to this list.
                finish();
            }
        });
    }
}

/*
 * Lists the movements of one catalog entry in a pull-to-refresh list. The user selects any number
 * of them and adds them to a lesson. The catalog id, the lesson's courseId and a title arrive as
 * extras. ListRefreshPresenter ties the refresh layout, ListView, adapter and a MovementChooseList
 * query together and does the loading. This activity only submits the selection and finishes once
 * the server confirms it.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMotionEditAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MovementChooseList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;

public class MovementChooseActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private LVMotionEditAdapter adapter;
    private ListView mListView;
    private String name;
    private TextView tv_title;
    private Toolbar mToolbar;
    private TextView tv_add;
    private String courseId;
    private final int addMovement = 200;
    /**
     * Catalog entry id used for the list query. In onSuccess the parameter with the same name
     * hides this field.
     */
    private String id;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_movement_choose);
        setWhiteStatusFullStatus();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_add = (TextView) getViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
    }

    private void initDataByIntent() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        courseId = intent.getStringExtra("courseId");
        id = intent.getStringExtra("id");
        if (name != null)
            tv_title.setText(name);
        // The adapter starts with no data and the presenter fills it. setType(1) sets this use
        // apart from EditCourseActivity, which leaves the type unset.
        adapter = new LVMotionEditAdapter(this, null);
        adapter.setType(1);

        mBaseListNet = new MovementChooseList(id);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // Sends the initial list request through the presenter.
        presenter.doRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                addMovement();
                break;
        }
    }

    private void addMovement() {
        LUtil.e("添加动作ID:" + adapter.getIds());
        // A null id selection counts as nothing chosen, so the user is prompted and nothing is
        // sent.
        if (adapter.getIds() == null) {
            showToast("请选择要添加的动作");
            return;
        }
        startLoading("正在提交...");
        // The selected ids are sent exactly as getIds() returns them, the same value logged above.
        NetWork.addMovement(addMovement, courseId, adapter.getIds(), this);
    }

    @Override
    public void onSuccess(int id, Object object) {
        stopLoading();
        if (id == addMovement) {
            showToast("添加成功");
            // When this screen was reached through MovementClassActivity, which finishes each
            // catalog screen as it moves on, finishing returns to EditCourseActivity, whose
            // onResume reloads the movements.
            finish();
        }
    }

    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }
}

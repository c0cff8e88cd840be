/*
 * Shows one member's test assessment summary above a pull-to-refresh list of their InBody records,
 * and lets the viewer add or delete records. processLogic reads the target userId from the intent,
 * then starts the assessment request, builds the list presenter and installs the long-press delete
 * handler. The assessment reply arrives in this activity's onSuccess and fills the five text
 * views. The list is reloaded through the presenter on every resume and after each successful
 * delete.
 */
package com.pelvovex.app.ui.business.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVInBodyAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.InbodyBO;
import com.pelvovex.app.bean.TestResultBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.InbodyList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

public class InBodyActivity extends BaseActivity implements DataListener, View.OnClickListener {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVInBodyAdapter adapter;
    private InbodyList mInbodyList;
    private ListRefreshPresenter presenter;
    /**
     * Request id passed to NetWork.testDetail; onSuccess compares against it so only the
     * assessment reply fills the summary views.
     */
    private final int testDetail = 1;
    private TestResultBO mTestResultBO;
    private String userId;
    /**
     * Request id for the delete call, whose replies go to the anonymous listener in doInbodyDelete
     * rather than to this activity's onSuccess.
     */
    private final int deleteInbody = 200;
    private boolean isMySelf;

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView tv_add;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_in_body);
        setWhiteStatusFullStatus();

        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView = getViewById(R.id.mListView);

        textView1 = getViewById(R.id.textView1);
        textView2 = getViewById(R.id.textView2);
        textView3 = getViewById(R.id.textView3);
        textView4 = getViewById(R.id.textView4);
        textView5 = getViewById(R.id.textView5);
        tv_add = getViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Runs in this order so adapter and presenter exist before any long-press can reach them.
        initDataByIntent();
        setInBodyItemDeleteEvent();
    }

    /**
     * 设置 in body 条目删除事件
     */
    private void setInBodyItemDeleteEvent() {
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current list, so the dialog is bound to the
                // record shown on that row.
                showDeleteDialog(adapter.getList().get(position));
                return false;
            }
        });
    }

    /**
     * 显示删除 inbody 弹出框
     */
    private void showDeleteDialog(final InbodyBO inbodyBO) {
        CustomDialogPopWindow customDialogPopWindow = new CustomDialogPopWindow(this, this, mListView, "温馨提示", "是否确认删除这条测试数据?");
        customDialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                // The record was captured when the row was pressed, so confirming deletes that
                // record even if the list has reloaded since.
                doInbodyDelete(inbodyBO.getId());
            }
        });
        customDialogPopWindow.showPopwindow();
    }

    /**
     * 删除 inbody
     */
    private void doInbodyDelete(String id) {
        NetWork.deleteInbody(deleteInbody, id, new DataListener() {
            @Override
            public void onSuccess(int id, Object data) {
                showToast("删除成功");
                // Reloads the list so the deleted row disappears; on error only a toast is shown
                // and the list stays as it was.
                presenter.doRequest();
            }

            @Override
            public void onError(int id, String error) {
                showToast(error);
            }
        });
    }

    /**
     * 根据 activity 启动的 intent 初始化物理测试
     */
    private void initDataByIntent() {

        userId = getIntent().getStringExtra("userId");
        // Case-insensitive match of the logged-in user's id against the requested one hides the
        // add button for one's own records; a missing userId extra (null) compares false and
        // leaves the button visible.
        if (GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId().equalsIgnoreCase(userId)) {
            tv_add.setVisibility(View.GONE);
            isMySelf = true;
        }

        testDetail();
        initListView();
    }

    /**
     * 初始化 list view
     */
    private void initListView() {
        adapter = new LVInBodyAdapter(this, null);
        mInbodyList = new InbodyList(userId);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mInbodyList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so a record saved in AddInBodyActivity shows up on
        // return; needs the presenter built in processLogic first.
        presenter.doRequest();
    }

    /**
     * 测试详情
     */
    private void testDetail() {
        // This loading indicator is dismissed in onSuccess or onError.
        startLoading("加载中...");
        NetWork.testDetail(testDetail, userId, this);
    }

    /**
     * 初始化 测试数据
     */
    private void initData() {
        // Each line gets its number prefixed, e.g. a rest-habit result "X" is shown as "1.X".
        textView1.setText("1." + mTestResultBO.getRestHabbitResult());
        textView2.setText("2." + mTestResultBO.getSportFrequencyResult());
        textView3.setText("3." + mTestResultBO.getDietHabbitResult());
        textView4.setText("4." + mTestResultBO.getWorkDurationResult());
        textView5.setText("根据评估结果,您的健身方案为:" + mTestResultBO.getRecommendCourse() + "课程;" + mTestResultBO.getBurningGoalResult());
    }

    @Override
    public void onSuccess(int id, Object data) {
        // The indicator is stopped for any reply id; only the assessment reply is then stored and
        // displayed.
        stopLoading();
        if (id == testDetail) {
            mTestResultBO = (TestResultBO) data;
            initData();
        }
    }

    @Override
    public void onError(int id, String error) {
        stopLoading();
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            addInBody();
        }
    }

    /**
     * 添加 in body 测试
     */
    private void addInBody() {
        Intent intent = new Intent(this,AddInBodyActivity.class);
        // Forwards the same userId so the new record belongs to the member whose list is shown
        // here.
        intent.putExtra("userId",userId);
        startActivity(intent);
    }
}

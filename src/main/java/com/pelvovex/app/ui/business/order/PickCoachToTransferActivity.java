/*
 * Lists coaches who can take over an order, matched by the order's gym, appointment time and
 * course. It reuses the activity_xueyuan_yueke layout with its one-key row hidden. The order comes
 * in the "order" extra; initDataByIntent must run before gymCoachList, because the query and the
 * adapter read the fields it sets. Tapping a coach opens that coach's profile in
 * ChatUserDetailActivity.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCoachAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GymCoachList;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

public class PickCoachToTransferActivity extends BaseActivity {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private Toolbar mToolbar;
    private LinearLayout ll_oneKey;
    private String id, time, courseId;
    private BaseListNet mBaseListNet;
    private ListRefreshPresenter presenter;
    private LVCoachAdapter adapter;
    private BurningOrderBean mBurningOrderBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xueyuan_yueke);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView = getViewById(R.id.mListView);
        tv_title = getViewById(R.id.tv_title);
        mToolbar = getViewById(R.id.mToolbar);
        ll_oneKey = getViewById(R.id.ll_oneKey);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The shared layout has a one-key row that this screen hides.
        ll_oneKey.setVisibility(View.GONE);
        initDataByIntent();
        gymCoachList();
    }

    private void initDataByIntent() {
        // The "order" extra is required; every field below is read from it.
        mBurningOrderBean = (BurningOrderBean) getIntent().getSerializableExtra("order");
        id = mBurningOrderBean.getGymId();
        // Each hyphen in the appointment time becomes a slash, and this converted string is what
        // the query and the adapter receive.
        time = mBurningOrderBean.getAppointmentTime().replaceAll("-", "/");
        courseId = mBurningOrderBean.getCourseId();
        tv_title.setText("可转课教练");

    }


    /**
     * 根据课程ID、时间、场馆匹配教练
     */
    private void gymCoachList() {
        // The query takes the time, the gym id (held in the field named id) and the course id, in
        // that order.
        mBaseListNet = new GymCoachList(time, id, courseId);
        adapter = new LVCoachAdapter(PickCoachToTransferActivity.this, null);
        // Besides the list, the adapter receives a type of 2, the course id, the converted time
        // and the order id.
        adapter.setType(2);
        adapter.setData(courseId, time);
        adapter.setOrderNo(mBurningOrderBean.getId());
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, PickCoachToTransferActivity.this, mBaseListNet);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's list directly.
                CoachBaseInfoBO coach = adapter.getList().get(position);
                gotoHomePage(coach);
            }
        });
    }

    private void gotoHomePage(CoachBaseInfoBO coach) {
        Intent intent = new Intent(PickCoachToTransferActivity.this, ChatUserDetailActivity.class);
        // The coach id and an int type of 4 are passed as extras.
        intent.putExtra("id", coach.getId());
        intent.putExtra("type", 4);
        startActivity(intent);
    }

}

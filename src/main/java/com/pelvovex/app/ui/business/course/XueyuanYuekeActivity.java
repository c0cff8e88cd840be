/*
 * Lists the coaches for a course session and lets the user book one with a single tap. A
 * ListRefreshPresenter loads the coach list through GymCoachList using the Intent's time, id and
 * courseId. Tapping a coach opens that coach's detail page. The one-key button shows a
 * confirmation popup, then requests an order; on success it records the booking, opens the
 * waiting-for-acceptance screen with the new order id and closes this activity.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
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
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.business.order.WaitAcceptOrderActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

public class XueyuanYuekeActivity extends BaseActivity implements View.OnClickListener {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVCoachAdapter adapter;
    private Toolbar mToolbar;
    private TextView tv_title;
    private String id;
    private String time;
    private String index;
    private String courseId;


    private BurningOrderBean mBurningOrderBean;
    private TextView tv_oneKey;
    /**
     * Lives only in this instance: it starts at 0 for every new activity and is set to 1 only
     * after an order is created.
     */
    private int state = 0;//判断是否预约过，1预约过，0没有预约过
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xueyuan_yueke);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_title = (TextView) getViewById(R.id.tv_title);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_oneKey = (TextView) getViewById(R.id.tv_oneKey);
        tv_oneKey.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
        gymCoachList();
    }

    private void initDataByIntent() {
        Intent i = getIntent();
        id = i.getStringExtra("id");
        time = i.getStringExtra("time");
        index = i.getStringExtra("index");
        courseId = i.getStringExtra("courseId");
        tv_title.setText("第" + index + "节");

    }

    private void gymCoachList() {
        // The list query and the adapter both get the same time and courseId, so the rows match
        // the session being booked.
        mBaseListNet = new GymCoachList(time, id, courseId);
        adapter = new LVCoachAdapter(XueyuanYuekeActivity.this, null);
        adapter.setData(courseId, time);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter's current list, which the presenter fills; the
                // cast assumes every row is a CoachBaseInfoBO.
                CoachBaseInfoBO bo = (CoachBaseInfoBO) adapter.getList().get(position);
                gotoHomePage(bo);
            }
        });
    }

    private void gotoHomePage(CoachBaseInfoBO bo) {
        Intent intent = new Intent(this, ChatUserDetailActivity.class);
        intent.putExtra("id", bo.getId());
        // Type 4 is passed with the coach id so the detail screen knows what kind of profile to
        // show.
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_oneKey:
                doBeforeRequest();
                break;

        }
    }

    /**
     * Stops a second order from this screen, then asks for confirmation; the network call happens
     * only if the user confirms in the popup.
     */
    private void doBeforeRequest() {
        //需要先判断是否已经预约
        if (state == 1) {
            showToast("您已预约,请不要重复预约");
            return;
        }

        CustomDialogPopWindow pop = new CustomDialogPopWindow(this, this, tv_oneKey, "温馨提示", "“一键约课”将对预约时间内所有空闲的教练进行派单，由抢单的教练为您进行上课。确定约课吗？");
        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                doRequest();
            }
        });
        pop.showPopwindow();

    }

    private void doRequest() {
        startLoading("正在生成订单");
        // Tag 200 is passed with the request and echoed back in the callbacks.
        NetWork.generateOneKeyOrder(200, time, courseId, new DataListener() {
            @Override
            public void onSuccess(int tag, Object data) {
                stopLoading();
                // Set before navigating away, so a tap that arrives after success hits the
                // repeat-booking toast.
                XueyuanYuekeActivity.this.state = 1;
                mBurningOrderBean = (BurningOrderBean) data;
                jumpToWaitTakeActivity();

            }

            @Override
            public void onError(int tag, String pInfo) {
                stopLoading();
                // A failed order leaves state at 0, so the user can try again.
                TUtil.show(pInfo);
            }
        });
    }

    /**
     * Needs mBurningOrderBean from a successful response; finish removes this screen so Back
     * returns past it.
     */
    private void jumpToWaitTakeActivity() {
        Intent intent = new Intent(this, WaitAcceptOrderActivity.class);
        intent.putExtra("id", mBurningOrderBean.getId());
        startActivity(intent);
        finish();
    }


}

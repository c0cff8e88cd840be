/*
 * Shows the invitation record page. A paged list of invite records loads through
 * ListRefreshPresenter with a MyInviteRecord request. The number of invited students is fetched
 * separately. That count uses an inline DataListener, so the activity itself needs no
 * onSuccess/onError. A rules link opens the withdrawal rules page in WebViewH5Activity.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshInvitationRewardAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.EarningsAndNumberBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MyInviteRecord;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;

/**
 * 邀请记录
 */
public class InvitationTradeRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code sent with the count call; the inline listener ignores it because it serves only
     * this one call.
     */
    private final int earningsAndNumber = 200;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_invitation;
    private TextView tv_rules;
    //适配器
    private LVRefreshInvitationRewardAdapter adapter;
    //列表的请求类
    private MyInviteRecord mBaseListNet;
    //列表逻辑
    private ListRefreshPresenter presenter;
    private TextView tv_title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation_trade_record);
        setWhiteStatusFullStatus();
        tv_title = (TextView) getViewById(R.id.tv_title);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        tv_invitation = getViewById(R.id.tv_invitation);
        tv_rules = getViewById(R.id.tv_rules);
        tv_rules.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("邀请记录");
        initListView();
        // The count request shows no loading indicator, and the list and the count load side by
        // side.
        earningsAndNumber();
    }

    /**
     * 获取当前用户通过邀请获得的收益,已邀请学员数
     */
    private void earningsAndNumber() {
        NetWork.earningsAndNumber(earningsAndNumber, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object obj) {
                // Appending "" turns getNumber's value into a String before setText, whatever its
                // type.
                EarningsAndNumberBO bo = (EarningsAndNumberBO) obj;
                tv_invitation.setText(bo.getNumber() + "");
            }

            @Override
            public void onError(int requestCode, String errorCode) {
                // A failure only shows the returned error text, and tv_invitation keeps its layout
                // text.
                showToast(errorCode);
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Starts empty; the presenter fills it as pages of records arrive.
        adapter = new LVRefreshInvitationRewardAdapter(this, null);

        mBaseListNet = new MyInviteRecord();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rules:
                readRules();
                break;
        }
    }

    /**
     * 提现规则
     */
    private void readRules() {
        Intent intent = new Intent(this, WebViewH5Activity.class);
        // The page address comes from Api.inviteWithdraw, and the label goes in the "title" extra.
        intent.putExtra("url", Api.inviteWithdraw);
        intent.putExtra("title", "提现规则");
        startActivity(intent);
    }
}

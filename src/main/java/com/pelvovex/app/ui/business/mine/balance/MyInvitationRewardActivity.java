/*
 * Shows the user's invitation earnings total above a pull-to-refresh list of earnings records,
 * with links to the record screen and the withdrawal screen. processLogic starts two independent
 * loads. earningsAndNumber fills the total through an inline DataListener. A ListRefreshPresenter
 * connects the BGARefreshLayout, the ListView, the adapter and the InviteEarningsRecord source,
 * then issues the first list request.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshInvitationTradeRecordAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.EarningsAndNumberBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.InviteEarningsRecord;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 我的奖励
 */
public class MyInvitationRewardActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_invitationTradeRecord;
    private TextView tv_withdrawal;
    private TextView tv_award;
    private ListView mListView;
    private LVRefreshInvitationTradeRecordAdapter adapter;
    private InviteEarningsRecord mBaseListNet;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;

    /**
     * Request code for the earnings call. The inline listener ignores it because it serves only
     * that one request.
     */
    private final int earningsAndNumber = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_invitation_reward);
        setWhiteStatusFullStatus();

        tv_invitationTradeRecord = getViewById(R.id.tv_invitationTradeRecord);
        tv_withdrawal = getViewById(R.id.tv_withdrawal);
        tv_award = getViewById(R.id.tv_award);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

        tv_withdrawal.setOnClickListener(this);
        tv_invitationTradeRecord.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        earningsAndNumber();
        initListView();
    }

    private void initListView() {
        // The adapter starts with a null list, and the presenter supplies the rows once its
        // request returns.
        adapter = new LVRefreshInvitationTradeRecordAdapter(this, null);
        mBaseListNet = new InviteEarningsRecord();
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    private void earningsAndNumber() {
        // This call shows no loading indicator. On error it only toasts, and the total keeps
        // whatever the layout shows.
        NetWork.earningsAndNumber(earningsAndNumber, new DataListener() {
            @Override
            public void onSuccess(int id, Object data) {
                EarningsAndNumberBO mEarningsAndNumberBO = (EarningsAndNumberBO) data;
                // Appending to a string literal turns the value into text, so setText does not
                // read a numeric earnings value as a resource id.
                tv_award.setText(mEarningsAndNumberBO.getEarnings()+"");
            }

            @Override
            public void onError(int id, String data) {
                showToast(data);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the record link and the withdrawal link have listeners; tv_award is display-only.
        switch (view.getId()) {
            case R.id.tv_invitationTradeRecord:
                jump(InvitationTradeRecordActivity.class);
                break;
            case R.id.tv_withdrawal:
                jump(InvitationWithdrawalActivity.class);
                break;
        }
    }
}

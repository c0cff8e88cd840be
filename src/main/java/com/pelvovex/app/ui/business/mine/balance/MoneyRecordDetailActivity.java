/*
 * Shows the detail of one balance record: it reads a record id and a type from the launching
 * intent, requests that record through NetWork.moneyDetail, and fills one of two panels from the
 * returned MoneyRecordDetailBO. The type chooses the panel: "reward" fills the income section and
 * "withdraw" fills the withdrawal section, and each maps a numeric status string to a label. A
 * loading indicator starts before the request and stops in both onSuccess and onError. The reply
 * is matched to the request by the request code sent with it.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MoneyRecordDetailBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 收支详情
 */
public class MoneyRecordDetailActivity extends BaseActivity implements DataListener {
    /**
     * Request code passed to NetWork.moneyDetail and matched in the onSuccess switch; a reply
     * carrying any other code is ignored.
     */
    private final int moneyDetail = 200;

    /**
     * Record id and record type from the intent extras. Either may be null if the launcher omits
     * it, and both are passed to NetWork.moneyDetail unchanged.
     */
    private String id;
    private String type;
    private TextView tv_dashangTime;
    private TextView tv_dashangMoney;
    private TextView tv_dashangName;
    private TextView tv_dashangStatus;
    private TextView tv_dashangjiedongTime;
    private LinearLayout ll_dashang;
    private TextView tv_withdraw_time;
    private TextView tv_withdraw_orderNo;
    private TextView tv_withdraw_status;
    private TextView tv_withdraw_money;
    private TextView tv_withdraw_person;
    private TextView tv_withdraw_dealTime;
    private TextView tv_withdraw_reason;
    private TextView tv_withdraw_account;
    private LinearLayout ll_reason;
    private LinearLayout ll_withdraw;
    private LinearLayout ll_dashang_dongjie;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_record_detail);
        setWhiteStatusFullStatus();

        tv_dashangTime = getViewById(R.id.tv_dashangTime);
        tv_dashangMoney = getViewById(R.id.tv_dashangMoney);
        tv_dashangName = getViewById(R.id.tv_dashangName);

        tv_dashangStatus = getViewById(R.id.tv_dashangStatus);
        tv_dashangjiedongTime = getViewById(R.id.tv_dashangjiedongTime);

        tv_withdraw_time = getViewById(R.id.tv_withdraw_time);
        tv_withdraw_orderNo = getViewById(R.id.tv_withdraw_orderNo);
        tv_withdraw_status = getViewById(R.id.tv_withdraw_status);
        tv_withdraw_money = getViewById(R.id.tv_withdraw_money);
        tv_withdraw_person = getViewById(R.id.tv_withdraw_person);
        tv_withdraw_dealTime = getViewById(R.id.tv_withdraw_dealTime);
        tv_withdraw_reason = getViewById(R.id.tv_withdraw_reason);
        tv_withdraw_account = getViewById(R.id.tv_withdraw_account);
        ll_reason = getViewById(R.id.ll_reason);

        ll_dashang = getViewById(R.id.ll_dashang);
        ll_withdraw = getViewById(R.id.ll_withdraw);
        ll_dashang_dongjie = getViewById(R.id.ll_dashang_dongjie);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The extras must be read first, because moneyDetail sends the id and type fields that
        // this step sets.
        getDataByIntent();
        moneyDetail();
    }

    private void getDataByIntent() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    private void moneyDetail() {
        startLoading("正在获取数据...");
        NetWork.moneyDetail(moneyDetail, id, type, this);
    }

    /**
     * Last loaded record. It is set only in onSuccess and read only by setViewDisplay, so it stays
     * null until a request succeeds.
     */
    private MoneyRecordDetailBO mMoneyRecordDetailBO;

    @Override
    public void onSuccess(int id, Object data) {
        stopLoading();
        // Inside this method id is the request code echoed back, and it hides the record id field
        // of the same name.
        switch (id) {
            case moneyDetail:
                mMoneyRecordDetailBO = (MoneyRecordDetailBO) data;
                setViewDisplay();
                break;
        }
    }

    private void setViewDisplay() {
        // equalsIgnoreCase is called on the literal, so a null type matches neither branch without
        // throwing, and both panels keep their layout visibility. "Reward" or "REWARD" would also
        // match.
        if ("reward".equalsIgnoreCase(type)) {
            ll_dashang.setVisibility(View.VISIBLE);
            ll_withdraw.setVisibility(View.GONE);
            /**
             * 1：冻结中，
             * 2：可使用，
             * 3：已退回，
             */
            tv_dashangTime.setText(mMoneyRecordDetailBO.getPayTime());
            tv_dashangMoney.setText(mMoneyRecordDetailBO.getPayAmount());
            tv_dashangName.setText(mMoneyRecordDetailBO.getStuName());
            tv_dashangjiedongTime.setText(mMoneyRecordDetailBO.getDefrostTime());
            String status = mMoneyRecordDetailBO.getStatus();

            // Status is a string code. A null or unlisted value falls through to the final else
            // and shows a generic label. Only code 1 reveals the row holding the unfreeze time.
            if ("1".equalsIgnoreCase(status)) {
                tv_dashangStatus.setText("冻结中");
                ll_dashang_dongjie.setVisibility(View.VISIBLE);
            } else if ("2".equalsIgnoreCase(status)) {
                tv_dashangStatus.setText("可使用");
            } else if ("3".equalsIgnoreCase(status)) {
                tv_dashangStatus.setText("已退回");
            } else {
                tv_dashangStatus.setText("收入状态");
            }
        } else if ("withdraw".equalsIgnoreCase(type)) {
            ll_withdraw.setVisibility(View.VISIBLE);
            ll_dashang.setVisibility(View.GONE);
            /**
             * 1:申请中，
             * 2:银行处理中，
             * 3:提现成功
             * 4:提现失败，
             * 5:已取消，
             * 6:系统扣费
             */
            tv_withdraw_time.setText(mMoneyRecordDetailBO.getWithdrawTime());
            tv_withdraw_orderNo.setText(mMoneyRecordDetailBO.getWithdrawNo());
            tv_withdraw_money.setText(mMoneyRecordDetailBO.getWithdrawAmount());
            tv_withdraw_person.setText(mMoneyRecordDetailBO.getApplicant());
            tv_withdraw_dealTime.setText(mMoneyRecordDetailBO.getDealTime());
            // The account line joins the head bank name, the branch name and the card number with
            // no separator between them.
            tv_withdraw_account.setText(mMoneyRecordDetailBO.getHeadBankName() + mMoneyRecordDetailBO.getBranchBankName() + mMoneyRecordDetailBO.getBankCardNo());

            String status = mMoneyRecordDetailBO.getStatus();
            if ("1".equalsIgnoreCase(status)) {
                tv_withdraw_status.setText("申请中");
            } else if ("2".equalsIgnoreCase(status)) {
                tv_withdraw_status.setText("银行处理中");
            } else if ("3".equalsIgnoreCase(status)) {
                tv_withdraw_status.setText("提现成功");
            } else if ("4".equalsIgnoreCase(status)) {
                tv_withdraw_status.setText("提现失败");
                // Only status 4 reveals the reason row and fills it with the failure reason. For
                // every other status that row keeps its layout visibility.
                ll_reason.setVisibility(View.VISIBLE);
                tv_withdraw_reason.setText(mMoneyRecordDetailBO.getFailReason());
            } else if ("5".equalsIgnoreCase(status)) {
                tv_withdraw_status.setText("已取消");
            } else if ("6".equalsIgnoreCase(status)) {
                tv_withdraw_status.setText("系统扣费");
            } else {
                tv_withdraw_status.setText("支出状态");
            }
        }
    }

    @Override
    public void onError(int id, String text) {
        // On failure the loader is hidden and the server's message is toasted, while both panels
        // stay unfilled.
        stopLoading();
        showToast(text);
    }
}

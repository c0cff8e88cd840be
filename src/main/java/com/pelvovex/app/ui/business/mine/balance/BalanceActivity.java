/*
 * Shows the account balance and starts a withdrawal. Every onResume requests account details
 * (action 1), and that result fills the usable, frozen and total amounts as "¥ " text. Tapping
 * submit first fetches the default bank card (action 200); on success the card and the loaded
 * balance figures go to GetOutMoneyActivity. One particular error message, meaning no card is
 * bound, opens a dialog whose confirm button leads to BindCardActivity. The detail button opens
 * the record history screen.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BalanceBO;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener,PopDialogListener,DataListener {

    /**
     * Action codes that tell the two requests apart in onSuccess and onError.
     */
    private final int accountDetail=1;
    private final int myDefaultBankCard=200;
    private TextView tv_detail, tv_submit, tv_usableAmount, tv_freezeAmount, tv_totalAmount;
    private BalanceBO mBalanceBO;
    private CardBO mCardBO;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance);
        setMainWindowStyle();
        tv_detail = (TextView) getViewById(R.id.tv_detail);
        tv_submit = (TextView) getViewById(R.id.tv_submit);
        tv_usableAmount = (TextView) getViewById(R.id.tv_usableAmount);
        tv_freezeAmount = (TextView) getViewById(R.id.tv_freezeAmount);
        tv_totalAmount = (TextView) getViewById(R.id.tv_totalAmount);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_submit.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the amounts are fetched again whenever this screen
        // returns, for example after GetOutMoneyActivity or BindCardActivity closes.
        accountDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_detail:
                gotoDetail();
                break;
            case R.id.tv_submit:
                myDefaultBankCard();
                break;
        }
    }

    private void accountDetail(){
        startLoading("正在获取数据...");
        NetWork.accountDetail(accountDetail,this);
    }

    private void myDefaultBankCard(){
        startLoading("正在获取数据...");
        NetWork.myDefaultBankCard(myDefaultBankCard,this);
    }

    private void showBindWindow() {
        CustomDialogPopWindow mPopDialog = new CustomDialogPopWindow(this, this,tv_submit ,"温馨提示",
                "提现前,请先绑定银行卡","去绑定","取消");
        // Routes the dialog's confirm button to onEnsureClick, which opens BindCardActivity.
        mPopDialog.setListener(this);
        mPopDialog.showPopwindow();
    }

    private void gotoGetOutMoney() {
        // mBalanceBO is set only when accountDetail succeeds; if it has not loaded yet, it is
        // requested again instead of opening withdrawal.
        if (mBalanceBO == null) {
            accountDetail();
            return;
        }
        Intent intent = new Intent(this, GetOutMoneyActivity.class);
        intent.putExtra("card",mCardBO);
        // The usable amount, not the total, is passed as "balance", together with the withdrawable
        // figure.
        intent.putExtra("balance",mBalanceBO.getUsableAmount());
        intent.putExtra("withdrawMoney",mBalanceBO.getWithdrawMoney());
        startActivity(intent);
    }

    private void gotoDetail() {
        startActivity(new Intent(this, BalanceDetailActivity.class));
    }

//    ===================interface==============

    @Override
    public void onEnsureClick() {
        startActivity(new Intent(this,BindCardActivity.class));
    }

    @Override
    public void onSuccess(int action, Object obj) {
        stopLoading();
        switch (action){
            case accountDetail:
                mBalanceBO= (BalanceBO) obj;
                setBalanceToView();
                break;
            case myDefaultBankCard:
                mCardBO= (CardBO) obj;
                // The card is stored first; if the balance has not loaded, gotoGetOutMoney
                // refetches it instead and the user has to tap submit again.
                gotoGetOutMoney();
                break;
        }
    }

    private void setBalanceToView() {
        tv_usableAmount.setText("¥ "+mBalanceBO.getUsableAmount());
        tv_freezeAmount.setText("¥ "+mBalanceBO.getFreezeAmount());
        tv_totalAmount.setText("¥ "+mBalanceBO.getTotalAmount());
    }

    @Override
    public void onError(int action,String message) {
        stopLoading();
        switch (action){
            // The default branch is listed first, but a myDefaultBankCard error still goes to its
            // own case below.
            default:
                showToast(message);
                break;
            case myDefaultBankCard:
                // The no-card case is recognised only by comparing the server's message text,
                // ignoring case; any other message is just shown.
                if ("名下尚未有绑定银行卡,请先绑定".equalsIgnoreCase(message)){
                    showBindWindow();
                }else{
                    showToast(message);
                }
                break;
        }
    }
}

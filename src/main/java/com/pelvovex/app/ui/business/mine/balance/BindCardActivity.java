/*
 * Collects the details for binding a bank card and passes them on to code verification. At start
 * it creates an empty CardBO and requests the cardholder name (action 200), which is written into
 * it and shown; tapping the name repeats the request. The bank is chosen in BankListActivity
 * (request 9) and its id and name are copied in. Next checks bank, branch and card number in that
 * order, fills the rest of CardBO, opens CheckCodeActivity and closes this screen.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BankBO;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyEditText;

/**
 * 绑定银行卡
 */

public class BindCardActivity extends BaseActivity implements View.OnClickListener, DataListener {

    /**
     * Request code for BankListActivity, checked in onActivityResult.
     */
    private final int selectCard = 9;
    private final int findBankCardOwner=200;
    private TextView tv_next,tv_name,tv_cardName;
    private LinearLayout ll_bank;
    private BankBO mBankBO;
    private CardBO mCardBO;
    private String ownerName;
    private MyEditText myEditText1,myEditText3;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_card);
        setWhiteStatusFullStatus();
        ll_bank = (LinearLayout) getViewById(R.id.ll_bank);
        tv_name = (TextView) getViewById(R.id.tv_name);
        tv_next = (TextView) getViewById(R.id.tv_next);
        myEditText1 = (MyEditText) getViewById(R.id.myEditText1);
        myEditText3 = (MyEditText) getViewById(R.id.myEditText3);
        tv_cardName = (TextView) getViewById(R.id.tv_cardName);

        ll_bank.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_cardName.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Created before any request so both onSuccess and onActivityResult have an object to
        // write into.
        mCardBO = new CardBO();
        findBankCardOwner();
    }

    private void findBankCardOwner(){
        startLoading("正在获取持卡人姓名...");
        NetWork.findBankCardOwner(findBankCardOwner,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank:
                gotoSelectBank();
                break;
            case R.id.tv_next:
                gotoCheck();
                break;
            case R.id.tv_cardName:
                findBankCardOwner();
                break;
        }
    }

    private void gotoCheck() {
        if (mBankBO==null){
            showToast("请先选择开户行");
            return;
        }else if (myEditText1.getText()==null ||myEditText1.getText().length()==0){
            showToast("请输入开户支行");
            return;
        }else if (myEditText3.getText()==null ||myEditText3.getText().length()<4){
            showToast("请正确输入银行卡号");
            return;
        }
        mCardBO.setBranchBank(myEditText1.getText().toString());
        mCardBO.setCardNo(myEditText3.getText().toString());
        Intent intent=new Intent(this,CheckCodeActivity.class);
        intent.putExtra("card",mCardBO);
        startActivity(intent);
        // This screen finishes once the verification screen opens, so going back from there does
        // not return to it.
        BindCardActivity.this.finish();
    }

    private void gotoSelectBank() {
        startActivityForResult(new Intent(this, BankListActivity.class), selectCard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present; leaving BankListActivity with
        // back returns null data, so the bank stays unchanged.
        if (requestCode == selectCard && data != null) {
            mBankBO = (BankBO) data.getSerializableExtra("bank");
            mCardBO.setHeadBankId(mBankBO.getId());
            mCardBO.setHeadBankName(mBankBO.getOpeningbankName());
            tv_name.setText(mBankBO.getOpeningbankName());
        }
    }

    @Override
    public void onSuccess(int action, Object obj) {
        stopLoading();
        if (action==findBankCardOwner){
            // The result is cast to String and also copied into the card sent on to verification.
            ownerName= (String) obj;
            mCardBO.setOwnerName(ownerName);
            tv_cardName.setText(ownerName);
        }
    }

    @Override
    public void onError(int action,String message) {
        stopLoading();
        // On failure the owner name stays unset; tapping the name field sends the request again.
        showToast(message);
    }
}

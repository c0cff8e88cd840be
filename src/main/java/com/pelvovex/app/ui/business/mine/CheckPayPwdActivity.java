/*
 * Takes a 6-digit payment password and acts on it as the "flag" extra says. Flag 1 unbinds a bank
 * card and flag 2 submits a withdrawal, each with the password. Flag 0, the default, hands the
 * password back to the caller. For flag 0, every onResume asks the server whether a password is
 * set. Anything but "1" opens a dialog leading to UpdatePayPwdActivity, and "1" lets the entered
 * password be returned with result code 7. Server replies land in onSuccess and onError, keyed by
 * the request codes.
 */
package com.pelvovex.app.ui.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.setting.UpdatePayPwdActivity;
import com.pelvovex.app.widget.PayPwdEditText;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

/**
 * 校验支付密码
 */
public class CheckPayPwdActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private PayPwdEditText mPayPwdEditText;
    private TextView tv_submit;
    /**
     * Request codes, matched in onSuccess to pick the toast and next step.
     */
    private final int unbindBankCard = 1, withdraw = 200, checkPayPwdSetting = 3;
    private int flag;//标识来自解绑银行卡页面还是提现页面,0,1和2,0表示通过startActivityForResult进来的,onResume要去请求接口判断有没有设置密码,1来自解绑银行卡的,2提现来的
    private String id;
    private String bankCardId, withdrawAmount,pwd;
    /**
     * The caller should match this code and read the "pwd" extra.
     */
    private final int returnPWDResultCode = 7;//给上一个页面传递的结果码
    /**
     * Set only when the server replies "1" for flag 0; it stays false after an error or a
     * cancelled dialog.
     */
    private boolean canInputPassword;

    @Override protected void initView( Bundle savedInstanceState ) {
        setContentView(R.layout.activity_check_pay_pwd);
        setWhiteStatusFullStatus();
        mPayPwdEditText = getViewById(R.id.mPayPwdEditText);
        tv_submit = getViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override protected void processLogic( Bundle savedInstanceState ) {
        // A missing extra gives 0, the return-to-caller mode.
        flag = getIntent().getIntExtra("flag", 0);
        switch ( flag ) {
            case 1:
                id = getIntent().getStringExtra("id");
                break;
            case 2:
                bankCardId = getIntent().getStringExtra("bankCardId");
                withdrawAmount = getIntent().getStringExtra("withdrawAmount");
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from setting a password re-checks and can
        // unlock submission.
        if (flag == 0) {
            beforeOutMoney();
        }
    }

    /**
     * 进入页面前,要做判断
     */
    private void beforeOutMoney() {
        NetWork.checkPayPwdSetting(checkPayPwdSetting, this);
    }

    @Override public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_submit:
                submitByFlag();
                break;
        }
    }

    private void submitByFlag() {
        // Exactly 6 characters are required; shorter or longer input stops here with a toast.
        if (mPayPwdEditText.getText() == null || mPayPwdEditText.getText().length() != 6) {
            showToast("请输入6位支付密码");
            return;
        }
        pwd = mPayPwdEditText.getText().toString();
        switch ( flag ) {
            case 1:
                unbindBankCard();
                break;
            case 2:
                withdraw();
                break;
            default:
                // Flag 0 hands back the password only once the server has confirmed one is set.
                if (canInputPassword) {
                    Intent intent = new Intent();
                    intent.putExtra("pwd", pwd);
                    setResult(returnPWDResultCode, intent);
                    finish();
                }else{
                    showToast("请先设置支付密码!");
                }
                break;
        }
    }

    /**
     * 解绑银行卡
     */
    private void unbindBankCard() {
        startLoading("正在提交...");
        // Sends the card id from the intent with the entered password; a success toast and finish
        // follow in onSuccess.
        NetWork.unbindBankCard(unbindBankCard, id, pwd, this);
    }

    /**
     * 提现
     */
    private void withdraw() {
        startLoading("正在提交...");
        NetWork.withdraw(withdraw, bankCardId, pwd, withdrawAmount, this);
    }

    @Override public void onSuccess( int type, Object data ) {
        stopLoading();
        switch ( type ) {
            case unbindBankCard:
                showToast("解绑成功");
                finish();
                break;
            case withdraw:
                showToast("提现成功");
                finish();
                break;
            case checkPayPwdSetting:
                //"1":已设置支付密码
                if (!"1".equalsIgnoreCase((String) data)) {
                    // Offers to open the password-setting screen; cancelling leaves submission
                    // blocked.
                    showSetPwdPop();
                }else{
                    canInputPassword = true;
                }
                break;
        }

    }

    private void showSetPwdPop() {
        // The dialog is anchored to the submit button; only the confirm button has a listener.
        CustomDialogPopWindow mPop = new CustomDialogPopWindow(this, this, tv_submit, "温馨提示", "请先设置支付密码", "去设置", "取消");
        mPop.setListener(new PopDialogListener() {
            @Override public void onEnsureClick() {
                jump(UpdatePayPwdActivity.class);
            }
        });
        mPop.showPopwindow();
    }

    /**
     * Any failure, including the password-set check, only shows a toast; canInputPassword keeps
     * its value.
     */
    @Override public void onError( int type, String errorMsg ) {
        stopLoading();
        showToast(errorMsg);
    }
}

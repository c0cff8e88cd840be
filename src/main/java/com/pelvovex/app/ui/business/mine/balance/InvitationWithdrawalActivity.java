/*
 * Withdraws invitation earnings to an external account. On start it loads the withdrawable amount
 * and an explanation text under request code 2. Submit checks the three inputs and opens
 * CheckPayPwdActivity. The password that screen returns triggers the withdrawal request under code
 * 200. Success shows a popup whose confirm closes the screen. Views are assigned by
 * ButterKnife.bind through InvitationWithdrawalActivity_ViewBinding.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.WithdrawAspxBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.CheckPayPwdActivity;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.pop.WithdrawalSuccessPopWindow;

/**
 * 邀请提现
 */
public class InvitationWithdrawalActivity extends BaseActivity implements DataListener {

    /**
     * 邀请提现说明
     */
    private final int withdrawAspx = 2;
    /**
     * 邀请提现
     */
    private final int earningsWithdraw = 200;
    /**
     * These view fields are package-visible and unassigned here because the binding class writes
     * them from the layout.
     */
    MyEditText etMoney;
    TextView tvAvailableMoney;
    MyEditText metAliAccount;
    MyEditText metRealName;
    TextView tvTip;
    TextView tvSubmit;
    private WithdrawAspxBO mWithdrawAspxBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation_withdrawal);
        setWhiteStatusFullStatus();
        // Binding must run before processLogic, which uses etMoney and the labels.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        etMoney.setTextSize(10);
        withdrawAspx();
    }

    /**
     * 邀请提现说明
     */
    private void withdrawAspx() {
        startLoading("加载中...");
        NetWork.withdrawAspx(withdrawAspx, this);
    }

    /**
     * Called by the binding's click listener on tv_submit.
     */
    public void onViewClicked() {
        earningsWithdraw();
    }

    /**
     * 显示成功弹窗
     */
    private void showSuccessPop() {
        WithdrawalSuccessPopWindow popWindow = new WithdrawalSuccessPopWindow(this, this, tvSubmit);
        popWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                finish();
            }
        });
        popWindow.showPopwindow();
    }

    /**
     * 邀请提现
     */
    private void earningsWithdraw() {
        // Inputs are checked in order account, name, amount, and only for emptiness; the amount
        // goes to the server as typed.
        if (metAliAccount.getText() == null || metAliAccount.getText().length() == 0) {
            showToast("请输入支付宝账号");
            return;
        }
        if (metRealName.getText() == null || metRealName.getText().length() == 0) {
            showToast("请输入支付宝姓名");
            return;
        }
        if (etMoney.getText() == null || etMoney.getText().length() == 0) {
            showToast("请输入提现金额");
            return;
        }
        // Request code 7 routes the password screen's result back to onActivityResult.
        startActivityForResult(new Intent(this, CheckPayPwdActivity.class), 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            if (data != null) {
                // The password returned under "pwd" is passed to the submit call; a null data
                // sends nothing.
                String pwd = data.getStringExtra("pwd");
                earningsWithdraw(pwd);
            }
        }
    }

    /**
     * 邀请提现
     */
    private void earningsWithdraw(String pwd) {
        startLoading("正在提交...");
        // The three field texts are read at submit time, after the password screen returns.
        NetWork.earningsWithdraw(earningsWithdraw, etMoney.getText().toString(),
                metAliAccount.getText().toString(), metRealName.getText().toString(), pwd, this);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        stopLoading();
        switch (requestCode) {
            case withdrawAspx:
                mWithdrawAspxBO = (WithdrawAspxBO) obj;
                // getUsableEarnings fills the amount label, and getExplain replaces tvTip's text.
                tvAvailableMoney.setText("可提现金额: ¥" + mWithdrawAspxBO.getUsableEarnings());
                tvTip.setText(mWithdrawAspxBO.getExplain());
                break;
            case earningsWithdraw:
                showSuccessPop();
                break;
        }
    }

    @Override
    public void onError(int requestCode, String errorCode) {
        stopLoading();
        showToast(errorCode);
    }
}

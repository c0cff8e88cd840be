/*
 * Handles a withdrawal to a bank card. processLogic shows the balance, the withdrawable amount and
 * the chosen card from intent extras, and the card can be swapped in MyCardActivity. Submitting
 * first asks the server whether a payment password is set. If it is, the amount is checked here,
 * CheckPayPwdActivity is opened to carry on, and this screen closes. If it is not, a popup offers
 * UpdatePayPwdActivity.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.CheckPayPwdActivity;
import com.pelvovex.app.ui.business.mine.setting.UpdatePayPwdActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

/**
 * 申请提现
 */
public class GetOutMoneyActivity extends BaseActivity implements View.OnClickListener, PopDialogListener, DataListener {

    /**
     * 选择银行卡
     */
    private final int selectBankCard = 9;
    /**
     * 提现前支付密码校验
     */
    private final int checkPayPwdSetting = 200;
    private TextView tv_detail;
    private LinearLayout ll_card;
    private TextView tv_submit;
    private MyEditText myEditText1;
    private TextView tv_bankCard;
    private TextView tv_tip;
    /**
     * Card used for the withdrawal; starts as the "card" extra and is replaced when MyCardActivity
     * returns one.
     */
    private CardBO mCardBO;
    private String balance;
    /**
     * Withdrawable amount as text; gotoCheckPayPWD parses it as the upper limit, while balance is
     * only displayed.
     */
    private String withdrawMoney;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_out_money);
        setWhiteStatusFullStatus();
        tv_detail = getViewById(R.id.tv_detail);
        ll_card = getViewById(R.id.ll_card);
        tv_submit = getViewById(R.id.tv_submit);
        tv_bankCard = getViewById(R.id.tv_bankCard);
        tv_tip = getViewById(R.id.tv_tip);
        myEditText1 = getViewById(R.id.myEditText1);

        ll_card.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mCardBO = (CardBO) getIntent().getSerializableExtra("card");
        balance = getIntent().getStringExtra("balance");
        withdrawMoney = getIntent().getStringExtra("withdrawMoney");

        tv_tip.setText("余额:¥ " + balance + "（可提现余额：¥" + withdrawMoney + ")");
        // The same label is rebuilt in onActivityResult after a card change.
        tv_bankCard.setText(mCardBO.getHeadBankName() + "(尾号" + CommonUtil.bankCardSecret(mCardBO.getCardNo()) + ")");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_card:
                gotoMyCard();
                break;
            case R.id.tv_detail:
                gotoDescription();
                break;
            case R.id.tv_submit:
                beforeOutMoney();
                break;
        }
    }

    /**
     * 我的银行卡
     */
    private void gotoMyCard() {
        // Request code 9 routes the picked card back to onActivityResult.
        startActivityForResult(new Intent(this, MyCardActivity.class), selectBankCard);
    }

    /**
     * 提现前支付密码校验
     */
    private void beforeOutMoney() {
        startLoading("加载中...");
        // The answer arrives in onSuccess under code 200 and picks between the password screen and
        // the setup popup.
        NetWork.checkPayPwdSetting(checkPayPwdSetting, this);
    }

    /**
     * 展示设置支付密码弹窗
     */
    private void showSetPwdPop() {
        // The popup is anchored to tv_submit, and its confirm button calls this activity's
        // onEnsureClick.
        CustomDialogPopWindow popWindow = new CustomDialogPopWindow(this, this, tv_submit, "温馨提示", "请先设置支付密码", "去设置", "取消");
        popWindow.setListener(this);
        popWindow.showPopwindow();
    }

    /**
     * 跳转支付密码
     */
    private void gotoCheckPayPWD() {
        // Runs only after the server reports a password is set. Checks go in order: empty,
        // non-numeric, below the minimum, above withdrawMoney. Each failure shows a toast and
        // stops.
        if (myEditText1.getText() == null || myEditText1.getText().length() == 0) {
            showToast("请输入提现金额");
            return;
        }
        String money = myEditText1.getText().toString();
        double amount;
        try {
            amount = Double.valueOf(money);
        } catch (NumberFormatException e) {
            showToast("请输入正确的提现金额");
            return;
        }
        // The 100 minimum applies only when App.isDebug is false, so an entry of 50 passes here in
        // debug but still faces the withdrawMoney limit.
        if (!App.isDebug) {
            if (amount < 100) {
                showToast("最少提现金额不得小于100");
                return;
            }
        }
        //提现金额比可提现余额大
        if (amount > Double.valueOf(withdrawMoney)) {
            showToast("余额不足");
            return;
        }

        Intent intent = new Intent(this, CheckPayPwdActivity.class);
        intent.putExtra("bankCardId", mCardBO.getId());
        intent.putExtra("flag", 2);
        // The amount is passed as the typed text, not the parsed double.
        intent.putExtra("withdrawAmount", money);
        startActivity(intent);
        finish();
    }

    /**
     * 说明
     */
    private void gotoDescription() {
        startActivity(new Intent(this, WithdrawalDescriptionActivity.class));
    }

    //前往设置支付密码
    @Override
    public void onEnsureClick() {
        startActivity(new Intent(this, UpdatePayPwdActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card picker's code is handled, and a null data keeps the current card.
        if (requestCode == selectBankCard) {
            if (data != null) {
                mCardBO = (CardBO) data.getSerializableExtra("card");
                tv_bankCard.setText(mCardBO.getHeadBankName() + "(尾号" + CommonUtil.bankCardSecret(mCardBO.getCardNo()) + ")");
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        stopLoading();
        switch (requestCode) {
            case checkPayPwdSetting:
                String pwdSet = (String) obj;
                // The setting arrives as a string; only "1", in any letter case, counts as set.
                if ("1".equalsIgnoreCase(pwdSet)) {
                    //已设置,跳转支付密码页
                    gotoCheckPayPWD();
                } else {
                    //未设置
                    showSetPwdPop();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, String errorCode) {
        stopLoading();
        showToast(errorCode);
    }
}

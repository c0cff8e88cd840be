/*
 * Verifies the account holder by SMS code before adding a bank card. processLogic reads the card
 * from the "card" extra and the logged-in user's phone. Tapping tv_code requests a code for that
 * phone, and tapping tv_submit sends the card with the typed code. Both requests answer through
 * this activity's onSuccess/onError, told apart by request code: a successful send starts the
 * resend countdown, and a successful add closes the screen.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TimeCount;
import com.pelvovex.app.widget.MyEditText;

public class CheckCodeActivity extends BaseActivity implements View.OnClickListener, DataListener {
    /**
     * 获取验证码
     */
    private final int sendCheckCode = 1;
    /**
     * 添加银行卡
     */
    private final int addBankCard = 200;
    private TextView tv_tip;
    private TextView tv_code;
    private MyEditText et_code;
    private TextView tv_submit;
    /**
     * Resend countdown on tv_code, 60 000 ms long with 1 000 ms ticks; created in processLogic but
     * started only after the send request succeeds.
     */
    private TimeCount time;
    private String phone;
    /**
     * Card to add, taken from the "card" extra and handed to the add request.
     */
    private CardBO mCardBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_code);
        setWhiteStatusFullStatus();
        tv_tip = getViewById(R.id.tv_tip);
        tv_code = getViewById(R.id.tv_code);
        et_code = getViewById(R.id.et_code);
        tv_submit = getViewById(R.id.tv_submit);

        tv_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        time = new TimeCount(60 * 1000, 1000, tv_code, 0, 0, "后重发");

        mCardBO = (CardBO) getIntent().getSerializableExtra("card");

        phone = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getPhone();
        tv_tip.setText("为了您的账号安全,需要先验证身份,\n当前账号为:" + CommonUtil.phoneSecret(phone));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendCheckCode();
                break;
            case R.id.tv_submit:
                addBankCard();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCheckCode() {
        startLoading("正在加载...");
        // The reply comes to onSuccess under code 1 or to onError, and both stop the loading
        // indicator started above.
        NetWork.sendCheckCode(sendCheckCode, phone, this);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        stopLoading();
        switch (requestCode) {
            case sendCheckCode:
                time.start();
                break;
            case addBankCard:
                showToast("添加成功");
                finish();
                break;
        }
    }

    /**
     * 添加银行卡
     */
    private void addBankCard() {
        // An empty code is refused here and no request is sent; whether the code is right is left
        // to the server.
        if (et_code.getText() == null || et_code.getText().length() == 0) {
            showToast("请先输入验证码");
        } else {
            startLoading("正在提交...");
            NetWork.addBankCard(addBankCard, mCardBO, et_code.getText().toString(), this);
        }
    }

    @Override
    protected void onDestroy() {
        // time is assigned only in processLogic, so the null check covers a screen destroyed
        // before that ran.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int requestCode, String errorCode) {
        stopLoading();
        showToast(errorCode);
    }
}

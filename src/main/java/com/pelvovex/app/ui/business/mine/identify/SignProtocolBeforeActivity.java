/*
 * Prepares the coach contract before signing. On start it asks the server to create the contract
 * from the CoachAttestation passed in as the "data" extra, and stores the returned link in
 * App.protocolUrl. Each resume queries the signature state again and shows it on tv_signTipFlag.
 * Both buttons need App.protocolUrl. A successful return from SignNameActivity sets canClose, and
 * the next successful signature query then closes this screen.
 */
package com.pelvovex.app.ui.business.mine.identify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CoachAttestation;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.plugin.PdfActivity;

/**
 * 签名协议
 */

public class SignProtocolBeforeActivity extends BaseActivity implements View.OnClickListener, DataListener {


    private TextView tv_signTipFlag;
    private TextView tv_sign;
    private TextView tv_checkProtocol;
    /**
     * These request codes tell the two requests apart in onSuccess, so their values only need to
     * differ from each other.
     */
    private final int createContract = 200;
    private CoachAttestation mCoachAttestation;
    private final int findSignature = 2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign_protocal_before);
        setWhiteStatusFullStatus();
        tv_sign = (TextView) getViewById(R.id.tv_sign);
        tv_checkProtocol = (TextView) getViewById(R.id.tv_checkProtocol);
        tv_signTipFlag = (TextView) getViewById(R.id.tv_signTipFlag);
        tv_sign.setOnClickListener(this);
        tv_checkProtocol.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mCoachAttestation = (CoachAttestation) getIntent().getSerializableExtra("data");
        createContract();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and again after returning from signing, so the label reflects a
        // signature that was just made.
        findSignature();
    }

    private void findSignature() {
        NetWork.findSignature(findSignature, this);
    }

    private void createContract() {
        startLoading("加载中...");
        NetWork.createContract(createContract, mCoachAttestation, this);
    }

    @Override
    public void onClick(View v) {
        // This guards both buttons, because the contract link stays null until createContract
        // succeeds.
        if (App.protocolUrl == null) {
            showToast("未生成合同，请返回完善信息");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sign:
                signForResult();
                break;
            case R.id.tv_checkProtocol:
                checkProtocol();
                break;
        }
    }

    private void signForResult() {
        //呼叫手写签名
        Intent intent = new Intent(this, SignNameActivity.class);
        intent.putExtra("data", App.protocolUrl);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored even when the result code is 10. SignNameActivity passes
        // its own intent back.
        if (data == null) return;
        switch (requestCode) {
            case 10:
                if (resultCode == 10) {
                    // This only marks the screen as closable. Android calls onActivityResult
                    // before onResume, and the signature query started there finishes the
                    // activity.
                    canClose = true;
                }
                break;
        }
    }

    private boolean canClose;

    private void checkProtocol() {
        //查看合同
        Intent mIntent_pdf = new Intent(this, PdfActivity.class);
        mIntent_pdf.putExtra("title", "兼职教练网络协议书");
        mIntent_pdf.putExtra("url", App.protocolUrl);
        startActivity(mIntent_pdf);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        if (createContract == requestCode) {
            App.protocolUrl = (String) data;
        } else if (findSignature == requestCode) {
            // A server value of 1 means signed; any other integer is shown as not signed.
            int anInt = (Integer) data;
            tv_signTipFlag.setText("查看合同" + (anInt == 1 ? "(已签名)" : "(未签名)"));
            if (canClose) finish();
        }
    }


    @Override
    public void onError(int requestCode, String message) {
        // Any failed request, including contract creation, cancels a pending close.
        canClose = false;
        stopLoading();
        showToast(message);
    }


}

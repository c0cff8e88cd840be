/*
 * Shows the current user's token both as a one-dimensional barcode and as a QR code. processLogic
 * reads the token from the user held by GlobalManager after initView has bound both image views.
 */
package com.pelvovex.app.ui.business.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.QrCodeView;

/**
 * @desc: 个人名片
 */

public class OneDCodeActivity extends BaseActivity {

    private ImageView iv_code,iv_code2;
    private String token;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_one_dcode);
        setWhiteStatusFullStatus();
        iv_code = getViewById(R.id.iv_code);
        iv_code2 = getViewById(R.id.iv_code2);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        token = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken();
        // A failure while building the barcode is only logged, leaving iv_code empty; the QR code
        // is still drawn into iv_code2.
        try {
            Bitmap bitmap = CommonUtil.CreateOneDCode(token);
            iv_code.setImageBitmap(bitmap);
        } catch (Exception e) {
            LUtil.e("生成条形码出错");
        }
        new QrCodeView(this,iv_code2,token).createView();
    }
}

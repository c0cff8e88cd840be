package com.pelvovex.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pelvovex.app.App;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.util.TUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果
 * WeChat opens this screen with its answer to PayUtil's request; it reports the result as
 * PayUtil's Alipay handler does, with the pay type PayUtil kept in App.tempVariable, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if ("5".equals(App.tempVariable)) {
                    TUtil.show("充值成功");
                    EventBus.getDefault().post(new PayStatusMsg("recharge"));
                } else {
                    TUtil.show("支付成功");
                    EventBus.getDefault().post(new PayStatusMsg("success"));
                }
            } else {
                TUtil.show("支付失败");
            }
        }
    }
}

/*
 * Delivers WeChat pay responses to WXPayEntryActivity through the SDK's own MMessageActV2 channel
 * and checks the toast and PayStatusMsg each one gives. answer() first creates a PayUtil of the
 * given type. It then packs a PayResp with the error code into a bundle addressed to this app's
 * entry activity, and builds the activity from the intent the channel started. With the test
 * registered on EventBus, a recharge and a payment success are expected to post their messages,
 * while a cancelled payment shows the failure toast.
 */
package com.pelvovex.app.wxapi;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.util.PayUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Messages are kept in arrival order, so the final assertion also checks that recharge came
     * before success.
     */
    private final List<String> got = new ArrayList<>();

    /** A screen waiting for the payment. */
    @Subscribe
    public void onEventMainThread(PayStatusMsg msg) {
        got.add(msg.getMsg());
    }

    // WeChat's answer to a recharge (PayUtil type 5) and to a payment; a cancelled one reports nothing
    @Test
    public void reportsWeChatsPayResult() {
        EventBus.getDefault().register(this);
        answer(5, BaseResp.ErrCode.ERR_OK);
        assertEquals("充值成功", toast());
        answer(1, BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", toast());
        answer(1, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", toast());
        assertEquals(Arrays.asList("recharge", "success"), got);
    }

    /** A PayUtil of this type, then the screen WeChat opens with its PayResp, through the SDK's channel. */
    private static void answer(int type, int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The instance is not kept. The test expects the entry activity's result to follow the
        // type given to the latest PayUtil created.
        new PayUtil(app, null, "RO1001", "50", 2, type);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        // send() starts the addressed activity from the application context. shadowOf(app) then
        // hands back that intent for the build below.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The entry screen is expected to finish itself straight after handling the response.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }
}

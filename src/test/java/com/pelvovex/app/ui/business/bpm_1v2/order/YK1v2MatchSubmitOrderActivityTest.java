/*
 * Exercises the join-and-pay screen of a matching request under Robolectric. The open helper signs
 * in, opens the accept-order detail, taps its next button and takes the intent the detail would
 * start. When a red packet value is given, it rewrites the serialized data extra before building
 * the submit screen from that intent. Each test starts ServerLog first, then checks the displayed
 * amounts, the toasts, and the query text sent on commissionedOrderAspx and
 * commissionedCreateOrder.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.click;
import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2PayOrderSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YK1v2MatchSubmitOrderActivityTest {

    // join request 61 and pay my share by balance, with the red packet it asks for
    @Test
    public void paysMyShareWithTheAskedRedPacket() {
        ServerLog log = ServerLog.start();
        YK1v2MatchSubmitOrderActivity submit = open(null);
        assertEquals("¥5", text(submit, R.id.tv_redBag));
        assertEquals("¥150.0 (50%)", text(submit, R.id.tv_payMoneyAndRate));
        // The balance line is waited for rather than asserted at once, and the submit click comes
        // only after it shows.
        Host.waitFor(() -> "-¥ 155.0".equals(text(submit, R.id.tv_balance_pay)));
        click(submit, R.id.tv_submit);
        // The success screen starts later than the click, so the queue is polled with
        // peekNextStartedActivity, which leaves the intent in place for next to take.
        Host.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals("9201", next(submit, YK1v2PayOrderSuccessActivity.class).getIntent().getStringExtra("id"));
        // Both the price query and the order creation must send orderId 61 and the asked packet of
        // 5; the creation also carries payFlag=1 for this balance payment.
        assertTrue(log.has("commissionedOrderAspx", "orderId=61", "redPacketPrice=5"));
        assertTrue(log.has("commissionedCreateOrder", "orderId=61", "payFlag=1", "redPacketPrice=5"));
    }

    // rules for joining a request: a red packet asked "at will" must still be 1 yuan or more
    @Test
    public void checksTheRedPacket() {
        ServerLog log = ServerLog.start();
        // Passing "0" rewrites the request's asked red packet to 0, which the screen shows as a
        // prompt text instead of an amount.
        YK1v2MatchSubmitOrderActivity submit = open("0");
        assertEquals("对方需要红包", text(submit, R.id.tv_redBag));
        Host.waitFor(() -> "-¥ 155.0".equals(text(submit, R.id.tv_balance_pay)));
        click(submit, R.id.tv_submit);
        assertEquals("对方需要红包，金额不能低于1元", toast());

        click(submit, R.id.ll_redBag);
        PopupWindow pop = Host.popup();
        EditText money = pop.getContentView().findViewById(R.id.et_give_money);
        // A lone dot cannot be read as a number, so confirming it gets the fill-as-prompted toast.
        money.setText(".");
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        assertEquals("请按照提示填写", toast());
        // 0.5 is a number but falls below the 1 yuan floor, so it gets the minimum-amount toast
        // instead.
        money.setText("0.5");
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        assertEquals("最低金额1元", toast());
        money.setText("3");
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        // 3 is accepted and shown as ¥3.0; the same 3.0 text is what both later requests must
        // carry.
        assertEquals("¥3.0", text(submit, R.id.tv_redBag));
        // Both calls are awaited in the log, because each follows the UI step that causes it.
        Host.waitFor(() -> log.has("commissionedOrderAspx", "redPacketPrice=3.0"));
        click(submit, R.id.tv_submit);
        Host.waitFor(() -> log.has("commissionedCreateOrder", "redPacketPrice=3.0"));
    }

    /** The join screen as request 61's "确定应约" opens it, the asked red packet changed if given. */
    private static YK1v2MatchSubmitOrderActivity open(String askedRedPacket) {
        Host.signIn("13800000001");
        YK1v2AcceptOrderDetailActivity detail = YK1v2AcceptOrderDetailActivityTest.open();
        click(detail, R.id.tv_next);
        // getNextStartedActivity takes the detail's intent off Robolectric's queue without
        // launching it, so it can be changed before the submit screen is built.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // With null, the intent stays as the detail built it, which is how the first test keeps
        // the asked ¥5.
        if (askedRedPacket != null) {
            Course1v2MatchBO bo = (Course1v2MatchBO) intent.getSerializableExtra("data");
            bo.setRedPacketPrice(askedRedPacket);
            // The extra is put back after the change, since the intent is not guaranteed to hold
            // the same object that getSerializableExtra returned.
            intent.putExtra("data", bo);
        }
        // setup() runs the activity through create, start and resume, so the screen has loaded
        // before the helper returns it.
        return Robolectric.buildActivity(YK1v2MatchSubmitOrderActivity.class, intent).setup().get();
    }
}

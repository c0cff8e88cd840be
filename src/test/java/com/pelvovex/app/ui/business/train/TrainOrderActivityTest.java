/*
 * Follows a member's training booking. One path runs from a course detail's join pop-up to the
 * time-and-price screen and then the coach list. The other opens the order screen from a chosen
 * coach, applies a coupon, creates the order and pays by WeChat or Alipay. The coaches field
 * carries the coach list from orderScreen to the payment test, which checks that the list closes
 * once Alipay answers paid. Alipay's answer is steered by the static PayTask.answerPaid flag.
 * Server requests are read back through ServerLog, and screen and pop-up helpers come from
 * TrainFragmentTest.
 */
package com.pelvovex.app.ui.business.train;

import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.opens;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.pop;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.popText;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.rows;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.ui.business.gym.TTimePriceCoachActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.CouponActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainOrderActivityTest {

    /** The coach list the last order screen was opened from. */
    private CoachForTrainActivity coaches;

    @Before
    public void member() {
        // Every test first signs in as member 13800000004 in role "3", so screens built directly
        // from intents have a signed-in user.
        Host.main("13800000004", "3");
    }

    // joining from the course detail picks a date, then a time with its price, then lists the coaches.
    @Test
    public void booksTheNextSessionUpToTheCoaches() {
        Intent intent = new Intent().putExtra("id", "21").putExtra("gymId", "1");
        TrainDetailActivity detail = open(TrainDetailActivity.class, intent);
        Host.waitFor(() -> "核心力量训练".equals(text(detail, R.id.tv_title)));
        detail.findViewById(R.id.tv_join).performClick();
        // The join pop-up appears only after the detail loads, and pop reads whichever pop-up was
        // shown last.
        Host.waitFor(() -> popup() != null && popup().isShowing());
        pop(R.id.confirm_button).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        // Confirming picks the course's session 62 by name and starts the time screen with it.
        assertEquals("62", pick.getStringExtra("trainId"));
        assertEquals("第二节 稳定骨盆", pick.getStringExtra("name"));
        TTimePriceCoachActivity time = open(TTimePriceCoachActivity.class, pick);
        // The price for the selected time is bound asynchronously.
        Host.waitFor(() -> "¥120.0".equals(text(time, R.id.tv_price_select)));
        time.findViewById(R.id.tv_next).performClick();
        CoachForTrainActivity coaches = open(CoachForTrainActivity.class, shadowOf(time).getNextStartedActivity());
        // The coach list is checked once it shows two coaches.
        ListView list = rows(coaches, 2);
        assertEquals("选择教练", text(coaches, R.id.tv_title));
    }

    // confirming and paying a training order (and the coach list's close on a paid order): choosing a coach opens the order; a coupon is taken; confirming
    // creates the order, and Alipay's paid answer opens its detail and closes the coach list.
    @Test
    public void confirmsAndPaysATrainingOrder() {
        TrainOrderActivity order = orderScreen();
        assertEquals("周强", text(order, R.id.tv_name));
        assertEquals("第2节", text(order, R.id.tv_index));
        order.findViewById(R.id.ll_coupon).performClick();
        Intent coupons = shadowOf(order).getNextStartedActivity();
        opens(CouponActivity.class, coupons);
        // Result code 0, with a CouponBO parsed from JSON with id c1 and price 20, is delivered as
        // the coupon screen's reply. The screen must then show a 20 discount.
        shadowOf(order).receiveResult(coupons, 0, new Intent().putExtra("coupon",
                new Gson().fromJson("{userCouponId:'c1',price:'20'}", CouponBO.class)));
        assertEquals("-¥ 20", text(order, R.id.tv_discount));
        // A lambda cannot assign a local variable, so a one-slot array carries the pay pop-up out
        // of ServerLog.after.
        View[] submitted = new View[1];
        String log = ServerLog.after(() -> submitted[0] = submit(order), "crateOrderPuTong");
        // The create request must carry both the chosen coupon and coach 1003.
        assertTrue(log, log.contains("userCouponId=c1") && log.contains("coachId=1003"));
        View pay = submitted[0];
        assertEquals("需付:¥120", ((TextView) pay.findViewById(R.id.tv_tip)).getText().toString());
        pay.findViewById(R.id.iv_ali).performClick();
        // The flag is set only around the pay tap and reset in finally, so a failed wait cannot
        // leave later tests answered as paid.
        PayTask.answerPaid = true;
        try {
            pay.findViewById(R.id.tv_pay).performClick();
            Host.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        } finally {
            PayTask.answerPaid = false;
        }
        // A paid order must open detail 9001, toast success and finish both the order screen and
        // the coach list.
        Intent detail = shadowOf(order).getNextStartedActivity();
        opens(OrderDetailActivity.class, detail);
        assertEquals("9001", detail.getStringExtra("id"));
        assertEquals("支付成功", toast());
        assertTrue(order.isFinishing());
        assertTrue(coaches.isFinishing());
    }

    // WeChat answers as without WeChat and Alipay's stand-in as unpaid: the order screen stays open.
    @Test
    public void unpaidPaymentsLeaveTheOrderOpen() {
        TrainOrderActivity order = orderScreen();
        View wx = submit(order);
        // The WeChat pay request must name order 9001.
        String log = ServerLog.after(() -> wx.findViewById(R.id.tv_pay).performClick(), "createWxPayOrder");
        assertTrue(log, log.contains("orderId=9001"));
        View ali = submit(order);
        ali.findViewById(R.id.iv_ali).performClick();
        ali.findViewById(R.id.tv_pay).performClick();
        // The failure toast arrives asynchronously. The null check keeps toast() from being read
        // before any toast exists.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null && "支付失败".equals(toast()));
        // An unpaid answer must start no screen and leave the order screen open.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
    }

    /** The order screen as the coach list opens it after a coach is chosen. */
    private TrainOrderActivity orderScreen() {
        // These are the extras the coach list receives: course 62, time, index 1 and the session
        // name. Index 1 shows on the order screen as the second session.
        Intent intent = new Intent().putExtra("id", "1").putExtra("courseId", "62").putExtra("time", "2030/01/08 10:00")
                .putExtra("index", 1).putExtra("name", "第二节 稳定骨盆");
        // Kept in the field so confirmsAndPaysATrainingOrder can check that the list finishes.
        coaches = open(CoachForTrainActivity.class, intent);
        ListView list = rows(coaches, 2);
        // The first coach's button asks for confirmation in a pop-up before the order screen is
        // started.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_button).performClick();
        assertEquals("确定选择教练周强吗?", popText(R.id.tv_tip));
        pop(R.id.tv_ensure).performClick();
        TrainOrderActivity order = open(TrainOrderActivity.class, shadowOf(coaches).getNextStartedActivity());
        // Waits for the order screen's two rows before returning, so tests read a loaded screen.
        ListView movements = rows(order, 2);
        return order;
    }

    /** Submits the order, confirms it and gives the pay pop-up's view. */
    private static View submit(Activity order) {
        // Submitting shows a confirm pop-up, and confirming it creates the order.
        order.findViewById(R.id.tv_submit).performClick();
        assertEquals("确定提交订单?", popText(R.id.tv_tip));
        pop(R.id.tv_ensure).performClick();
        // Polls until the pay pop-up has replaced the confirm pop-up, because pop reads whichever
        // pop-up was shown last.
        Host.waitFor(() -> pop(R.id.tv_pay) != null);
        return popup().getContentView();
    }
}

/*
 * Checks OrderDetailHotelActivity from the coach's side under Robolectric. Each test signs in the
 * coach account with role "7", opens order 5001 by id and waits for server data before asserting.
 * The first test checks the student's details, the price, the transfer under way and the screens
 * started by the log, chat and transfer taps. The second recreates the activity and expects the
 * same transfer text again, so the screen must fill it anew after a configuration change.
 */
package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.ui.business.order.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.exercise.log.ExerciseLogsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailHotelActivityTest {

    // a registered coach's 1v1 order (opened as the tab's row opens it): the student, the
    // transfer under way, the student's exercise log, chat; its transfer button
    @Test
    public void showsTheOrderToTheCoach() {
        Host.signIn("13800000007");
        App.role_current = "7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailHotelActivity.class).putExtra("id", "5001");
        OrderDetailHotelActivity detail = Robolectric.buildActivity(OrderDetailHotelActivity.class, intent).setup().get();
        // The student's nickname is the signal that the order has loaded.
        Host.waitFor(() -> "林晓".equals(text(detail, R.id.tv_nickName)));
        assertEquals("等待上课", text(detail, R.id.tv_title));
        // The characteristic is displayed wrapped in double quotes, so the expected string
        // includes them.
        assertEquals("\"想减脂十斤\"", text(detail, R.id.tv_characteristic));
        // The price text joins two amounts with a plus sign, 150 and 10.
        assertEquals("¥150+10", text(detail, R.id.tv_1v1price));
        // The transfer description gets its own wait, since it can appear after the nickname.
        Host.waitFor(() -> text(detail, R.id.tv_transfer_desc).equals("你选择转课给王教练"));
        assertEquals("临时有事", text(detail, R.id.tv_transfer_reason));
        detail.findViewById(R.id.ll_characteristic).performClick();
        Intent log = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExerciseLogsActivity.class.getName(), log.getComponent().getClassName());
        // The exercise log is opened for the student's user id 1001, the same id the chat below
        // targets.
        assertEquals("1001", log.getStringExtra("userId"));
        detail.findViewById(R.id.iv_msg).performClick();
        assertTrue(started(detail).contains("conversation/private?targetId=1001"));
        assertEquals("转课", text(detail, R.id.tv_button_white));
        detail.findViewById(R.id.tv_button_white).performClick();
        assertEquals(PickHotelCoachTransferActivity.class.getName(), started(detail));
    }

    // after a rotation the coach sees the same transfer under way
    @Test
    public void showsTheTransferAfterRotation() {
        Host.signIn("13800000007");
        App.role_current = "7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailHotelActivity.class).putExtra("id", "5001");
        ActivityController<OrderDetailHotelActivity> detail = Robolectric.buildActivity(OrderDetailHotelActivity.class, intent).setup();
        // The null check keeps the condition from throwing while the view is not yet in the
        // layout.
        Host.waitFor(() -> detail.get().findViewById(R.id.tv_transfer_desc) != null
                && text(detail.get(), R.id.tv_transfer_desc).equals("你选择转课给王教练"));
        // recreate destroys and rebuilds the activity as a rotation would. get() then returns the
        // new instance, which is why the later checks call it again instead of holding an earlier
        // reference.
        detail.recreate();
        Host.waitFor(() -> detail.get().findViewById(R.id.tv_transfer_desc) != null
                && text(detail.get(), R.id.tv_transfer_desc).equals("你选择转课给王教练"));
        assertEquals("临时有事", text(detail.get(), R.id.tv_transfer_reason));
    }
}

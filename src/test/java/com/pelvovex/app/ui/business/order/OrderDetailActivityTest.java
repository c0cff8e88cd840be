/*
 * Drives OrderDetailActivity under Robolectric as a signed-in member. Each test builds the screen
 * from an Intent carrying order id 5001, waits until the gym name arrives from the server data,
 * and then checks the texts, the map fragment and the screens its taps start. The answer helper
 * feeds the same order back with another status. It reads the server's JSON fixture, swaps the
 * status field, calls onSuccess directly and drains the main looper, so the views are updated
 * before the assertions run.
 */
package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.order.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.ui.business.hotel.HotelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The member's order detail, opened as the orders tab's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * JUnit runs this before every test, so the member's account is signed in and role "2" is set
     * before any screen asks the server for the order.
     */
    @Before
    public void member() {
        Host.signIn("13800000001");
        App.role_current = "2";
    }

    /**
     * Opens the detail with the id and status-name extras, as a row of the orders tab does. It
     * returns only after the gym name has loaded, so callers can assert on server-filled views
     * without waiting again.
     */
    private static OrderDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("id", "5001").putExtra("name", "待上课");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The gym name marks the end of the detail request; reading views straight after setup
        // could still see the layout's defaults.
        Host.waitFor(() -> "燃力健身(中关村店)".equals(text(detail, R.id.tv_gymName)));
        return detail;
    }

    // the order, its gym on the map, the coach; chat with the coach, the venue's page
    @Test
    public void showsTheOrderWithItsGymAndCoach() {
        OrderDetailActivity detail = open();
        // Only the prefix is checked, because the rest of the title is a remaining time that
        // changes with the clock.
        assertTrue(text(detail, R.id.tv_title).startsWith("距上课时间"));
        assertEquals("陈教练", text(detail, R.id.tv_nickName));
        assertEquals("海淀区中关村大街1号", text(detail, R.id.tv_gymAddress));
        assertEquals("余额支付", text(detail, R.id.tv_payType));
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof OrderMapFragment);
        detail.findViewById(R.id.iv_msg).performClick();
        // Chat opens through a conversation address, so it is matched by the coach's target id
        // 1007 rather than by a class name.
        assertTrue(started(detail).contains("conversation/private?targetId=1007"));
        detail.findViewById(R.id.tv_gymName).performClick();
        assertEquals(HotelActivity.class.getName(), started(detail));
    }

    // the order's answer may come after the member left the screen (its state saved)
    @Test
    public void showsTheOrderWhenItsAnswerComesAfterLeaving() throws IOException {
        // Unlike open(), no "name" extra is given, so the screen has only the order id to work
        // from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "5001");
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // Pause, save-state and stop run in the order Android uses when the member leaves. The
        // answer below therefore reaches a screen whose state is already saved and that is not
        // resumed.
        screen.pause().saveInstanceState(new Bundle()).stop();
        // Status 2 is the fixture's own value, so this replays the unchanged order.
        answer(screen.get(), 2);
        assertEquals("燃力健身(中关村店)", text(screen.get(), R.id.tv_gymName));
    }

    // the check-in QR code
    @Test
    public void showsTheCheckInCode() {
        OrderDetailActivity detail = open();
        assertEquals("扫码进场", text(detail, R.id.tv_code));
        detail.findViewById(R.id.tv_code).performClick();
        assertEquals("私教会员", text(pop(), R.id.tv_role));
        ImageView code = pop().findViewById(R.id.iv_code);
        // The code image fills in later, so the test polls until the ImageView has a drawable; the
        // test passes once this wait returns.
        Host.waitFor(() -> code.getDrawable() != null);
    }

    // cancel a 1v1 lesson under the server's rules
    @Test
    public void cancelsUnderTheRules() {
        OrderDetailActivity detail = open();
        detail.findViewById(R.id.ll_cancel).performClick();
        ListView rules = pop().findViewById(R.id.mListView);
        // The confirm button is pressed only after the server's three cancellation rules are
        // listed.
        Host.waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 3);
        pop().findViewById(R.id.tv_ensure).performClick();
        waitToast("取消成功");
        assertTrue(detail.isFinishing());
    }

    // rate a finished 1v1 lesson (coach and venue): both texts are needed
    @Test
    public void ratesAFinishedLesson() throws IOException {
        OrderDetailActivity detail = open();
        // Status 4 switches the screen into rating mode. The rating fragment is then found among
        // all fragments, and get() throws if none is present, which fails the test.
        answer(detail, 4);
        HotelEvaluateFragment rate = (HotelEvaluateFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotelEvaluateFragment).findFirst().get();
        assertEquals("待评价", text(detail, R.id.tv_title));
        ((EditText) rate.getView().findViewById(R.id.mEditText)).setText("动作讲解清楚");
        rate.getView().findViewById(R.id.tv_submit).performClick();
        // Only the coach text is filled, so the submit is refused with this toast.
        assertEquals("请输入您的评价", toast());
        ((EditText) rate.getView().findViewById(R.id.mEditText2)).setText("场地干净");
        pickTag(rate.getView());
        rate.getView().findViewById(R.id.tv_submit).performClick();
        waitToast("评价成功!");
        assertTrue(detail.isFinishing());
    }

    // reading a rating from the member's side: a finished lesson's 查看评价 opens its rating
    @Test
    public void opensTheRatingOfAFinishedLesson() throws IOException {
        OrderDetailActivity detail = open();
        answer(detail, 5);
        assertEquals("查看评价", text(detail, R.id.tv_tip));
        detail.findViewById(R.id.tv_tip).performClick();
        Intent rating = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReplyCommentActivity.class.getName(), rating.getComponent().getClassName());
        // The rating screen gets the whole order as a serializable extra, whose id must be the
        // opened order's id.
        assertEquals("5001", ((BurningOrderBean) rating.getSerializableExtra("BurningOrderBean")).getId());
    }

    /** Gives the screen the server's answer for the same lesson in another status. */
    private static void answer(OrderDetailActivity detail, int status) throws IOException {
        // The fixture path is relative to the working directory. The replace needs the exact text
        // "status": 2 with one space after the colon, and it changes every such occurrence; with
        // status 4 it yields "status": 4. If the fixture is formatted differently, nothing is
        // replaced and the order keeps status 2.
        BurningOrderBean order = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(
                "stubs/server/data/api/order/mobile/orderDetail.json")), UTF_8).replace("\"status\": 2", "\"status\": " + status), BurningOrderBean.class);
        // Calling onSuccess with code 200 skips the network, and idling the main looper then runs
        // whatever the screen posted in response.
        detail.onSuccess(200, order);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Exercises the orders tab as the member account under Robolectric. member() signs in and returns
 * the tab's list. Tests find rows by order id, tap buttons given with their expected labels, fill
 * the popups and wait for the toasts. ServerLog records the app's requests, so a test can check
 * which parameters were sent. PayTask.answerPaid is a static switch on the Alipay call, and the
 * payment test turns it off again in a finally block.
 */
package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.order.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2PayOrderSuccessActivity;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2MatchSubmitOrderActivity;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The member's side of the orders tab: the list by status and the actions of its rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    private static ListView member() {
        // Signs in with the member account and role "2", the same pair the detail test uses.
        return list("13800000001", "2");
    }

    // the member's orders by status, the total count, a row opens its detail by status
    @Test
    public void showsTheOrdersAndOpensOneByItsStatus() {
        ListView list = member();
        Activity main = (Activity) list.getContext();
        // The count view sits two levels above the list, and it shows a total of 15 orders.
        assertEquals("15", text((View) list.getParent().getParent(), R.id.tv_count));
        View row = row(list, "5001");
        assertEquals("待上课", text(row, R.id.tv_orderType));
        assertEquals("1v1 减脂私教", text(row, R.id.tv_courseName));
        // Order 5001 is clicked as position 0. A pending lesson opens the detail with its status
        // name as the "name" extra.
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("待上课", detail.getStringExtra("name"));
        // A waiting order opens a screen that receives a "title" extra instead of "name".
        list.performItemClick(row(list, "5005"), 4, 4);
        assertEquals("等待接单", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    // re-created (e.g. turned), the pages ask again for the orders of their own status
    @Test
    public void pagesKeepTheirStatusWhenRecreated() {
        ActivityController<MainActivity> main = Host.mainScreen("13800000001", "2");
        // The log starts after the main screen exists, so it records only the requests made once
        // the screen is recreated.
        ServerLog log = ServerLog.start();
        main.recreate();
        // A page must ask again with its own status, here status=3, rather than a default one.
        log.waitFor("orderList", "status=3");
    }

    // search orders by keyword; an empty keyword is refused
    @Test
    public void searchesOrdersByKeyword() {
        ListView list = member();
        Activity main = (Activity) list.getContext();
        tab(list).findViewById(R.id.iv_search).performClick();
        SearchOrderActivity search = next(main, SearchOrderActivity.class);
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("检索关键字不能为空", toast());
        ((MyEditText) search.findViewById(R.id.mMyEditText)).setText("私教");
        search.findViewById(R.id.iv_search).performClick();
        ListView found = search.findViewById(R.id.mListView);
        // The keyword matches exactly two orders.
        Host.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
    }

    // why an order was cancelled; re-book it (its button is hidden by the code)
    @Test
    public void showsWhyAnOrderWasCancelledAndRebooksIt() {
        ListView list = member();
        View row = row(list, "5004");
        tap(row, R.id.tv_button_white, "取消详情");
        assertEquals("林晓", text(pop(), R.id.tv_name));
        assertEquals("临时出差", text(pop(), R.id.tv_reason));
        // The rebook button is hidden, yet it is still tapped below, so the action behind it is
        // reached regardless.
        assertEquals(View.GONE, row.findViewById(R.id.tv_button_main).getVisibility());
        tap(row, R.id.tv_button_main, "重新预约");
        assertEquals(CourseDetailActivity.class.getName(), started((Activity) list.getContext()));
    }

    // a thank-you fee: amount, Alipay; Alipay's stand-in answers unpaid, or paid when a test says so
    @Test
    public void paysAThankYouFee() {
        ListView list = member();
        tap(row(list, "5001"), R.id.tv_button_white, "添加感谢费");
        pop().findViewById(R.id.tv_ensure).performClick();
        // The chosen thank-you fee gives a payment of ¥1.
        assertEquals("需付:¥1", text(pop(), R.id.tv_tip));
        View pay = pop();
        pay.findViewById(R.id.iv_ali).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // With answerPaid false, the payment comes back unpaid.
        waitToast("支付失败");
        PayTask.answerPaid = true;
        try {
            pay.findViewById(R.id.tv_pay).performClick();
            waitToast("支付成功");
        } finally {
            // Resetting in finally keeps later tests on the unpaid answer even if this wait fails.
            PayTask.answerPaid = false;
        }
    }

    // rate the coach after a private lesson; rate a group course; an empty text is refused
    @Test
    public void ratesTheCoachAndAGroupCourse() {
        ListView list = member();
        Activity main = (Activity) list.getContext();
        tap(row(list, "5002"), R.id.tv_button_main, "评价教练");
        EvaluateActivity rate = next(main, EvaluateActivity.class);
        rate.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的评价", toast());
        ((EditText) rate.findViewById(R.id.mEditText)).setText("讲解细致");
        // The rating screen is an activity, so the tag is picked from its decor view.
        pickTag(rate.getWindow().getDecorView());
        rate.findViewById(R.id.tv_submit).performClick();
        waitToast("评价成功!");
        assertTrue(rate.isFinishing());
        tap(row(list, "5003"), R.id.tv_button_main, "团课评论");
        EvaluateTKActivity group = next(main, EvaluateTKActivity.class);
        ((EditText) group.findViewById(R.id.mEditText)).setText("节奏很好");
        pickTag(group.getWindow().getDecorView());
        group.findViewById(R.id.tv_submit).performClick();
        waitToast("评价成功!");
    }

    // answer a 1v2 invitation: accept opens the order to pay and pays my share, reject sends a reason
    @Test
    public void answersA1v2Invitation() {
        // Logging starts before sign-in, so the commissioned-order request later in the test is
        // recorded.
        ServerLog log = ServerLog.start();
        ListView list = member();
        View row = row(list, "5007");
        tap(row, R.id.tv_button_main, "确定应邀");
        YK1v2MatchSubmitOrderActivity join = next((Activity) list.getContext(), YK1v2MatchSubmitOrderActivity.class);
        // The member's share is shown as 50% of ¥199.0.
        assertEquals("¥199.0 (50%)", text(join, R.id.tv_payMoneyAndRate));
        // The balance deduction of 155.0 arrives from the server after the screen opens.
        Host.waitFor(() -> "-¥ 155.0".equals(text(join, R.id.tv_balance_pay)));
        YK1V1StartActivityTest.click(join, R.id.tv_submit);
        Host.waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        // The success screen receives the new order id 9201 from the server.
        assertEquals("9201", next(join, YK1v2PayOrderSuccessActivity.class).getIntent().getStringExtra("id"));
        // The recorded request must name order 5007 and carry payFlag=1.
        assertTrue(log.has("commissionedCreateOrder", "orderId=5007", "payFlag=1"));
        // The same row view is tapped again after returning from the payment screens.
        tap(row, R.id.tv_button_white, "拒绝应邀");
        ((MyEditText) pop().findViewById(R.id.mMyEditText)).setText("那天要加班");
        pop().findViewById(R.id.tv_ensure).performClick();
        waitToast("提交成功!");
    }

    // cancel a group-course sign-up; accept a scheduled lesson
    @Test
    public void cancelsASignUpAndAcceptsAScheduledLesson() {
        ListView list = member();
        tap(row(list, "5006"), R.id.tv_button_main, "取消报名");
        pop().findViewById(R.id.tv_ensure).performClick();
        done(list, "取消报名成功!");
        tap(row(list, "5005"), R.id.tv_button_main, "接收排课");
        done(list, "接收排课!");
        tap(row(list, "5005"), R.id.tv_button_white, "拒绝排课");
        waitToast("拒绝成功!");
    }

    // contact the coach: a 1v1 chat opens at once, a call needs the server's leave
    @Test
    public void contactsTheCoach() {
        ListView list = member();
        Activity main = (Activity) list.getContext();
        row(list, "5001").findViewById(R.id.iv_msg).performClick();
        assertTrue(started(main).contains("conversation/private?targetId=1007"));
        row(list, "5002").findViewById(R.id.iv_msg).performClick();
        // Unlike the 1v1 chat, this one opens only after a server answer, so the test waits for a
        // started screen.
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(started(main).contains("conversation/private?targetId=1007"));
        row(list, "5002").findViewById(R.id.iv_call).performClick();
        // The call is refused with the coach's privacy notice.
        waitToast("对方已设置隐私保护，暂不能拨打电话");
    }
}

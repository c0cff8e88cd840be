/*
 * Tests buying through ImproveCourseOrderActivity: claiming a coupon from the find tab, ordering a
 * lesson package with a quantity and a coupon, the quantity falling back to 1, and a gym card at a
 * fixed price. Screens opened by a tap are taken with next. The order screen is also built
 * straight from an Intent carrying id and name, plus price and isBuyCard for cards. A coupon
 * chosen on CouponActivity reaches the order through Screens.answer, which hands the finished
 * screen's result code and intent back to its caller.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.mine.balance.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.find.NewFindFragment;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.balance.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImproveCourseOrderActivityTest {

    // browse and claim coupons (a member: the tourist of users.json has no gym, which the coupon list sends)
    @Test
    public void claimsAndUsesACoupon() {
        Screens.forget();
        MainActivity main = Host.main("13800000001", "2");
        Host.tab(main, NewFindFragment.class).getView().findViewById(R.id.tv_getCoupon).performClick();
        CouponActivity coupons = next(main, CouponActivity.class);
        ListView list = coupons.findViewById(R.id.mListView);
        rows(list, 2);
        // From the find tab, the list asks with flag=0 rather than the card package's flag=1.
        assertEquals(true, sent("findCouponList", "flag=0"));
        assertEquals("领取", text(row(list, 0), R.id.tv_button));
        // Claiming turns the button from 领取 to 去使用, and tapping it again opens the lesson catalog.
        row(list, 0).findViewById(R.id.tv_button).performClick();
        Host.waitFor(() -> text(row(list, 0), R.id.tv_button).equals("去使用"));
        row(list, 0).findViewById(R.id.tv_button).performClick();
        next(coupons, ImproveCourseActivity.class);
    }

    // a lesson package, its quantity's rules, a coupon picked, paid by Alipay (unpaid)
    @Test
    public void buysLessonsWithACoupon() {
        Host.main("13800000001", "2");
        // The membership screen is built directly after the login rather than through the card
        // list.
        PrivateMemberActivity member = Robolectric.setupActivity(PrivateMemberActivity.class);
        click(member, R.id.tv_buy);
        ImproveCourseActivity catalog = next(member, ImproveCourseActivity.class);
        ListView list = catalog.findViewById(R.id.mListView);
        rows(list, 2);
        list.performItemClick(null, 0, 0);
        ImproveCourseOrderActivity order = next(catalog, ImproveCourseOrderActivity.class);
        Host.waitFor(() -> text(order, R.id.tv_price).equals("¥ 150.0"));
        assertEquals("减脂私教课", text(order, R.id.tv_name));
        // 3 × 150.0 gives 450.0. Clearing the field puts 1 back, and the cost returns to 150.0.
        type(order, R.id.et_number, "3");
        assertEquals("¥ 450.0", text(order, R.id.tv_cost));
        type(order, R.id.et_number, "");
        assertEquals("1", text(order, R.id.et_number));
        assertEquals("¥ 150.0", text(order, R.id.tv_cost));
        click(order, R.id.ll_coupon);
        CouponActivity coupons = next(order, CouponActivity.class);
        ListView couponList = coupons.findViewById(R.id.mListView);
        rows(couponList, 2);
        // Picking the second coupon finishes CouponActivity, and answer delivers its result, so
        // the order shows a discount of 30.
        couponList.performItemClick(null, 1, 1);
        answer(order, coupons);
        assertEquals("-¥ 30", text(order, R.id.tv_discount));
        // Forgetting here leaves only the submit's requests for the checks below; the body still
        // says buyNum=1 after the reset.
        Screens.forget();
        click(order, R.id.tv_button);
        Host.waitFor(Screens::popupShown);
        assertEquals(true, sent("courseToBuyOrderSubmit", "userCouponId=uq2", "buyNum=1", "id=p1"));
        assertEquals("需付:¥400.0", text(popup(), R.id.tv_tip));
        // Alipay is picked. With PayTask.answerPaid false the payment fails, after order CO3001
        // was created with type=2.
        popup().findViewById(R.id.iv_ali).performClick();
        popup().findViewById(R.id.tv_pay).performClick();
        Host.waitFor(() -> "支付失败".equals(toast()));
        assertEquals(true, sent("createAliPayOrder", "orderId=CO3001", "type=2"));
    }

    // a quantity too long for a number goes back to 1
    @Test
    public void setsATooLongQuantityBackToOne() {
        Host.main("13800000001", "2");
        Intent intent = new Intent().putExtra("id", "p1").putExtra("name", "减脂私教课");
        ImproveCourseOrderActivity order = Robolectric.buildActivity(ImproveCourseOrderActivity.class, intent).setup().get();
        Host.waitFor(() -> text(order, R.id.tv_price).equals("¥ 150.0"));
        // Eleven digits is more than Integer.MAX_VALUE, 2147483647, so the field goes back to 1
        // and the cost to a single unit.
        type(order, R.id.et_number, "99999999999");
        assertEquals("1", text(order, R.id.et_number));
        assertEquals("¥ 150.0", text(order, R.id.tv_cost));
    }

    @Test
    public void buysAGymCard() {
        Screens.forget();
        Host.main("13800000004", "3");
        // With isBuyCard set, the quantity field is disabled and the cost is the price extra as
        // given, 999.
        Intent intent = new Intent().putExtra("id", "gc1").putExtra("name", "南山年卡").putExtra("price", "999").putExtra("isBuyCard", true);
        ImproveCourseOrderActivity order = Robolectric.buildActivity(ImproveCourseOrderActivity.class, intent).setup().get();
        assertEquals("¥ 999", text(order, R.id.tv_cost));
        assertFalse(order.findViewById(R.id.et_number).isEnabled());
        click(order, R.id.tv_button);
        Host.waitFor(Screens::popupShown);
        assertEquals(true, sent("dredgeCard", "id=gc1"));
        // Paying without picking a method sends a WeChat order for CD4001 with type=4.
        popup().findViewById(R.id.tv_pay).performClick();
        Host.waitFor(() -> sent("createWxPayOrder", "orderId=CD4001", "type=4"));
    }
}

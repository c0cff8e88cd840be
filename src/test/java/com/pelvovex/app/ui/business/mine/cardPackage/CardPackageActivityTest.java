/*
 * Tests the card package reached from the mine tab: the card and coupon counts, the coupon lists
 * for two roles, a private membership card with its lessons, and a universal card's purchase
 * pop-up. cardPackage() forgets the request log, logs in, clicks the card-package row and waits
 * until the card count reads 2. myCards() continues into the card list and waits for its two rows.
 * Rows are built with Screens.row through the adapter, so they can be read without layout, while
 * rows() waits on the adapter's count.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.ui.business.mine.balance.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.mine.balance.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardPackageActivityTest {

    @Test
    public void countsCardsAndListsMyCoupons() {
        // For role 2 the coupon row opens CouponActivity; for role 1 it opens
        // RegistCouponActivity.
        CardPackageActivity cards = cardPackage("13800000001", "2");
        assertEquals("3", text(cards, R.id.tv_ticketNo));
        click(cards, R.id.ll_ticket);
        CouponActivity coupons = next(cards, CouponActivity.class);
        ListView list = coupons.findViewById(R.id.mListView);
        rows(list, 2);
        // When reached from the card package, the coupon list asks with flag=1.
        assertTrue(sent("findCouponList", "flag=1"));
        assertEquals("满200减50", text(row(list, 0), R.id.tv_desc));
    }

    // each coupon labelled; a usable one offers 去使用, an expired one is marked
    @Test
    public void showsRegisteredUserCouponsByState() {
        CardPackageActivity cards = cardPackage("13800000002", "1");
        click(cards, R.id.ll_ticket);
        RegistCouponActivity coupons = next(cards, RegistCouponActivity.class);
        ListView list = coupons.findViewById(R.id.mListView);
        rows(list, 2);
        // Row 0 is usable and row 1 is expired. The two states swap which of tv_toUse and
        // iv_timeout is visible.
        View usable = row(list, 0), expired = row(list, 1);
        assertEquals("课程券", text(usable, R.id.tv_type));
        assertEquals("使用规则", text(usable, R.id.tv_show_rule));
        assertEquals("去使用", text(usable, R.id.tv_toUse));
        assertEquals(View.VISIBLE, usable.findViewById(R.id.tv_toUse).getVisibility());
        assertEquals(View.GONE, usable.findViewById(R.id.iv_timeout).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_toUse).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.iv_timeout).getVisibility());
        // The all tab starts selected. Tapping the third filter sends state=2 and moves the
        // selection to that filter.
        assertTrue(coupons.findViewById(R.id.tv_all).isSelected());
        click(coupons, R.id.tv_three);
        Host.waitFor(() -> sent("myCoupon", "state=2"));
        assertTrue(coupons.findViewById(R.id.tv_three).isSelected());
    }

    @Test
    public void showsMyCardsAndThePrivateMembership() {
        MyCardsActivity cards = myCards();
        ListView list = cards.findViewById(R.id.mListView);
        assertEquals("截止日期:2027-01-01", text(row(list, 0), R.id.tv_cardTime));
        // Row 0 is the private membership card, whose button opens PrivateMemberActivity.
        View button = row(list, 0).findViewById(R.id.tv_button);
        assertEquals("查看课程", ((android.widget.TextView) button).getText().toString());
        button.performClick();
        PrivateMemberActivity member = next(cards, PrivateMemberActivity.class);
        assertEquals("会籍截止时间:2027-01-01", text(member, R.id.tv_cardTime));
        ListView courses = member.findViewById(R.id.mListView);
        rows(courses, 1);
        assertEquals("减脂私教10节", text(row(courses, 0), R.id.tv_title));
        // Only the start of ImproveCourseActivity is checked here; the buying itself is tested in
        // the order test.
        click(member, R.id.tv_buy);
        next(member, ImproveCourseActivity.class);
    }

    @Test
    public void showsAndBuysAUniversalCard() {
        MyCardsActivity cards = myCards();
        // Row 1 is the universal card; its button opens TongCardDetailActivity.
        row(cards.findViewById(R.id.mListView), 1).findViewById(R.id.tv_button).performClick();
        TongCardDetailActivity card = next(cards, TongCardDetailActivity.class);
        Host.waitFor(() -> text(card, R.id.tv_sales).equals("128人已购买"));
        ListView gyms = card.findViewById(R.id.mListView);
        // The gym list's fourth item is a summary string, not a gym.
        assertEquals("......等4个健身房可通用", gyms.getAdapter().getItem(3));
        assertEquals("未购买", text(card, R.id.tv_button));
        rows(card.findViewById(R.id.mListView2), 1);
        // The second button sends dredgeCard for card t1 and shows a pop-up with the price of 999.
        click(card, R.id.tv_button2);
        Host.waitFor(Screens::popupShown);
        assertTrue(sent("dredgeCard", "id=t1"));
        assertEquals("需付:¥999", text(popup(), R.id.tv_tip));
    }

    private static CardPackageActivity cardPackage(String phone, String role) {
        Screens.forget();
        MainActivity main = Host.main(phone, role);
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_icard).performClick();
        CardPackageActivity cards = next(main, CardPackageActivity.class);
        // Waiting for the card count stops callers from reading before the package data has
        // arrived.
        Host.waitFor(() -> text(cards, R.id.tv_cardNo).equals("2"));
        return cards;
    }

    private static MyCardsActivity myCards() {
        CardPackageActivity cardPackage = cardPackage("13800000001", "2");
        click(cardPackage, R.id.ll_card);
        MyCardsActivity cards = next(cardPackage, MyCardsActivity.class);
        rows(cards.findViewById(R.id.mListView), 2);
        return cards;
    }
}

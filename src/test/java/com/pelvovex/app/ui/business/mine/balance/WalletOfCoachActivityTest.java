/*
 * Drives the coach wallet screens under Robolectric: the wallet itself, then lesson statistics,
 * one period's details and the price-tier form. Each test logs in through Host.main with a phone
 * number and a role. It then moves between screens by clicking and taking the started activity
 * with next. Loaded data arrives after a screen opens, so every read of it sits behind
 * Host.waitFor. Requests are checked with Screens.sent, which only sees what was sent since the
 * last Screens.forget; wallet() calls forget first.
 */
package com.pelvovex.app.ui.business.mine.balance;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.mine.balance.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletOfCoachActivityTest {

    // a gym coach from the mine tab; a registered coach also sees prices, lessons, invitations
    @Test
    public void showsTheWalletOfACoach() {
        MainActivity main = Host.main("13800000003", "4");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_wallet).performClick();
        // The wallet screen is the one that the mine tab's wallet row started from main.
        WalletOfCoachActivity coach = next(main, WalletOfCoachActivity.class);
        // The amounts come in after the screen opens, so the test waits for the invitation money
        // before it reads anything else.
        Host.waitFor(() -> text(coach, R.id.tv_invitationMoney).equals("¥ 12.50"));
        // A role 4 login gets no price-setting row; the role 7 wallet below shows it, along with
        // the lessons row.
        assertEquals(View.GONE, coach.findViewById(R.id.ll_priceSet).getVisibility());
        WalletOfCoachActivity registered = wallet();
        assertEquals("200.00", text(registered, R.id.tv_balance));
        assertEquals(View.VISIBLE, registered.findViewById(R.id.ll_priceSet).getVisibility());
        assertEquals(View.VISIBLE, registered.findViewById(R.id.ll_course).getVisibility());
    }

    @Test
    public void showsLessonStatisticsAndAPeriod() {
        WalletOfCoachActivity wallet = wallet();
        // click idles the main looper after performClick, so the statistics screen has been
        // started before next looks for it.
        click(wallet, R.id.ll_course);
        CourseStatisticsActivity statistics = next(wallet, CourseStatisticsActivity.class);
        Host.waitFor(() -> text(statistics, R.id.tv_times).equals("16"));
        assertEquals("2400.00", text(statistics, R.id.tv_money));
        ListView list = statistics.findViewById(R.id.mListView);
        // getChildCount counts only laid-out rows, so the test waits for both before it clicks the
        // second one. The detail screen then asks for that row's period.
        Host.waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        CourseStatisticsDetailActivity detail = next(statistics, CourseStatisticsDetailActivity.class);
        assertEquals("900元", text(detail, R.id.mTextView2));
        Host.waitFor(() -> sent("attendClassDetailsDown", "time=2026-11"));
        ListView lessons = detail.findViewById(R.id.mListView);
        Host.waitFor(() -> lessons.getChildCount() == 1);
        assertEquals("李明", text(lessons.getChildAt(0), R.id.mTextView2_5));
    }

    @Test
    public void setsThePriceTiersAccepted() {
        WalletOfCoachActivity wallet = wallet();
        click(wallet, R.id.ll_priceSet);
        PriceSettingsActivity prices = next(wallet, PriceSettingsActivity.class);
        // The first tier's toggle turns selected only once the current settings have loaded, so
        // the clicks below wait for it.
        Host.waitFor(() -> prices.findViewById(R.id.mImageView1).isSelected());
        assertTrue(text(prices, R.id.tv_tip).startsWith("价格设置说明"));
        assertFalse(prices.findViewById(R.id.mImageView2).isSelected());
        click(prices, R.id.mImageView2);
        click(prices, R.id.mImageView3);
        click(prices, R.id.tv_submit);
        // Submitting sends the flags and closes the form; isFinishing is the sign that the answer
        // came back before the toast is read.
        Host.waitFor(prices::isFinishing);
        assertEquals("设置成功", toast());
        // Each tier goes out as its own flag, 1 or 0, after the start state and the two toggles.
        assertTrue(sent("updateCoursePrice", "seniorPriceFlag=1", "starPriceFlag=0", "advancedPriceFlag=1", "tutorPriceFlag=0"));
    }

    /**
     * The registered coach's wallet, as the wallet row of NewMineFragment opens it (the main screen
     * hosts MineFragment, which has no wallet row, for role 7).
     */
    static WalletOfCoachActivity wallet() {
        Screens.forget();
        Host.main("13800000007", "7");
        // setupActivity runs the screen through create, start and resume directly after the role 7
        // login, because no tap path reaches it for that role.
        return Robolectric.setupActivity(WalletOfCoachActivity.class);
    }
}

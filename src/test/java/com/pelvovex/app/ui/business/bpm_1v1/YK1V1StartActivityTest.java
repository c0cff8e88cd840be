/*
 * Exercises the 1-to-1 private lesson booking end to end and lends its helpers to the other tests.
 * From the training tab, a booking moves through venue, time, course, coach, summary, order submit
 * and coupon pick. Each screen is reached through Host.next from the one before. ServerLog records
 * the requests so the test can check the parameters the server received. The static helpers find
 * the train home fragment, read a ListView row once its data has come, and tap ButterKnife-bound
 * views after clearing the click guards that static state carries over from earlier taps or tests.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragment;
import com.pelvovex.app.ui.business.exercise.ExerciseTrainHomeFragment;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YK1V1StartActivityTest {

    // booking a 1-to-1 private lesson, and the coupon pick as that booking uses it
    @Test
    public void booksVenueFirstPicksCouponAndPaysByBalance() {
        // App's static position is set before the flow starts, so the screens have a location to
        // send.
        App.latitude = "22.54";
        App.longitude = "113.95";
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000001", "2");
        // The 1v1 tile sits in the training home fragment nested inside the exercise tab.
        trainHome(main).getView().findViewById(R.id.sdv_1v1).performClick();
        YK1V1StartActivity start = next(main, YK1V1StartActivity.class);
        // Once its data has loaded, the start screen's label shows that the venue step comes
        // first.
        Host.waitFor(() -> "先选场馆".equals(text(start, R.id.mTextView1)));
        ((EditText) start.findViewById(R.id.mEditText)).setText("膝盖有旧伤");
        // The remark typed above comes back in createOrder as remarks.
        start.findViewById(R.id.cv_address).performClick();

        YKOneToOnePickAddressActivity address = next(start, YKOneToOnePickAddressActivity.class);
        // Tapping the select view of row 0 picks the first venue and moves on to the time step.
        row(address, R.id.mListView, 0).findViewById(R.id.tv_select).performClick();

        YKOneToOnePickTimeActivity time = next(address, YKOneToOnePickTimeActivity.class);
        // Reads row 0 of the day list only to wait until that list has loaded before the slots are
        // read.
        row(time, R.id.mListView, 0);
        ListView slots = time.findViewById(R.id.mListView2);
        Host.waitFor(() -> slots.getAdapter() != null);
        // Slot 0 is unavailable and only raises a toast; slot 1 is free and opens the course step.
        slots.performItemClick(null, 0, 0);
        assertEquals("当前时间不可用", toast());
        slots.performItemClick(null, 1, 1);

        YKOneToOnePickCourseActivity course = next(time, YKOneToOnePickCourseActivity.class);
        RecyclerView grid = course.findViewById(R.id.mRecyclerView);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The grid is not laid out under the test, so a holder for item 0 is created and bound by
        // hand to get a tappable view.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.mSimpleDraweeView).performClick();
        // Tapping a course opens a confirmation pop whose ensure button moves on.
        PopupWindow pop = Host.popup();
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();

        YKOneToOnePickCoachActivity coach = next(course, YKOneToOnePickCoachActivity.class);
        // Row 0's button picks the first coach.
        row(coach, R.id.mListView, 0).findViewById(R.id.tv_button).performClick();

        YK1V1FinishActivity finish = next(coach, YK1V1FinishActivity.class);
        // The summary echoes each choice: venue, slot time, course and coach.
        assertEquals("星河健身会所", text(finish, R.id.tv_address));
        assertEquals("10:00", text(finish, R.id.tv_time));
        assertEquals("胸背训练", text(finish, R.id.tv_course));
        assertEquals("王教练", text(finish, R.id.tv_coach));
        // Uses click rather than performClick because these views are ButterKnife-bound and may
        // still hold a guard from earlier taps.
        click(finish, R.id.tv_next);

        YK1v1OrderSubmitActivity submit = next(finish, YK1v1OrderSubmitActivity.class);
        // The balance of 500 covers the price of 200, so the balance line takes the whole 200.
        Host.waitFor(() -> "¥ 200.0".equals(text(submit, R.id.tv_coursePrice)) && "¥ 500.0".equals(text(submit, R.id.tv_balance)));
        assertEquals("-¥ 200.0", text(submit, R.id.tv_balance_pay));
        click(submit, R.id.ll_ticket);
        // The coupon screen is built by hand from the intent that submit started.
        Intent pick = shadowOf(submit).getNextStartedActivity();
        YK1v1SelectCouponActivity coupons = Robolectric.buildActivity(YK1v1SelectCouponActivity.class, pick).setup().get();
        ListView list = coupons.findViewById(R.id.mListView);
        // More than one coupon must be listed so that both taps below land on a row.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Tapping row 1 and then row 0 leaves the coupon with id 41 as the result.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        coupons.findViewById(R.id.tv_sure).performClick();
        assertEquals("41", shadowOf(coupons).getResultIntent().getStringExtra("couponId"));
        // The coupon screen is not stacked on submit, so its result is handed to submit by hand
        // under request code 10.
        shadowOf(submit).receiveResult(pick, 10, shadowOf(coupons).getResultIntent());

        click(submit, R.id.tv_submit);
        Host.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        YKPayOrderSuccessActivity done = next(submit, YKPayOrderSuccessActivity.class);
        assertEquals("9001", done.getIntent().getStringExtra("id"));
        // The order carries the coupon, payFlag 1, the remark and the slot picked on the time
        // step.
        assertTrue(log.has("createOrder", "couponId=41", "payFlag=1", "remarks=膝盖有旧伤", "time=2026-12-18 10:00"));
        // Paying is expected to finish the earlier booking screens.
        assertTrue(start.isFinishing() && address.isFinishing() && coach.isFinishing());
    }

    // the venue step narrows the venues to the areas picked in its filter pop
    @Test
    public void filtersVenuesByArea() {
        ServerLog log = ServerLog.start();
        Host.signIn("13800000001");
        // Clears any booking from an earlier test so the start screen starts afresh.
        YK1v1BpmController.getInstance().destroy();
        YK1V1StartActivity start = Robolectric.buildActivity(YK1V1StartActivity.class).setup().get();
        start.findViewById(R.id.cv_address).performClick();
        YKOneToOnePickAddressActivity address = next(start, YKOneToOnePickAddressActivity.class);
        address.findViewById(R.id.filter).performClick();
        View pop = Host.popup().getContentView();
        ListView scopes = pop.findViewById(R.id.mListView);
        Host.waitFor(() -> scopes.getAdapter() != null);
        // The first row of the filter pop holds a RecyclerView of areas; its item 0 is bound by
        // hand so it can be tapped.
        RecyclerView areas = scopes.getAdapter().getView(0, null, scopes).findViewById(R.id.mRecyclerView);
        RecyclerView.ViewHolder area = areas.getAdapter().createViewHolder(areas, 0);
        areas.getAdapter().bindViewHolder(area, 0);
        area.itemView.findViewById(R.id.tv_text).performClick();
        // tv_main confirms the pick and shows the chosen area on the venue screen.
        pop.findViewById(R.id.tv_main).performClick();
        assertEquals("南山区", text(address, R.id.tv_filter));
        // The venue request then carries the picked area id, followed by a comma.
        Host.waitFor(() -> log.has("toTeachVenue", "areaIds=440305,"));
    }

    // a tap on submit while the price is still on its way is let go
    @Test
    public void letsASubmitGoBeforeThePriceHasCome() {
        ServerLog log = ServerLog.start();
        Host.signIn("13800000001");
        // The screen is only created, started and resumed, and the tap comes before the price
        // request has answered.
        YK1v1OrderSubmitActivity submit = Robolectric.buildActivity(YK1v1OrderSubmitActivity.class).create().start().resume().get();
        click(submit, R.id.tv_submit);
        Host.waitFor(() -> "¥ 200.0".equals(text(submit, R.id.tv_coursePrice)));
        // Once the price arrives, no order has been sent for the early tap.
        assertFalse(log.has("createOrder"));
    }

    /**
     * Searches the child fragments of the exercise tab and fails the test with an AssertionError
     * when no training home is among them.
     */
    public static ExerciseTrainHomeFragment trainHome(MainActivity main) {
        ExerciseHomeFragment home = Host.tab(main, ExerciseHomeFragment.class);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ExerciseTrainHomeFragment) return (ExerciseTrainHomeFragment) f;
        }
        throw new AssertionError("no train home");
    }

    /** Row i of the list, once the server's page has come. */
    public static View row(Activity activity, int list, int i) {
        ListView view = activity.findViewById(list);
        // Waits until the adapter has a row at i, so callers can ask for a row before the server's
        // page has come.
        Host.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > i);
        ListAdapter adapter = view.getAdapter();
        // Builds a fresh row view with no recycled view, whose child listeners are those the
        // adapter sets in getView.
        return adapter.getView(i, null, view);
    }

    /**
     * Taps a view that a _ViewBinding wires. ButterKnife drops a tap until a runnable posted by the
     * last one has run on the main looper; a test's looper is cleared between tests, so the flag is
     * set back first and the looper is idled after. DoubleClickHelper's last accepted submit (a
     * static, possibly from the test before) is forgotten too.
     */
    public static void click(Activity activity, int id) {
        try {
            // The field is static, so null stands for the target object in the reflective set.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field last = com.pelvovex.app.listener.DoubleClickHelper.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Zero makes any click time count as far enough after the last one.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test here instead of silently skipping the reset.
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
        // Runs what the click posted, including ButterKnife's re-enable runnable, before the test
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

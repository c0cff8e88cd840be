/*
 * Covers the course tab and the lesson booking flow, reusing TrainFragmentTest's open, opens, pop,
 * popText and rows helpers. Tests sign in through Host.main, read the CourseFragment tab, and
 * start activities by hand from the intents Robolectric queues instead of launching. The coachList
 * helper takes a member from a lesson's detail through the time wheel to the coach list, where the
 * booking tests either pick a coach or use one-key booking. pickTomorrow serves both the member
 * and the coach paths and must run while the time wheel popup is showing.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.opens;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.pop;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.popText;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.rows;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.gym.GymChangeListActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.ui.business.order.WaitAcceptOrderActivity;
import com.pelvovex.app.widget.picker.address.MyWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    // a private-course member's course tab shows the gym, the progress and the lessons; a lesson opens its
    // detail; the gym can be switched.
    @Test
    public void showsMyCoursesAndOpensALesson() {
        MainActivity main = Host.main("13800000001", "2");
        View tab = Host.tab(main, CourseFragment.class).getView();
        // Waits until the progress reads 20% before reading the gym name and rank, so those reads
        // see the filled tab.
        Host.waitFor(() -> "20%".equals(text(tab, R.id.tv_progress)));
        assertEquals("燃力健身(国贸店)", text(tab, R.id.tv_gymName));
        assertEquals("No.3", text(tab, R.id.tv_rank));
        tab.findViewById(R.id.ll_rank).performClick();
        // opens checks the intent's target class; getNextStartedActivity also removes the intent
        // from the queue, so each later click's intent is the one read next.
        opens(RankListActivity.class, shadowOf(main).getNextStartedActivity());
        lesson(tab, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        opens(CourseDetailActivity.class, detail);
        // Position 1 is lesson 42 of student 1001, the same ids the booking helpers pass by hand.
        assertEquals("42", detail.getStringExtra("id"));
        assertEquals("1001", detail.getStringExtra("stuId"));
        lesson(tab, 3).performClick();
        // Position 3 is not bought, so instead of starting a detail it shows a tip popup.
        assertEquals("该课程尚未购买", popText(R.id.tv_tip));
        tab.findViewById(R.id.tv_change).performClick();
        // The gym switch is started for a result, so it is read from the for-result queue and
        // later answered with receiveResult.
        Intent change = shadowOf(main).getNextStartedActivityForResult().intent;
        opens(GymChangeListActivity.class, change);
        // Robolectric matches the answer to the started intent; 8 is passed as the result code,
        // and id 2 in the data must reach both App.gymId and the active gym of the user
        // GlobalManager holds.
        shadowOf(main).receiveResult(change, 8, new Intent().putExtra("id", "2"));
        assertEquals("2", App.gymId);
        assertEquals("2", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getActiveGymId());
    }

    // a member books a lesson's time and then a coach, who takes the order.
    @Test
    public void booksALessonWithACoach() {
        XueyuanYuekeActivity coaches = coachList();
        ListView list = coaches.findViewById(R.id.mListView);
        // The first coach row is built through the adapter outside the screen's list, yet its
        // button click still acts on the screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_button).performClick();
        assertEquals("确定要预约教练周教练为您上课吗?", popText(R.id.tv_tip));
        pop(R.id.tv_ensure).performClick();
        // The order screen starts later than the confirm, so the queue is polled with
        // peekNextStartedActivity, which leaves the intent for getNextStartedActivity.
        Host.waitFor(() -> shadowOf(coaches).peekNextStartedActivity() != null);
        Intent order = shadowOf(coaches).getNextStartedActivity();
        opens(OrderDetailActivity.class, order);
        assertEquals("8001", order.getStringExtra("id"));
        assertEquals("约课成功,教练已经接单", toast());
    }

    // one-key booking dispatches to all free coaches, and the screen then refuses a second one.
    @Test
    public void booksALessonByOneKeyOnce() {
        XueyuanYuekeActivity coaches = coachList();
        coaches.findViewById(R.id.tv_oneKey).performClick();
        pop(R.id.tv_ensure).performClick();
        Host.waitFor(() -> shadowOf(coaches).peekNextStartedActivity() != null);
        Intent wait = shadowOf(coaches).getNextStartedActivity();
        opens(WaitAcceptOrderActivity.class, wait);
        assertEquals("8002", wait.getStringExtra("id"));
        // A second one-key tap on the same screen is refused by a toast.
        coaches.findViewById(R.id.tv_oneKey).performClick();
        assertEquals("您已预约,请不要重复预约", toast());
    }

    // a coach books the lesson for the member after confirming.
    @Test
    public void coachBooksALessonForAMember() {
        // The coach account's sign-in makes the detail show the coach menu and hide the member's
        // take-class button.
        Host.main("13800000003", "4");
        // stuName supplies the member name that the confirmation tip repeats.
        Intent intent = new Intent().putExtra("id", "42").putExtra("stuId", "1001").putExtra("stuName", "林晓");
        CourseDetailActivity detail = open(CourseDetailActivity.class, intent);
        Host.waitFor(() -> "第2节".equals(text(detail, R.id.tv_title)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_coach_menu).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_take_class).getVisibility());
        detail.findViewById(R.id.tv_yuekeByCoach).performClick();
        // The coach path uses the same time wheel as the member path.
        pickTomorrow();
        assertEquals("将会对林晓会员进行约课,并生成订单,是否确认?", popText(R.id.tv_tip));
        pop(R.id.tv_ensure).performClick();
        // The detail finishes once the booking goes through, so the toast is read only after that.
        Host.waitFor(detail::isFinishing);
        assertEquals("约课成功!", toast());
    }

    /** The way to the coach list when booking a lesson: the lesson's detail, "上课", a time tomorrow. */
    private static XueyuanYuekeActivity coachList() {
        // The lesson detail is opened directly with lesson 42 and student 1001, after the same
        // member sign-in as the first test.
        Host.main("13800000001", "2");
        Intent intent = new Intent().putExtra("id", "42").putExtra("stuId", "1001");
        CourseDetailActivity detail = open(CourseDetailActivity.class, intent);
        // Waits for the lesson name, so the title and menu checks read filled data.
        Host.waitFor(() -> "稳定骨盆".equals(text(detail, R.id.tv_name)));
        assertEquals("第2节", text(detail, R.id.tv_title));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_coach_menu).getVisibility());
        detail.findViewById(R.id.tv_take_class).performClick();
        pickTomorrow();
        // After the time is picked, the detail starts the coach list with id 1 and a time ending
        // at 08:00:00, the hour pickTomorrow chose.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("id"));
        assertTrue(next.getStringExtra("time").endsWith(" 08:00:00"));
        XueyuanYuekeActivity coaches = open(XueyuanYuekeActivity.class, next);
        assertEquals("第2节", text(coaches, R.id.tv_title));
        // rows is called with the expected count 2 before the coach list is returned to the
        // booking tests.
        rows(coaches, 2);
        return coaches;
    }

    /** In the open time wheel: tomorrow, the first hour the gym opens (confirmed once the hours have come). */
    public static void pickTomorrow() {
        PopupWindow wheel = popup();
        ((MyWheelView) wheel.getContentView().findViewById(R.id.MyWheelView1)).setCurrentItem(1);
        // The confirm click is repeated on each poll, and the wait ends only when the popup has
        // closed, so a click made before the hours arrive is simply tried again.
        Host.waitFor(() -> {
            wheel.getContentView().findViewById(R.id.confirm_button).performClick();
            return !wheel.isShowing();
        });
    }

    /** The view of the lesson at this position in the first course package. */
    private static View lesson(View tab, int position) {
        // The tab's list holds course packages; row 0 is built through the adapter, and its
        // RecyclerView is the lesson grid.
        ListView packages = tab.findViewById(R.id.mListView);
        RecyclerView grid = packages.getAdapter().getView(0, null, packages).findViewById(R.id.mRecyclerView);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Creating and binding the holder by hand gives the lesson's view without the grid laying
        // out children; view type 0 is passed for every position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.myTextView);
    }
}

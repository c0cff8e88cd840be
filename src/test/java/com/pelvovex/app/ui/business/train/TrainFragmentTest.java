/*
 * Tests a member's training tab as user 13800000004 in role "3". It covers the gym header and
 * course lists, switching gyms through a result handed back to the main screen, browsing and
 * searching the gym's courses by group, and joining a course from its detail. It also holds the
 * helpers that TrainOrderActivityTest imports. open builds a screen from a recorded intent after
 * checking its target, opens checks that target, rows waits for a list to reach a row count, and
 * popText and pop read the last pop-up. Started screens never launch by themselves, so each test
 * turns the recorded intent into the next screen.
 */
package com.pelvovex.app.ui.business.train;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.course.RankListActivity;
import com.pelvovex.app.ui.business.gym.GymChangeListActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainFragmentTest {

    // a regular member's training tab shows the gym, its added and newest courses, and opens the rank.
    @Test
    public void showsMyGymsTrainingPage() {
        // trainTab returns only once the gym name has been bound.
        View tab = trainTab();
        assertEquals("燃力健身(国贸店)", text(tab, R.id.tv_gymName));
        assertEquals("60分钟", text(tab, R.id.tv_courseTime));
        assertEquals("未知距离", text(tab, R.id.tv_distance));
        // The gym's added courses list holds two rows.
        assertEquals(2, ((ListView) tab.findViewById(R.id.lv_course_add)).getAdapter().getCount());
        tab.findViewById(R.id.ll_rank).performClick();
        // The tab's view context is the MainActivity, which records the rank screen's intent.
        Intent rank = next(tab);
        opens(RankListActivity.class, rank);
        assertEquals("1", rank.getStringExtra("id"));
    }

    // switching the gym writes App.gymId and the user's ordinary gym, and reloads the gym.
    @Test
    public void switchesMyGym() {
        MainActivity main = Host.main("13800000004", "3");
        View tab = Host.tab(main, TrainFragment.class).getView();
        tab.findViewById(R.id.tv_change).performClick();
        // The change button starts for a result, so the intent is taken from the for-result queue
        // and the reply is delivered back to main.
        Intent change = shadowOf(main).getNextStartedActivityForResult().intent;
        opens(GymChangeListActivity.class, change);
        // Result code 8 with gym id 2 is handed back as the gym list's reply. Both the static
        // App.gymId and the stored user's ordinary gym must then be 2.
        shadowOf(main).receiveResult(change, 8, new Intent().putExtra("id", "2"));
        assertEquals("2", App.gymId);
        assertEquals("2", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getOrdinaryGymId());
    }

    // all the gym's courses by group: a group opens to its courses, a course to its detail; search by
    // name (not empty).
    @Test
    public void browsesAndSearchesAllCourses() {
        View tab = trainTab();
        tab.findViewById(R.id.tv_add).performClick();
        GymAllTrainActivity all = open(GymAllTrainActivity.class, next(tab));
        // The all-courses screen is used once it shows its two groups.
        ListView list = rows(all, 2);
        View group = list.getAdapter().getView(0, null, list);
        group.findViewById(R.id.ll_train).performClick();
        // Binding row 0 again with the clicked view as convertView shows the group's new state, in
        // which its inner course list must be visible.
        ListView courses = list.getAdapter().getView(0, group, list).findViewById(R.id.mListView);
        assertEquals(View.VISIBLE, courses.getVisibility());
        // Clicking the first inner course at position 0 must open course 21's detail for gym 1.
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Intent detail = shadowOf(all).getNextStartedActivity();
        opens(TrainDetailActivity.class, detail);
        assertEquals("21", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("gymId"));
        all.findViewById(R.id.iv_search).performClick();
        View pop = popup().getContentView();
        // Searching with the name field empty only toasts.
        pop.findViewById(R.id.iv_search).performClick();
        assertEquals("名字不能为空", toast());
        // ServerLog.after runs the block and returns the logged gymCourseMoreLists request. The
        // request must carry the typed name, and the pop-up must close afterwards.
        String log = ServerLog.after(() -> {
            ((MyEditText) pop.findViewById(R.id.met_name)).setText("臀腿");
            pop.findViewById(R.id.iv_search).performClick();
        }, "gymCourseMoreLists");
        assertTrue(log, log.contains("name=臀腿"));
        assertTrue(!popup().isShowing());
    }

    // a training course's detail; joining it adds it to my gym's courses.
    @Test
    public void joinsATrainingCourse() {
        View tab = trainTab();
        ListView newest = tab.findViewById(R.id.lv_course_new);
        // The newest-courses list loads separately from the gym name, so it is polled before it is
        // clicked.
        Host.waitFor(() -> newest.getAdapter() != null && newest.getAdapter().getCount() > 0);
        newest.performItemClick(newest.getAdapter().getView(0, null, newest), 0, 0);
        TrainDetailActivity detail = open(TrainDetailActivity.class, next(tab));
        Host.waitFor(() -> "核心力量训练".equals(text(detail, R.id.tv_title)));
        assertEquals("2节", text(detail, R.id.tv_course_num));
        assertEquals("50%", text(detail, R.id.tv_progress));
        detail.findViewById(R.id.tv_add).performClick();
        // Joining hides the join button once the reply arrives.
        Host.waitFor(() -> detail.findViewById(R.id.tv_add).getVisibility() == View.GONE);
    }

    /**
     * Opens the main screen as the member and returns the training tab's view after the gym name
     * is shown, so that callers read a loaded header.
     */
    private static View trainTab() {
        MainActivity main = Host.main("13800000004", "3");
        View tab = Host.tab(main, TrainFragment.class).getView();
        Host.waitFor(() -> "燃力健身(国贸店)".equals(text(tab, R.id.tv_gymName)));
        return tab;
    }

    /**
     * The view's context must be an Activity, or the cast fails. The method gives the intent that
     * screen started last and removes it from the queue.
     */
    static Intent next(View view) {
        Activity activity = (Activity) view.getContext();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen with this intent (which, when it names a screen, must name this one). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Only an intent that names a component is checked. An intent built with no component is
        // simply started as the given class.
        if (intent.getComponent() != null) opens(screen, intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * This needs an explicit intent, because getComponent() is read without a null check.
     */
    public static void opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Waits until the list shows this many rows. */
    public static void rows(ListView list, int count) {
        // Polls for an exact count, so a list with more rows never matches.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** The screen's list (mListView), once it shows this many rows. */
    public static ListView rows(Activity screen, int count) {
        ListView list = screen.findViewById(R.id.mListView);
        rows(list, count);
        return list;
    }

    /**
     * Reads the text of the view with this id in the pop-up shown last.
     */
    public static String popText(int id) {
        return text(popup().getContentView(), id);
    }

    /** A view of the last pop-up shown. */
    public static <V extends View> V pop(int id) {
        return popup().getContentView().findViewById(id);
    }
}

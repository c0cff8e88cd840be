/*
 * Tests GroupCourseTableActivity as the coach account opens it from the mine tab, through the
 * table helper that the closed-course test also uses. It checks that the seven-day date strip sits
 * above the table view, and that a tap on the first block lists two courses in a popup, also after
 * zoomIn. Picking the second course must start PublishGroupCourseActivity with flag 1 and id 82.
 * The publish test goes through the checks made before a site is chosen, then picks a site through
 * GroupCourseAddressesActivity and returns it with result code 10. It expects the people screen to
 * receive that site's maximum of 30.
 */
package com.pelvovex.app.ui.business.groupCourse;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.tapBlock;
import static com.pelvovex.app.ui.business.member.Ui.zoomIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupCourseTableActivityTest {

    // the week's timetable from the mine tab, its seven dates above it; one tap on a cell lists its courses and opens one
    @Test
    public void opensTheWeekAndACourseOfACell() throws Exception {
        ServerLog log = ServerLog.start();
        GroupCourseTableActivity table = table();
        assertEquals(View.VISIBLE, table.findViewById(R.id.tv_publish_course).getVisibility());
        RecyclerView days = table.findViewById(R.id.mRecyclerView);
        // getChildCount counts only laid-out children, so 7 also shows that all seven dates fit on
        // screen at once.
        assertEquals(7, days.getChildCount());
        // A positive height and a bottom no lower than the table's top mean the strip is laid out
        // above the table, not over it.
        assertTrue(days.getHeight() > 0 && days.getBottom() <= table.findViewById(R.id.mGroupCourseTableView).getTop());
        // The private field "courses" is read by reflection as the sign that the week's courses
        // have arrived.
        Host.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(table, "courses") != null);
        tapBlock(table.findViewById(R.id.mGroupCourseTableView), 0);
        ListView courses = popup().getContentView().findViewById(R.id.mListView);
        assertEquals(2, courses.getAdapter().getCount());
        // Position 1 is the second course of the cell, whose id is 82.
        courses.performItemClick(null, 1, 1);
        PublishGroupCourseActivity course = next(table, PublishGroupCourseActivity.class);
        // Flag 1 opens an existing course, the same flag PublishGroupCourseActivityTest uses for
        // course 81.
        assertEquals(1, course.getIntent().getIntExtra("flag", 0));
        assertEquals("82", course.getIntent().getStringExtra("id"));
    }

    // the weekly timetable zoomed in: after a long press and two fingers spread the week, one tap on a cell still lists its courses
    @Test
    public void zoomedTapListsTheCoursesOfACell() throws Exception {
        GroupCourseTableActivity table = table();
        Host.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(table, "courses") != null);
        View week = table.findViewById(R.id.mGroupCourseTableView);
        zoomIn(week);
        tapBlock(week, 0);
        assertEquals(2, ((ListView) popup().getContentView().findViewById(R.id.mListView)).getAdapter().getCount());
    }

    // a registered coach publishes a new group course; its checks, then a site from the site picker and people
    @Test
    public void publishesANewCourseAfterItsChecks() {
        GroupCourseTableActivity table = table();
        table.findViewById(R.id.tv_publish_course).performClick();
        popup().getContentView().findViewById(R.id.rl_new).performClick();
        PublishGroupCourseActivity publish = next(table, PublishGroupCourseActivity.class);
        assertEquals("发布", text(publish, R.id.tv_mainColor));
        publish.findViewById(R.id.tv_mainColor).performClick();
        // With no times chosen, publishing is refused first with the time message.
        assertEquals("所选时间异常", toast());
        publish.findViewById(R.id.ll_number).performClick();
        // The people row needs a site first; the maximum it passes on comes from that site, as the
        // 30 below shows.
        assertEquals("需要先选择团课地址", toast());

        publish.findViewById(R.id.ll_address).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        GroupCourseAddressesActivity sites = Robolectric.buildActivity(GroupCourseAddressesActivity.class, pick).setup().get();
        GroupCourseAddressesActivityTest.pickFirst(sites);
        // Robolectric does not carry results between activities by itself, so receiveResult hands
        // the picker's result intent, with code 10, to the publish screen.
        shadowOf(publish).receiveResult(pick, 10, shadowOf(sites).getResultIntent());
        assertEquals("海岸健身馆团课室", text(publish, R.id.tv_address));
        publish.findViewById(R.id.ll_number).performClick();
        Intent people = shadowOf(publish).getNextStartedActivity();
        assertEquals(StudentNumberSettingActivity.class.getName(), people.getComponent().getClassName());
        // 30 is the picked site's maximum, passed on as maxNumber.
        assertEquals(30, people.getIntExtra("maxNumber", 0));
    }

    /** The timetable as the registered coach's mine tab opens it, once the week has come. */
    static GroupCourseTableActivity table() {
        MainActivity main = Host.main("13800000007", "7");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_tk).performClick();
        GroupCourseTableActivity table = next(main, GroupCourseTableActivity.class);
        // The week counts as loaded once no dialog is showing, so callers never read the table
        // before its data has come.
        Host.waitFor(() -> !isLoading(table));
        return table;
    }

    private static boolean isLoading(GroupCourseTableActivity table) {
        // Takes the latest dialog Robolectric recorded; a missing or dismissed dialog counts as
        // not loading.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }
}

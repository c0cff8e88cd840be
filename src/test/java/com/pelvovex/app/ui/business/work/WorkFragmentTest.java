/*
 * Drives the coach's work screens through their real views under Robolectric: the weekly timetable
 * reached from the mine tab, the day list with its profile link and name search, and booking a
 * lesson for students. Each test starts from a MainActivity that Host.main signs in, clicks views
 * by id, and then checks the Intent of the next started activity, a toast text, or a request
 * recorded by ServerLog. The shared week() helper waits until the fragment's orders field is
 * filled, so the timetable tests tap only after order data has arrived.
 */
package com.pelvovex.app.ui.business.work;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.picker.address.MyWheelView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RobolectricTestRunner supplies a simulated Android framework, so activities, fragments and
 * popups run in the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    // the coach's mine tab opens the week; one tap on a lesson in the table opens its order
    @Test
    public void weekAndOrder() throws Exception {
        WorkNewFragment week = week();
        tapBlock(week.getView().findViewById(R.id.mCourseTableView), 1);
        // getNextStartedActivity takes the Intent that the tap queued. Reading its id extra checks
        // that the order screen was asked for order 3002, not that the screen rendered.
        assertEquals("3002", shadowOf(week.getActivity()).getNextStartedActivity().getStringExtra("id"));
    }

    // the weekly appointments zoomed in: after a long press and two fingers spread the week, one tap on a lesson still opens its order
    @Test
    public void zoomedWeekAndOrder() throws Exception {
        WorkNewFragment week = week();
        View table = week.getView().findViewById(R.id.mCourseTableView);
        // Zooming first checks that the table's gesture handling still maps a later single tap to
        // the same lesson, because the assertion below expects the same order id as the unzoomed
        // test.
        zoomIn(table);
        tapBlock(table, 1);
        assertEquals("3002", shadowOf(week.getActivity()).getNextStartedActivity().getStringExtra("id"));
    }

    /** The coach's week, opened from the mine tab, once its orders have come. */
    private static WorkNewFragment week() {
        MainActivity main = Host.main("13800000003", "4");
        // Starting from MainActivity, instead of launching WorkActivity directly, exercises the
        // click path through the mine tab's ll_work row.
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_work).performClick();
        WorkActivity work = next(main, WorkActivity.class);
        // The week fragment is looked up by its id inside WorkActivity's fragment manager, not by
        // tag.
        WorkNewFragment week = (WorkNewFragment) work.getSupportFragmentManager().findFragmentById(R.id.fragment_work_new);
        // field reads the fragment's orders member by name. Polling until it is non-null keeps
        // callers from tapping the table before order data has loaded, when there would be no
        // lesson to hit.
        Host.waitFor(() -> field(week, "orders") != null);
        return week;
    }

    // the work tab lists the day; a student opens the profile; search by name (empty
    // refused); the order's work list for a time
    @Test
    public void dayAndSearch() {
        MainActivity main = Host.main("13800000007", "7");
        View tab = Host.tab(main, WorkFragment.class).getView();
        ListView list = rows(tab, 2);
        assertEquals("待接单", text(list.getChildAt(1), R.id.tv_orderType));
        // The tap goes to the first row's avatar, not the row itself, to open the member profile.
        // Its id extra 1001 identifies the student.
        list.getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("id"));
        tab.findViewById(R.id.iv_search).performClick();
        SearchWorkActivity search = next(main, SearchWorkActivity.class);
        // Searching before any name is typed is refused with a toast. The same search screen is
        // reused after typing, and the second tap is expected to fill its list.
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("检索名字不能为空", toast());
        ((MyEditText) search.findViewById(R.id.mMyEditText)).setText("林");
        search.findViewById(R.id.iv_search).performClick();
        rows(search, 2);
        // WorkManageActivity is built directly from an Intent that carries only a time extra, so
        // this checks that the screen lists that time's work on its own.
        rows(open(WorkManageActivity.class, new Intent().putExtra("time", "2026-12-17")), 2);
    }

    // booking for students: a day next year, the day's work, a time, a course, at least one
    // student
    @Test
    public void bookForStudents() {
        // ServerLog starts before any click, so it captures both the business-time request the
        // picker waits on and the booking request checked at the end.
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000007", "7");
        Host.tab(main, WorkFragment.class).getView().findViewById(R.id.tv_yuekeByCoach).performClick();
        MyWheelView year = popup().getContentView().findViewById(R.id.year_wheel);
        // Moving the year wheel one item forward puts the chosen day in the next year before the
        // popup's confirm button accepts it.
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(popup(), R.id.confirm_button);
        SearchWorkForYuekeActivity day = next(main, SearchWorkForYuekeActivity.class);
        rows(day, 2);
        day.findViewById(R.id.tv_pickTime).performClick();
        // The time popup is confirmed only after the getGymBusinessTime request has been logged.
        log.waitFor("api/user/mobile/getGymBusinessTime");
        tap(popup(), R.id.confirm_button);
        AllCourseListActivity courses = next(day, AllCourseListActivity.class);
        // The date extra handed to the course list is kept and later matched against the booking
        // request, which ties the picked time to what the server receives.
        String time = courses.getIntent().getStringExtra("date");
        rows(courses, 2).getChildAt(0).findViewById(R.id.tv_button).performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        // The first course's button starts the next screen with the chosen course as a
        // serializable MyCourseBO extra.
        assertEquals("增肌私教课", ((MyCourseBO) next.getSerializableExtra("MyCourseBO")).getName());
        // The student list is opened with that same Intent, so it sees the course extra.
        AllStudentListActivity students = open(AllStudentListActivity.class, next);
        ListView list = rows(students, 2);
        // Submitting with no student selected is refused with a toast. The booking goes through
        // only after a row's radio is tapped.
        students.findViewById(R.id.tv_addCourse).performClick();
        assertEquals("请选择至少一个学员", toast());
        list.getChildAt(1).findViewById(R.id.iv_radio).performClick();
        students.findViewById(R.id.tv_addCourse).performClick();
        // The student screen finishing is the sign that booking returned, so the toast is read
        // only after it.
        Host.waitFor(students::isFinishing);
        assertEquals("约课成功,等待学员抢课", toast());
        // The invite-students request is matched by path and by a date parameter equal to the date
        // kept earlier.
        assertTrue(log.has("api/order/mobile/generateInviteStusOrder", "date=" + time));
    }
}

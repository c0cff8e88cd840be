package com.pelvovex.app.ui.business.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.ui.business.member.MemberFragmentTest;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // J135: the coach's mine tab opens the week's appointments; a lesson in the table opens its order
    @Test
    public void showsTheWeekAndOpensAnOrder() {
        MainActivity main = Host.main("13800000003", "4");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_work).performClick();
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WorkNewFragment week = (WorkNewFragment) work.getSupportFragmentManager().findFragmentById(R.id.fragment_work_new);
        Host.waitFor(() -> field(week, "orders") != null);
        week.onCourseSelected(1); // as CourseTableView reports a tap on the second lesson
        Intent order = shadowOf(work).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3002", order.getStringExtra("id"));
    }

    // J136: the registered coach's work tab lists the day's lessons; a student opens the profile;
    // the search by name refuses an empty name; the order's work list for a time
    @Test
    public void listsTheDayAndSearchesByName() {
        MainActivity main = Host.main("13800000007", "7");
        WorkFragment tab = Host.tab(main, WorkFragment.class);
        ListView list = tab.getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        assertEquals("待接单", ((TextView) list.getChildAt(1).findViewById(R.id.tv_orderType)).getText().toString());
        list.getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("id"));

        tab.getView().findViewById(R.id.iv_search).performClick();
        SearchWorkActivity search = Robolectric.buildActivity(SearchWorkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("检索名字不能为空", MemberFragmentTest.toast());
        ((MyEditText) search.findViewById(R.id.mMyEditText)).setText("林");
        search.findViewById(R.id.iv_search).performClick();
        ListView found = search.findViewById(R.id.mListView);
        Host.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);

        WorkManageActivity manage = Robolectric.buildActivity(WorkManageActivity.class,
                new Intent().putExtra("time", "2026-12-17")).setup().get();
        ListView day = manage.findViewById(R.id.mListView);
        Host.waitFor(() -> day.getAdapter() != null && day.getAdapter().getCount() == 2);
    }

    // J137: the coach books a lesson for students: date, the day's work, a course, the students
    @Test
    public void booksALessonForStudents() {
        MainActivity main = Host.main("13800000007", "7");
        Host.tab(main, WorkFragment.class).getView().findViewById(R.id.tv_yuekeByCoach).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.confirm_button).performClick();
        SearchWorkForYuekeActivity day = Robolectric.buildActivity(SearchWorkForYuekeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lessons = day.findViewById(R.id.mListView);
        Host.waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2);

        // the course list as the day screen's time picker opens it
        AllCourseListActivity courses = Robolectric.buildActivity(AllCourseListActivity.class,
                new Intent().putExtra("date", "2026-12-20 10:30")).setup().get();
        ListView courseList = courses.findViewById(R.id.mListView);
        Host.waitFor(() -> courseList.getAdapter() != null && courseList.getAdapter().getCount() == 2);
        shadowOf(courseList).populateItems();
        courseList.getChildAt(0).findViewById(R.id.tv_button).performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals("增肌私教课", ((MyCourseBO) next.getSerializableExtra("MyCourseBO")).getName());
        AllStudentListActivity students = Robolectric.buildActivity(AllStudentListActivity.class, next).setup().get();
        assertEquals("预约课程:增肌私教课", ((TextView) students.findViewById(R.id.tv_name)).getText().toString());
        ListView studentList = students.findViewById(R.id.mListView);
        Host.waitFor(() -> studentList.getAdapter() != null && studentList.getAdapter().getCount() == 2);
        students.findViewById(R.id.tv_addCourse).performClick();
        assertEquals("请选择至少一个学员", MemberFragmentTest.toast());
        shadowOf(studentList).populateItems();
        studentList.getChildAt(1).findViewById(R.id.iv_radio).performClick();
        students.findViewById(R.id.tv_addCourse).performClick();
        Host.waitFor(students::isFinishing);
        assertEquals("约课成功,等待学员抢课", MemberFragmentTest.toast());
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

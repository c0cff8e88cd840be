package com.pelvovex.app.ui.business.mine.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.MineFragment;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.ui.business.mine.ServerLog;
import com.pelvovex.app.widget.CustomProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupCourseTypeAvailableActivityTest {

    /** A save reloads the list behind a loading box, which must not outlive the test. */
    @After
    public void closeLoading() {
        CustomProgressDialog.stopLoading();
    }

    /** The screen a row of a registered coach's profile editor opens. */
    static <T extends BaseActivity> T open(int row, Class<T> type) {
        MainActivity main = Host.main("13800000007", "7");
        UserInfoSettingActivity editor = UserInfoSettingActivityTest.editor(main, Host.tab(main, MineFragment.class).getView());
        assertEquals(View.VISIBLE, editor.findViewById(row).getVisibility());
        editor.findViewById(row).performClick();
        return Robolectric.buildActivity(type, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    // J61: private courses I teach: added through the pop, deleted by the mark (which goes to the
    // group-course call, as the code has it).
    @Test
    public void setsPrivateCoursesITeach() {
        try (ServerLog log = new ServerLog()) {
            GroupCourseTypeAvailableActivity courses = open(R.id.ll_privateCourseAvailableType, GroupCourseTypeAvailableActivity.class);
            assertEquals("可上私教课程", Screens.text(courses.getWindow().getDecorView(), R.id.tv_title));
            ListView list = courses.findViewById(R.id.mListView);
            Screens.label(list, 0).findViewById(R.id.iv_close).performClick();
            Host.waitFor(() -> log.request("api/user/mobile/updateCourse") != null);
            assertTrue(log.request("api/user/mobile/updateCourse").contains("courseId=11"));

            courses.findViewById(R.id.tv_edit).performClick();
            View pop = Screens.pop().getContentView();
            assertEquals("私教课程(可多选)", Screens.text(pop, R.id.tv_title));
            Screens.label(pop.findViewById(R.id.mListView), 1).findViewById(R.id.tv_text).performClick();
            pop.findViewById(R.id.tv_main).performClick();
            Host.waitFor(() -> log.request("api/user/mobile/updatePtCourse") != null);
            assertTrue(log.request("api/user/mobile/updatePtCourse").contains("courseId=11,12,"));
        }
    }

    // J62: group courses I teach, added through the pop.
    @Test
    public void setsGroupCoursesITeach() {
        try (ServerLog log = new ServerLog()) {
            GroupCourseTypeAvailableActivity courses = open(R.id.ll_groupCourseAvailableType, GroupCourseTypeAvailableActivity.class);
            assertEquals("团课可上课程", Screens.text(courses.getWindow().getDecorView(), R.id.tv_title));
            courses.findViewById(R.id.tv_edit).performClick();
            View pop = Screens.pop().getContentView();
            assertEquals("团课选择(可多选)", Screens.text(pop, R.id.tv_title));
            Screens.label(pop.findViewById(R.id.mListView), 1).findViewById(R.id.tv_text).performClick();
            pop.findViewById(R.id.tv_main).performClick();
            Host.waitFor(() -> log.request("api/user/mobile/updateCourse") != null);
            String sent = log.request("api/user/mobile/updateCourse");
            assertTrue(sent, sent.contains("flag=2") && sent.contains("courseId=21,22,"));
        }
    }

    // J63: districts where I teach group courses: one deleted, one added.
    @Test
    public void setsAreasITeachIn() {
        try (ServerLog log = new ServerLog()) {
            GroupCourseAreaAvailableActivity areas = open(R.id.ll_groupCourseAvailableArea, GroupCourseAreaAvailableActivity.class);
            assertEquals("团课可上课地区", Screens.text(areas.getWindow().getDecorView(), R.id.tv_title));
            Screens.label(areas.findViewById(R.id.mListView), 0).findViewById(R.id.iv_close).performClick();
            Host.waitFor(() -> log.request("api/user/mobile/updateDistrict") != null);
            assertTrue(log.request("api/user/mobile/updateDistrict").contains("district=310104"));

            areas.findViewById(R.id.tv_edit).performClick();
            View pop = Screens.pop().getContentView();
            Screens.label(pop.findViewById(R.id.mListView), 2).findViewById(R.id.tv_text).performClick();
            pop.findViewById(R.id.tv_main).performClick();
            Host.waitFor(() -> log.request("api/user/mobile/updateDistrict").contains("flag=2"));
            assertTrue(log.request("api/user/mobile/updateDistrict").contains("district=310104,310106,"));
        }
    }
}

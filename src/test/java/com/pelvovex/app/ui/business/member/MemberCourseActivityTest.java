package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberCourseActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K8: a student's 约课 button opens the lesson plan: progress, activation, packages; then the
    // finished lessons
    @Test
    public void showsLessonPlanAndFinishedLessons() {
        MainActivity main = Host.main("13800000003", "4");
        ListView students = Host.tab(main, MemberFragment.class).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() > 0);
        shadowOf(students).populateItems();
        students.getChildAt(0).findViewById(R.id.tv_button_white).performClick();
        MemberCourseActivity plan = Robolectric.buildActivity(MemberCourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView packages = plan.findViewById(R.id.mListView);
        Host.waitFor(() -> packages.getAdapter() != null);
        assertEquals("已上2节课,剩余8节", text(plan, R.id.tv_tip));
        assertEquals("未激活", text(plan, R.id.tv_status));
        shadowOf(packages).populateItems();
        assertEquals("增肌私教课", ((TextView) packages.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        plan.findViewById(R.id.tv_finished).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals("1001", next.getStringExtra("id"));
        MemberFinishedCoursesActivity finished = Robolectric.buildActivity(MemberFinishedCoursesActivity.class, next).setup().get();
        ListView done = finished.findViewById(R.id.mListView);
        Host.waitFor(() -> done.getAdapter() != null && done.getAdapter().getCount() == 1);
        assertEquals("已完结课程", text(finished, R.id.tv_title));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

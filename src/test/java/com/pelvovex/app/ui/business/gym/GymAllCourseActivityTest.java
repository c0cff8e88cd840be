/*
 * Checks the course list of one gym under Robolectric. A signed-in member opens it with gymId "1",
 * and the test waits for its one course row. Tapping that row must start the course detail page
 * with course id "21". The search popup must then send the typed name with the gym course list
 * request.
 */
package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GymAllCourseActivityTest {

    // all courses of a gym (nothing starts it; opened with the gymId its caller would send): a gym's courses, searched by name; a course opens
    @Test
    public void listsAndSearchesGymCourses() {
        Host.signIn("13800000004");
        // Nothing starts this screen in the flow under test, so the test builds the intent itself
        // and passes the gymId extra as the screen's only input.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GymAllCourseActivity.class).putExtra("gymId", "1");
        GymAllCourseActivity courses = Robolectric.buildActivity(GymAllCourseActivity.class, start).setup().get();
        ListView list = courses.findViewById(R.id.mListView);
        // The list fills asynchronously, so the test waits before clicking; it expects exactly one
        // course for gym 1.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // No row view is passed, only position 0 and id 0, so the click goes straight to the
        // list's item listener.
        list.performItemClick(null, 0, 0);
        Intent course = shadowOf(courses).getNextStartedActivity();
        assertEquals(TrainDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("21", course.getStringExtra("id"));

        courses.findViewById(R.id.iv_search).performClick();
        View pop = Host.popup().getContentView();
        ((MyEditText) pop.findViewById(R.id.met_name)).setText("单车");
        // ServerLog.after runs the click and returns the logged gymCourseList request, which the
        // next line searches for the name parameter.
        String log = ServerLog.after(() -> pop.findViewById(R.id.iv_search).performClick(), "api/gym/gymCourseList");
        assertTrue(log.contains("name=单车"));
    }
}

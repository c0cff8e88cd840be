/*
 * Walks from the exercise tab to the list of all group courses. The host location is set first,
 * the main screen opens, and the intent queued by the exercise fragment's more link builds the
 * list screen. The test checks the second course row and the screen its image opens. It then
 * filters by the second course type in the popup and reads the toDayList request that this sends.
 */
package com.pelvovex.app.ui.business.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseAllGroupCourseActivityTest {

    // from the exercise tab, all group courses near the host's location, filtered by a type; a course opens
    @Test
    public void listsGroupCoursesByType() {
        // The location is set before Host.main, so requests made while the screens load can use
        // it.
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        // The tab content lives in ExerciseFragment's first child fragment, not in the fragment's
        // own view.
        View tab = Host.tab(main, ExerciseFragment.class).getChildFragmentManager().getFragments().get(0).getView();
        tab.findViewById(R.id.tv_group_course_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ExerciseAllGroupCourseActivity all = Robolectric.buildActivity(ExerciseAllGroupCourseActivity.class, intent).setup().get();
        ListView courses = all.findViewById(R.id.mListView);
        // The list's adapter arrives later, so the wait needs it to be set and to hold exactly 2
        // courses.
        Host.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 2);
        View row = courses.getAdapter().getView(1, null, courses);
        // Row 1 shows 免费 as its price instead of a number.
        assertEquals("免费", ((TextView) row.findViewById(R.id.tv_coursePrice)).getText().toString());
        row.findViewById(R.id.mSimpleDraweeView).performClick();
        Intent course = shadowOf(all).getNextStartedActivity();
        // Clicking that row's image starts PublishGroupCourseActivity for course 602.
        assertEquals(PublishGroupCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("602", course.getStringExtra("id"));

        all.findViewById(R.id.tv_choose).performClick();
        View pop = Host.popup().getContentView();
        RecyclerView types = pop.findViewById(R.id.mRecyclerView);
        // The type list fills after the popup opens, so the wait needs 3 laid-out children before
        // child 1 is tapped.
        Host.waitFor(() -> types.getAdapter() != null && types.getChildCount() == 3);
        types.getChildAt(1).findViewById(R.id.tv_text).performClick();
        // ServerLog.after runs the finish click and returns the logged toDayList request, which
        // must carry the chosen type as leagueTypeId=2.
        String log = ServerLog.after(() -> pop.findViewById(R.id.tv_finish).performClick(), "api/leaguelecture/mobile/toDayList");
        assertTrue(log.contains("leagueTypeId=2"));
    }
}

/*
 * Tests the gym tab of a member's main screen. The tab hosts a list of nearby gyms and a detail
 * view: a list tap switches the title and shows the detail area, and the convert button switches
 * back. The second test checks that choosing a gym asks for today's courses, in both the up and
 * down requests, with that gym's id.
 */
package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragmentTest;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GymFragmentTest {

    // the member's gym tab lists gyms near the host's location; a tap shows that gym, 切换列表 goes back
    @Test
    public void gymTabListsGymsAndShowsOne() {
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        // The gym tab and its inner list fragment are fetched separately; the title and the detail
        // area belong to the outer tab's view.
        View tab = Host.tab(main, GymFragment.class).getView();
        ListView gyms = Host.tab(main, GymListFragment.class).getView().findViewById(R.id.mListView);
        // The list fills after the location lookup; two nearby gyms are expected.
        Host.waitFor(() -> gyms.getAdapter() != null && gyms.getAdapter().getCount() == 2);
        gyms.performItemClick(null, 0, 0);
        TextView title = tab.findViewById(R.id.tv_title);
        assertEquals("健身房主页", title.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_detail).getVisibility());
        View detail = Host.tab(main, GymDetailFragment.class).getView();
        TextView name = detail.findViewById(R.id.tv_gym_name);
        // The detail fragment loads its gym asynchronously, so the name is awaited before the
        // distance is checked.
        Host.waitFor(() -> "燃力健身中心".equals(name.getText().toString()));
        assertEquals("1.5km", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());

        // tv_convert goes back to the list: the title changes back and the detail area is hidden
        // again.
        tab.findViewById(R.id.tv_convert).performClick();
        assertEquals("附近健身房", title.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_detail).getVisibility());
    }

    // the chosen gym's today courses are asked for that gym, also when the location came first
    @Test
    public void asksTodayCoursesOfTheChosenGym() {
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        ListView gyms = Host.tab(main, GymListFragment.class).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> gyms.getAdapter() != null && gyms.getAdapter().getCount() == 2);
        // The log starts only after the list has loaded, so the today-course requests it sees come
        // from the click.
        ServerLog log = ServerLog.start();
        gyms.performItemClick(null, 0, 0);
        // Both today requests must name gym 1, the first row's gym.
        log.waitFor("toDayListUp", "gymId=1");
        log.waitFor("toDayListDown", "gymId=1");
    }
}

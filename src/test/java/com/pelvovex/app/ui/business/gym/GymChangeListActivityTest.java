/*
 * Tests the screen that switches a member's active gym. The first test follows the app's own path:
 * it sets a host location and opens the main screen. The exercise tab's change button then starts
 * an intent, which the test uses to build the list, and the picked row's result goes back to the
 * main activity, which must set App.gymId. The second test enters a search name before any
 * location exists, then supplies one and waits for the gym list request carrying that name.
 */
package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.exercise.ExerciseFragment;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragmentTest;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivityTest;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GymChangeListActivityTest {

    // from the exercise tab the member switches to another gym, which becomes the active gym;
    // a name search with no name is refused
    @Test
    public void switchesTheActiveGym() {
        // The location is set before the main screen is built, so the tab and the list opened from
        // it start with coordinates.
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        View tab = Host.tab(main, ExerciseFragment.class).getChildFragmentManager().getFragments().get(0).getView();
        tab.findViewById(R.id.tv_change).performClick();
        // This started intent is used twice: to build the list screen and, later, as the request
        // handed back to receiveResult.
        Intent request = shadowOf(main).getNextStartedActivity();
        GymChangeListActivity change = Robolectric.buildActivity(GymChangeListActivity.class, request).setup().get();
        ListView gyms = change.findViewById(R.id.mListView);
        // Two gyms are expected near this location; row 1 below is the second.
        Host.waitFor(() -> gyms.getAdapter() != null && gyms.getAdapter().getCount() == 2);

        change.findViewById(R.id.iv_search).performClick();
        View pop = Host.popup().getContentView();
        // The popup's name field is left empty, so the toast read from its custom tv_toast view
        // must be the empty-name refusal.
        pop.findViewById(R.id.iv_search).performClick();
        assertEquals("名字不能为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());

        // Picking row 1 sets result code 8. Robolectric does not route results between activities
        // built separately, so the result is passed to main by hand, and main then switches
        // App.gymId to "2".
        gyms.performItemClick(null, 1, 1);
        assertEquals(8, shadowOf(change).getResultCode());
        shadowOf(main).receiveResult(request, 8, shadowOf(change).getResultIntent());
        assertEquals("2", App.gymId);
    }

    // a name searched before the first fix is looked for once the fix has come
    @Test
    public void searchesBeforeTheFirstFix() {
        // The log starts before sign-in and before the screen exists, so the request made after
        // the location arrives is in it.
        ServerLog log = ServerLog.start();
        Host.signIn("13800000004");
        GymChangeListActivity change = Robolectric.setupActivity(GymChangeListActivity.class);
        change.findViewById(R.id.iv_search).performClick();
        View pop = Host.popup().getContentView();
        ((MyEditText) pop.findViewById(R.id.met_name)).setText("燃力");
        pop.findViewById(R.id.iv_search).performClick();
        // The location is delivered only after the search was entered, so the name can reach a
        // myGymList request only once a location exists.
        Yk1v2HomeActivityTest.fix(39.9, 116.4);
        log.waitFor("myGymList", "name=燃力");
    }
}

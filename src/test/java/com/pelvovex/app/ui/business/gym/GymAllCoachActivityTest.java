/*
 * Opens GymDetailActivity for gym 1 as a member, then follows its all-coaches and all-students
 * rows through openAll. openAll checks the started intent's class and gymId, builds that screen
 * from it, checks the title, waits for one row and clicks it. The test then reads the next
 * activity started on the application to check the person's page and id: 1003 for the coach and
 * 1001 for the student.
 */
package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GymAllCoachActivityTest {

    /** Opens the screen the gym page's "all" row starts and waits for its list. */
    private static void openAll(GymDetailActivity gym, int row, Class<? extends Activity> type, String title) {
        gym.findViewById(row).performClick();
        Intent intent = shadowOf(gym).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("gymId"));
        // The built list screen is not returned; only its row click matters, and the intent that
        // click starts is read by the caller.
        Activity all = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(title, ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        ListView list = all.findViewById(R.id.mListView);
        // Exactly one row is expected, so the click at position 0 always hits that person.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The click's intent is left for the caller, since the expected id differs between coaches
        // and students.
        list.performItemClick(null, 0, 0);

    }

    // from a gym's page, all its coaches and all its students, each opening the person's page
    @Test
    public void gymPageListsAllCoachesAndStudents() {
        Host.signIn("13800000004");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GymDetailActivity.class).putExtra("id", "1");
        GymDetailActivity gym = Robolectric.buildActivity(GymDetailActivity.class, start).setup().get();
        TextView name = gym.findViewById(R.id.tv_gym_name);
        // Waits for the gym name before clicking the rows that open the full lists.
        Host.waitFor(() -> name.getText().length() > 0);

        openAll(gym, R.id.ll_coach_all, GymAllCoachActivity.class, "健身房教练");
        // The list screen built inside openAll is not held here, so the intent its click started
        // is read from the application.
        Intent coach = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatUserDetailActivity.class.getName(), coach.getComponent().getClassName());
        assertEquals("1003", coach.getStringExtra("id"));

        openAll(gym, R.id.ll_student_all, GymAllStudentActivity.class, "健身房学员");
        assertEquals("1001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }
}

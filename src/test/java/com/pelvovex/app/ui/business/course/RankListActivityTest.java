/*
 * Checks the leaderboard screen for gym 1: its two tabs, the first rows of the student and coach
 * lists held by its two fragments, and that tapping a student's avatar opens the user detail. A
 * second test starts ServerLog after setup and then rebuilds the screen with recreate. It waits
 * for the leaderboard request that the re-created screen sends.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.opens;
import static com.pelvovex.app.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

    // the gym's leaderboards of students and coaches; a row opens the user.
    @Test
    public void showsTheGymsLeaderboards() {
        Host.main("13800000001", "2");
        RankListActivity rank = open(RankListActivity.class, new Intent().putExtra("id", "1"));
        TabLayout tabs = rank.findViewById(R.id.mTabLayout);
        assertEquals("学员排行榜", tabs.getTabAt(0).getText().toString());
        assertEquals("教练排行榜", tabs.getTabAt(1).getText().toString());
        // Each list is reached through the fragment manager by index, 0 for students and 1 for
        // coaches, matching the tab order checked above.
        ListView students = rank.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView);
        // Each list's adapter is set and filled later, so the wait checks both for null and for a
        // count above 0.
        Host.waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() > 0);
        View first = students.getAdapter().getView(0, null, students);
        assertEquals("林晓", text(first, R.id.tv_name));
        assertEquals("No.1", text(first, R.id.tv_rank));
        // iv_sex is not selected for the first student but is selected for the first coach.
        assertFalse(first.findViewById(R.id.iv_sex).isSelected());
        ListView coaches = rank.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> coaches.getAdapter() != null && coaches.getAdapter().getCount() > 0);
        View coach = coaches.getAdapter().getView(0, null, coaches);
        assertEquals("周强", text(coach, R.id.tv_name));
        assertTrue(coach.findViewById(R.id.iv_sex).isSelected());
        // The avatar of the first student row starts the user detail with that student's id 1001.
        first.findViewById(R.id.mSimpleDraweeView).performClick();
        Intent user = shadowOf(rank).getNextStartedActivity();
        opens(ChatUserDetailActivity.class, user);
        assertEquals("1001", user.getStringExtra("id"));
    }

    // re-created (e.g. turned), the screen asks again for the same gym's students' leaderboard
    @Test
    public void keepsTheLeaderboardWhenRecreated() {
        Host.main("13800000001", "2");
        // setup() brings the screen to resumed, so its first load happens before the log starts.
        ActivityController<RankListActivity> rank = Robolectric.buildActivity(RankListActivity.class, new Intent().putExtra("id", "1")).setup();
        // Starting ServerLog only now keeps the first load's requests apart from those sent after
        // recreate.
        ServerLog log = ServerLog.start();
        rank.recreate();
        // log.waitFor waits until gymRank is sent with gymId 1 and userType 2.
        log.waitFor("gymRank", "gymId=1", "userType=2");
    }
}

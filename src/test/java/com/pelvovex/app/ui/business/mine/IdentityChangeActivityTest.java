package com.pelvovex.app.ui.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.work.WorkNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IdentityChangeActivityTest {

    // J37: a member who is also a coach switches to the coach role; the main screen then shows the
    // coach's tabs. Tapping the role in use does nothing.
    @Test
    public void switchesToTheCoachRole() {
        MainActivity main = Host.main("13800000005", "2");
        View mine = Host.tab(main, NewMineFragment.class).getView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_system).getVisibility());
        mine.findViewById(R.id.ll_system).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        IdentityChangeActivity roles = Robolectric.buildActivity(IdentityChangeActivity.class, next).setup().get();
        ListView list = roles.findViewById(R.id.mListView);
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        View member = list.getChildAt(0).findViewById(R.id.mIdentityView);
        View coach = list.getChildAt(1).findViewById(R.id.mIdentityView);
        assertEquals("私教会员", Screens.text(member, R.id.tv_type));
        assertEquals(View.VISIBLE, member.findViewById(R.id.tv_label).getVisibility());
        assertEquals("教练", Screens.text(coach, R.id.tv_type));

        member.performClick();
        assertFalse(roles.isFinishing());
        coach.performClick();
        assertTrue(roles.isFinishing());
        assertEquals("4", App.role_current);
        assertEquals("4", GlobalManager.getInstance().getAppSetting().getExitRoleType());
        // The role is posted 50 ms after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorkNewFragment));
    }
}

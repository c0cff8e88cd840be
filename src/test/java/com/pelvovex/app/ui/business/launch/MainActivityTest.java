/*
 * Tests MainActivity's start and its role handling. Without a stored user it must open login and
 * finish. With a user, it takes App.role_current and App.gymId from that user, and a RoleChangeMSG
 * either logs out (null role) or switches the gym to the new role's. Other tests check the home of
 * each role: the recommend request sent with the location, order search, a package's lesson grid,
 * the register-award dialog and the unread-count badge.
 */
package com.pelvovex.app.ui.business.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.RegisterRewardBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.ui.business.course.CourseTableByTypeActivity;
import com.pelvovex.app.ui.business.exercise.ExerciseFragment;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragmentTest;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.order.OrderFragment;
import com.pelvovex.app.ui.business.order.SearchOrderActivity;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.RedPointView;
import com.pelvovex.app.widget.dialog.RegisterAwardDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withoutStoredUserOpensLogin() {
        // A null user makes the stored user absent, which must send the activity to login.
        GlobalManager.getInstance().setUserInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Main finishes itself after starting login, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takesRoleAndGymFromUserAndLogsOutOnNullRole() {
        Host.signIn("13800000001");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(App.role_member, App.role_current);
        assertEquals("1", App.gymId);
        // A RoleChangeMSG with a null role clears the stored user and starts login again.
        EventBus.getDefault().post(new RoleChangeMSG(null));
        assertNull(GlobalManager.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A member who is also a coach switches from the member's role to the coach's: the gym is the
    // coach's (ordinaryGymId), no longer the member's (activeGymId)
    @Test
    public void roleChangeTakesTheNewRolesGym() {
        Host.main("13800000005", App.role_member);
        assertEquals("1", App.gymId);
        // The current role is set by hand before posting, so App and the message both name the
        // coach role when the subscriber runs.
        App.role_current = App.role_coach;
        EventBus.getDefault().post(new RoleChangeMSG(App.role_coach));
        // After the switch the gym comes from ordinaryGymId ("2") instead of activeGymId ("1").
        assertEquals("2", App.gymId);
    }

    // the registered user's home takes the host's location and asks for the 1v2 cover flow there
    @Test
    public void registeredUserHomeLocatesAndAsksFor1v2() {
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        // The log starts before main is built, because the recommend request goes out while the
        // home opens.
        ServerLog log = ServerLog.start();
        Host.main("13800000002", App.role_tourist);
        // The request must carry the coordinates given to hostLocation, under the parameter names
        // the endpoint uses.
        log.waitFor("oneVTwo/mobile/recommendList", "latitute=39.9", "longitute=116.4");
    }

    // the regular member's orders tab lists its orders, and its search sends the keyword
    @Test
    public void regularMemberListsAndSearchesOrders() {
        MainActivity main = Host.main("13800000004", App.role_member_normal);
        OrderFragment orders = Host.tab(main, OrderFragment.class);
        // The orders list sits in the first child fragment of the orders tab, which loads it
        // asynchronously.
        ListView list = orders.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        orders.getView().findViewById(R.id.iv_search).performClick();
        SearchOrderActivity search = Host.next(main, SearchOrderActivity.class);
        ((MyEditText) search.findViewById(R.id.mMyEditText)).setText("私教");
        String sent = ServerLog.after(() -> search.findViewById(R.id.iv_search).performClick(), "searchOrder");
        // The search request must carry the typed keyword and userType=3.
        assertTrue(sent.contains("keyword=私教") && sent.contains("userType=3"));
    }

    // the private-course member's exercise tab lists its packages; 节数 opens a package's lesson grid
    @Test
    public void memberOpensAPackagesLessonGrid() {
        MainActivity main = Host.main("13800000001", App.role_member);
        View dashboard = Host.tab(main, ExerciseFragment.class).getChildFragmentManager().getFragments().get(0).getView();
        ListView packages = dashboard.findViewById(R.id.lv_private_course);
        Host.waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getCount() > 0);
        // Only the row's course-number view opens the grid, so row 0 is built through the adapter
        // and that view is clicked.
        packages.getAdapter().getView(0, null, packages).findViewById(R.id.tv_courseNumber).performClick();
        CourseTableByTypeActivity grid = Host.next(main, CourseTableByTypeActivity.class);
        assertEquals("减脂私教10节", Host.text(grid, R.id.tv_title));
        // The grid for this package shows four items.
        assertEquals(4, ((RecyclerView) grid.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void showsRegisterAwards() {
        Host.signIn("13800000002");
        ArrayList<RegisterRewardBO> awards = new ArrayList<>();
        awards.add(new RegisterRewardBO());
        // One empty RegisterRewardBO in the awardList extra is enough for main to show the award
        // dialog.
        Intent intent = new Intent().putExtra("awardList", awards);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The dialog is found among all shown dialogs by type; it must also still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RegisterAwardDialog && d.isShowing()));
    }

    // The clock asks for the new comments and then the unread counts at once: the mine tab's badge
    // shows the unread ones, 1 + 2 + 3 + 1, for a registered coach no one has written to
    @Test
    public void badgesTakeTheUnreadCounts() {
        MainActivity main = Host.main("13800000007", App.role_register_coach);
        RedPointView badge = Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.iv_msg);
        // The badge text must reach "7", the sum 1 + 2 + 3 + 1 of the unread counts, so the test
        // waits until the asynchronous requests have filled it.
        Host.waitFor(() -> "7".equals(badge.tv_num.getText().toString()));
    }
}

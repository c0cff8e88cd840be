/*
 * Drives the main screen's exercise tab under Robolectric with a fixed host location. It checks
 * the tab's two tabs, the gym page's lists and the screens its taps start. Each test sets the
 * location through ExerciseHomeFragmentTest.hostLocation before opening MainActivity through Host,
 * then reads the child fragments of ExerciseFragment by position or by type. Launched screens are
 * read back from the shadow of MainActivity in the order they were started, and server calls are
 * checked through the request text ServerLog captures.
 */
package com.pelvovex.app.ui.business.exercise;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.TongCardBO;
import com.pelvovex.app.ui.business.gym.GymChangeListActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.TongCardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentTest {

    // the member's exercise tab shows 运动 and 通卡专区 (a gym is bound), the gym with its
    // distance and courses, a tap on 切换 opens the gym switch, and the pass-card zone opens a card
    @Test
    public void exerciseTabShowsGymCoursesAndPassCards() {
        // The location is set before MainActivity is built, so it is already in place when the tab
        // first loads.
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        ExerciseFragment exercise = Host.tab(main, ExerciseFragment.class);
        TabLayout tabs = exercise.getView().findViewById(R.id.mTabLayout);
        // The tabs are filled in after the tab loads, so the count is awaited rather than read at
        // once; exactly two must appear.
        Host.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("运动", tabs.getTabAt(0).getText());
        assertEquals("通卡专区", tabs.getTabAt(1).getText());

        // The test takes the first fragment the child manager holds as the gym page, so it relies
        // on the order in which the pages were added.
        List<Fragment> pages = exercise.getChildFragmentManager().getFragments();
        View gym = pages.get(0).getView();
        TextView distance = gym.findViewById(R.id.tv_distance);
        ListView recommended = gym.findViewById(R.id.lv_group_course);
        // Both a distance text ending in "m" and an adapter on the recommended list are required
        // before the gym name and the selected list are read.
        Host.waitFor(() -> distance.getText().toString().endsWith("m") && recommended.getAdapter() != null);
        assertEquals("燃力健身(国贸店)", ((TextView) gym.findViewById(R.id.tv_gymName)).getText().toString());
        ListView selected = gym.findViewById(R.id.lv_group_selected);
        assertEquals(2, selected.getAdapter().getCount());
        gym.findViewById(R.id.tv_change).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // card check below sees only the card's launch.
        assertEquals(GymChangeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tabs.getTabAt(1).select();
        // GoldCardFragment is looked up by type, not by index, once selecting the second tab has
        // put it among the child fragments.
        Host.waitFor(() -> exercise.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GoldCardFragment));
        ListView cards = exercise.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoldCardFragment).findFirst().get().getView().findViewById(R.id.mListView);
        Host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        // The row is built straight from the adapter with no view to reuse, so its button's click
        // listener runs without any layout pass.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_button).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(TongCardDetailActivity.class.getName(), card.getComponent().getClassName());
        // The card comes through as a Serializable extra under "data", and its name shows which
        // card row was tapped.
        assertEquals("全城通卡", ((TongCardBO) card.getSerializableExtra("data")).getName());
    }

    // on the gym dashboard a new course is added to my selected courses and a selected one removed
    @Test
    public void addsAndRemovesSelectedCourses() {
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        View gym = Host.tab(main, ExerciseFragment.class).getChildFragmentManager().getFragments().get(0).getView();
        ListView newest = gym.findViewById(R.id.lv_group_new);
        ListView selected = gym.findViewById(R.id.lv_group_selected);
        Host.waitFor(() -> newest.getAdapter() != null && newest.getAdapter().getCount() > 0 && selected.getAdapter() != null);
        // Position 1 of the newest list is used, and its button must still read 添加 before it is
        // tapped.
        TextView add = newest.getAdapter().getView(1, null, newest).findViewById(R.id.tv_add);
        assertEquals("添加", add.getText().toString());
        // The toast shadow is cleared before each tap, so getLatestToast turns non-null only from
        // that tap's answer; the delete below repeats the same reset.
        ShadowToast.reset();
        add.performClick();
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("添加成功", toast());
        ShadowToast.reset();
        selected.getAdapter().getView(0, null, selected).findViewById(R.id.ll_delete).performClick();
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除成功", toast());
    }

    // re-created (e.g. turned), the gym page still asks for the gym list (flag 1)
    @Test
    public void gymPageKeepsItsFlagWhenRecreated() {
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        ActivityController<MainActivity> main = Host.mainScreen("13800000004", "3");
        // recreate destroys the activity and builds it again from its saved state, as a rotation
        // would.
        main.recreate();
        ViewPager pager = Host.tab(main.get(), ExerciseFragment.class).getView().findViewById(R.id.mViewPager);
        // The gym-list request made after the pager switches to page 1 is captured as text.
        String gyms = ServerLog.after(() -> pager.setCurrentItem(1), "api/gym/gymList");
        // The captured request is also the failure message, so a failing run shows what was sent.
        assertFalse(gyms, gyms.contains("flag=0"));
    }
}

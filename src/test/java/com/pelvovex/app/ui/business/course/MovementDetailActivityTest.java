/*
 * Follows a lesson's movements to their instruction pages. The lesson detail is opened with
 * isOnlyForDetail, its groups list is read, and the movement helper taps a group's first movement
 * and returns the queued intent. Group 0's movement opens MovementDetailActivity, whose detail and
 * rule sections swap visibility when the rule tab is clicked. Group 1's movement opens
 * NewMovementDetailActivity, which shows a title and a group count.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.rows;
import static com.pelvovex.app.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovementDetailActivityTest {

    // a lesson's movement opens its instructions: detail and rule tabs, prepare/action image; one with an
    // animation opens the GIF page.
    @Test
    public void readsAMovementsInstructions() {
        Host.main("13800000001", "2");
        // With isOnlyForDetail true, the detail hides rl_bottom, as checked just below.
        Intent intent = new Intent().putExtra("id", "42").putExtra("isOnlyForDetail", true);
        CourseDetailActivity lesson = open(CourseDetailActivity.class, intent);
        ListView groups = rows(lesson, 2);
        assertEquals(View.GONE, lesson.findViewById(R.id.rl_bottom).getVisibility());

        MovementDetailActivity plain = open(MovementDetailActivity.class, movement(lesson, groups, 0));
        // The decor view is searched, so the prepare and remark texts are found anywhere in the
        // page's window.
        View page = plain.getWindow().getDecorView();
        assertEquals("仰卧，双脚与髋同宽。", text(page, R.id.tv_prepare));
        assertEquals("瑜伽垫", text(page, R.id.tv_remark));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.ll_detail).getVisibility());
        // The rule tab hides ll_detail and shows ll_rule.
        plain.findViewById(R.id.tv_rule).performClick();
        assertEquals(View.GONE, plain.findViewById(R.id.ll_detail).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.ll_rule).getVisibility());
        // Clicking iv_change leaves it selected.
        plain.findViewById(R.id.iv_change).performClick();
        assertTrue(plain.findViewById(R.id.iv_change).isSelected());

        // The same lesson screen is reused; the helper's getNextStartedActivity pops the first
        // intent, so this call reads only the second tap's intent.
        NewMovementDetailActivity animated = open(NewMovementDetailActivity.class, movement(lesson, groups, 1));
        assertEquals("死虫式", text(animated, R.id.tv_title));
        assertEquals("组数:3", text(animated, R.id.tv_groupNum));
    }

    /** Taps the first movement of this group and gives the screen it opens. */
    private static Intent movement(CourseDetailActivity lesson, ListView groups, int group) {
        // The nested movement list is built through the group adapter's getView and clicked there,
        // while the started intent is read from the lesson activity's queue.
        ListView movements = groups.getAdapter().getView(group, null, groups).findViewById(R.id.mListView);
        movements.performItemClick(movements.getAdapter().getView(0, null, movements), 0, 0);
        return shadowOf(lesson).getNextStartedActivity();
    }
}

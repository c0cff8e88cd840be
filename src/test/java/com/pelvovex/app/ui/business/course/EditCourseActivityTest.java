/*
 * Covers the coach's lesson editing. A @Before signs in the coach account for every test, and
 * editScreen reaches the edit screen from lesson 42's detail. One test edits the intro through a
 * popup and deletes a movement. The other walks the two-level movement catalogue, where each
 * MovementClassActivity finishes and queues the next screen, ending at MovementChooseActivity,
 * where the add is made.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.pop;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.rows;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditCourseActivityTest {

    @Before
    public void coach() {
        Host.main("13800000003", "4");
    }

    // a coach edits the lesson's intro (at most 20 characters) and deletes a movement.
    @Test
    public void editsTheIntroAndDeletesAMovement() {
        EditCourseActivity edit = editScreen();
        edit.findViewById(R.id.tv_edit).performClick();
        MyEditText intro = pop(R.id.mMyEditText);
        // A 25-character text is cut to 20, so the field enforces the intro's length limit.
        intro.setText("一二三四五六七八九十一二三四五六七八九十多出来的字");
        assertEquals(20, intro.getText().length());
        intro.setText("先激活核心再练臀腿");
        pop(R.id.tv_ensure).performClick();
        // The new intro appears only after the update, so it is waited for before the toast is
        // read.
        Host.waitFor(() -> "先激活核心再练臀腿".equals(text(edit, R.id.tv_introduce)));
        assertEquals("修改成功!", toast());
        ListView list = edit.findViewById(R.id.mListView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_delete).performClick();
        // Deleting row 0 must leave 1 of the 2 rows the edit screen was loaded with.
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功!", toast());
    }

    // adding movements from the catalogue's two levels; nothing chosen is refused.
    @Test
    public void addsMovementsFromTheCatalogue() {
        EditCourseActivity edit = editScreen();
        edit.findViewById(R.id.tv_add_motion).performClick();
        // Robolectric does not launch the catalogue, so each level is built from the intent the
        // previous screen queued.
        Activity parents = open(MovementClassActivity.class, shadowOf(edit).getNextStartedActivity());
        Intent second = pickFirst(parents);
        assertEquals("核心", second.getStringExtra("name"));
        // The second level's intent carries the combined name and lesson 42's courseId into the
        // choose screen.
        Intent choose = pickFirst(open(MovementClassActivity.class, second));
        assertEquals("核心-徒手", choose.getStringExtra("name"));
        assertEquals("42", choose.getStringExtra("courseId"));
        MovementChooseActivity movements = open(MovementChooseActivity.class, choose);
        ListView list = rows(movements, 2);
        movements.findViewById(R.id.tv_add).performClick();
        // Adding with nothing ticked is refused with a toast.
        assertEquals("请选择要添加的动作", toast());
        // Ticking row 1's radio then lets the add go through and finish the screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_radio).performClick();
        movements.findViewById(R.id.tv_add).performClick();
        Host.waitFor(movements::isFinishing);
        assertEquals("添加成功", toast());
    }

    /** The edit screen as the lesson detail's "编辑课程" opens it. */
    private static EditCourseActivity editScreen() {
        CourseDetailActivity detail = open(CourseDetailActivity.class, new Intent().putExtra("id", "42").putExtra("stuId", "1001"));
        Host.waitFor(() -> "第2节".equals(text(detail, R.id.tv_title)));
        detail.findViewById(R.id.tv_editCourse).performClick();
        EditCourseActivity edit = open(EditCourseActivity.class, shadowOf(detail).getNextStartedActivity());
        // rows is called with 2 on the movement list and the lesson name is waited for, so both
        // tests start from a loaded screen.
        ListView list = rows(edit, 2);
        Host.waitFor(() -> "第2节".equals(text(edit, R.id.tv_name)));
        return edit;
    }

    /** Taps the first catalogue row once the list has come and gives the screen it opens. */
    private static Intent pickFirst(Activity catalogue) {
        ListView list = rows(catalogue, 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Choosing a catalogue row must finish that level as well as start the next one.
        assertTrue(catalogue.isFinishing());
        return shadowOf(catalogue).getNextStartedActivity();
    }
}

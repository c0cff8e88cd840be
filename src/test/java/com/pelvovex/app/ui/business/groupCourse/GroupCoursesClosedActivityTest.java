/*
 * Follows the coach's timetable menu to GroupCoursesClosedActivity and taps the first closed
 * course's open-again button. It checks that the publish screen it starts has flag 2. Once the
 * course name has loaded, publishing must finish the screen with the success toast and leave an
 * insertleague request in the log.
 */
package com.pelvovex.app.ui.business.groupCourse;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.row;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.Host.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupCoursesClosedActivityTest {

    // closed group courses and publishing one again (flag 2): closed courses from the timetable's menu; one is published again
    @Test
    public void publishesAClosedCourseAgain() {
        ServerLog log = ServerLog.start();
        GroupCourseTableActivity table = GroupCourseTableActivityTest.table();
        table.findViewById(R.id.tv_publish_course).performClick();
        popup().getContentView().findViewById(R.id.rl_old).performClick();
        GroupCoursesClosedActivity closed = next(table, GroupCoursesClosedActivity.class);
        assertEquals("已关闭的团课", text(closed, R.id.tv_title));
        TextView again = row(closed, R.id.mListView, 0).findViewById(R.id.tv_open_again);
        again.performClick();

        PublishGroupCourseActivity publish = next(closed, PublishGroupCourseActivity.class);
        // Flag 2 opens the publish screen to publish a closed course again, where the timetable
        // uses 1 for an open one.
        assertEquals(2, publish.getIntent().getIntExtra("flag", 0));
        // Waiting for the name keeps the publish press from running before the closed course has
        // been read.
        Host.waitFor(() -> "燃脂操".equals(text(publish, R.id.et_courseName)));
        assertEquals("发布", text(publish, R.id.tv_mainColor));
        publish.findViewById(R.id.tv_mainColor).performClick();
        // The toast is checked only after the screen is finishing.
        Host.waitFor(publish::isFinishing);
        assertEquals("发布成功!", toast());
        assertTrue(log.has("insertleague"));
    }
}

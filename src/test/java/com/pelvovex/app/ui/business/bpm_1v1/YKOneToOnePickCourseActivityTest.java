/*
 * Opens the full course catalogue from the training tab, checks the first page and the search
 * request, then opens one course's detail. The catalogue requests go out with parentId 21, and a
 * search adds the typed name to them. Opening a course from here must not start a 1v1 booking.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.trainHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YKOneToOnePickCourseActivityTest {

    @Test
    public void browsesTheCatalogueSearchesAndOpensACourse() {
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000001", "2");
        trainHome(main).getView().findViewById(R.id.ll_course_all).performClick();
        YKOneToOnePickCourseActivity course = next(main, YKOneToOnePickCourseActivity.class);
        assertEquals("课程", text(course, R.id.tv_title));
        RecyclerView grid = course.findViewById(R.id.mRecyclerView);
        // The first page holds exactly two courses.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertTrue(log.has("selectCoursesRight", "parentId=21"));
        ((EditText) course.findViewById(R.id.mEditText)).setText("臀腿");
        // The search tap resends selectCoursesRight with the typed name next to the same parentId.
        course.findViewById(R.id.mTextView).performClick();
        Host.waitFor(() -> log.has("selectCoursesRight", "name=臀腿", "parentId=21"));

        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        // A holder of view type 0 is bound to position 1, the second course, whose detail opens
        // with id 32.
        grid.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.mSimpleDraweeView).performClick();
        CourseDetailOfHotelActivity detail = next(course, CourseDetailOfHotelActivity.class);
        assertEquals("32", detail.getIntent().getStringExtra("id"));
        // Browsing leaves the booking controller idle at -1.
        assertEquals(-1, YK1v1BpmController.index);
    }
}

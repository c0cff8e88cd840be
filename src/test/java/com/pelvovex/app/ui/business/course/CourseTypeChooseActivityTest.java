/*
 * Opens the course type list for order 8001 as the coach account and checks that the tapped type
 * goes back to the caller. Clicking row 1 must set result code 1 and put the chosen CourseTypeBO,
 * named 体态矫正课, in the result intent.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.bean.CourseTypeBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTypeChooseActivityTest {

    // the order remark's course type list; the chosen type goes back with result 1.
    @Test
    public void choosesACourseType() {
        Host.main("13800000003", "4");
        CourseTypeChooseActivity types = open(CourseTypeChooseActivity.class, new Intent().putExtra("orderId", "8001"));
        // rows is given the expected count 2 before a row is clicked.
        ListView list = rows(types, 2);
        // Clicks the second row through the ListView's item-click path, with a row view built by
        // the adapter.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(1, shadowOf(types).getResultCode());
        CourseTypeBO type = (CourseTypeBO) shadowOf(types).getResultIntent().getSerializableExtra("CourseTypeBO");
        assertEquals("体态矫正课", type.getName());
    }
}

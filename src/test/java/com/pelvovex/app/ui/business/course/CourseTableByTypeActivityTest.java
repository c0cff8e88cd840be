/*
 * Checks the lesson-grid screen for one course package. The test builds the package with Gson from
 * a JSON literal, passes it as the ParentCourse extra, then reads the title, the grid's item count
 * and one bound lesson cell, and follows the cell's click to the lesson detail.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.opens;
import static com.pelvovex.app.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MyParentCourseBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTableByTypeActivityTest {

    // a course package's lessons as a grid (the package as the private-course list sends it); a lesson
    // opens its detail.
    @Test
    public void showsAPackagesLessons() {
        Host.main("13800000001", "2");
        // Gson reads this literal leniently, so unquoted keys and single quotes are accepted; only
        // the package name and two lessons, 41 and 42 for user 1001, are given.
        MyParentCourseBO pack = new Gson().fromJson("{setMealName:'私教减脂套餐',userCourseList:["
                + "{id:'41',seq:'1',userId:'1001'},{id:'42',seq:'2',userId:'1001'}]}", MyParentCourseBO.class);
        CourseTableByTypeActivity table = open(CourseTableByTypeActivity.class, new Intent().putExtra("ParentCourse", pack));
        assertEquals("私教减脂套餐", text(table, R.id.tv_title));
        RecyclerView grid = table.findViewById(R.id.mRecyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The holder is created and bound by hand, so the cell can be read without the grid laying
        // it out.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, 1);
        // Lesson seq 2 at position 1 is shown as 第2节.
        assertEquals("第2节", text(holder.itemView, R.id.tv_text));
        holder.itemView.findViewById(R.id.myTextView).performClick();
        Intent detail = shadowOf(table).getNextStartedActivity();
        opens(CourseDetailActivity.class, detail);
        assertEquals("42", detail.getStringExtra("id"));
        // stuName 小林 is not in the JSON given, so the screen fills it from a source other than the
        // package.
        assertEquals("小林", detail.getStringExtra("stuName"));
    }
}

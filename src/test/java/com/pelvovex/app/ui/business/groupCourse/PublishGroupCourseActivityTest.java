/*
 * Opens course 81 in PublishGroupCourseActivity as different users and roles and checks what each
 * is offered. A regular member signs up free and the count rises by one. A registered user gets an
 * order and a pay popup. A signed-up member comments, and the coach closes the course with a
 * reason. open signs in and sets App.role_current before building the screen, keeping the
 * controller in a static field so the @After method can tear each screen down.
 */
package com.pelvovex.app.ui.business.groupCourse;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.Host.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.widget.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PublishGroupCourseActivityTest {
    /**
     * Static because open is static; each test's single open call sets it, and close ends it after
     * the test.
     */
    private static ActivityController<PublishGroupCourseActivity> screen;

    /** Closes the shared loading box and the screen, so that neither reaches into the next test. */
    @After
    public void close() {
        // Each test calls open exactly once, so this always tears down that test's screen.
        screen.pause().stop().destroy();
    }

    // a regular member reads course 81 and signs up free (2 of 5 member places taken)
    @Test
    public void aMemberSignsUpFree() {
        ServerLog log = ServerLog.start();
        PublishGroupCourseActivity course = open("13800000004", "3");
        assertEquals("免费", text(course, R.id.tv_white));
        // The count reads taken over total; signing up moves it from 2/20 to 3/20 below.
        assertEquals("已报名(2/20)", bottom(course, R.id.tv_yibaoming));
        course.findViewById(R.id.tv_mainColor).performClick();
        popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> "已报名(3/20)".equals(bottom(course, R.id.tv_yibaoming)));
        assertEquals("报名成功!", toast());
        // Once signed up, the member no longer sees the button row.
        assertEquals(View.GONE, course.findViewById(R.id.ll_button).getVisibility());
        assertTrue(log.has("insertapply", "81"));
    }

    // a registered user pays the price: an order, then the pay pop
    @Test
    public void aRegisteredUserGetsAnOrderToPay() {
        ServerLog log = ServerLog.start();
        PublishGroupCourseActivity course = open("13800000002", "1");
        assertEquals("49元", text(course, R.id.tv_white));
        course.findViewById(R.id.tv_mainColor).performClick();
        popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        // Waits until the current popup holds a pay button, then reads the amount from that popup.
        Host.waitFor(() -> popup().getContentView().findViewById(R.id.tv_pay) != null);
        assertEquals("需付:¥49", ((TextView) popup().getContentView().findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(log.has("leagueLectureOrder", "81"));
    }

    // comment on the course once signed up; a blank comment is refused
    @Test
    public void commentsOnTheCourse() {
        ServerLog log = ServerLog.start();
        PublishGroupCourseActivity course = open("13800000004", "3");
        View comment = course.findViewById(R.id.tv_comment_add);
        // The comment entry stays hidden until the member has signed up.
        assertEquals(View.GONE, comment.getVisibility());
        course.findViewById(R.id.tv_mainColor).performClick();
        popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> comment.getVisibility() == View.VISIBLE);
        comment.performClick();
        View pop = popup().getContentView();
        pop.findViewById(R.id.btn_im_send).performClick();
        assertEquals("评论不能为空", toast());
        ((EditText) pop.findViewById(R.id.et_im_input)).setText("周五见");
        pop.findViewById(R.id.btn_im_send).performClick();
        Host.waitFor(() -> log.has("insertleaguecomment", "周五见"));
        // The success toast is awaited after the request has been logged.
        Host.waitFor(() -> "评论成功!".equals(toast()));
    }

    // the coach closes the course with a reason
    @Test
    public void theCoachClosesTheCourse() {
        ServerLog log = ServerLog.start();
        PublishGroupCourseActivity course = open("13800000007", "7");
        assertEquals("关闭团课", text(course, R.id.tv_mainColor));
        course.findViewById(R.id.tv_mainColor).performClick();
        View pop = popup().getContentView();
        ((MyEditText) pop.findViewById(R.id.mMyEditText)).setText("场地维修");
        pop.findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(course::isFinishing);
        assertEquals("关闭成功!", toast());
        // The close request must carry both the course id and the typed reason.
        assertTrue(log.has("closeleague", "81", "场地维修"));
    }

    /** Course 81 as the timetable's pop opens it (flag 1, id), for this user in this role. */
    private static PublishGroupCourseActivity open(String phone, String role) {
        Host.signIn(phone);
        // App.role_current is a static field set directly, so it outlives the test; each open call
        // sets it again.
        App.role_current = role;
        // Flag 1 with id 81 is how the timetable's popup opens an existing course.
        Intent intent = new Intent().putExtra("flag", 1).putExtra("id", "81");
        screen = Robolectric.buildActivity(PublishGroupCourseActivity.class, intent).setup();
        PublishGroupCourseActivity course = screen.get();
        // The name shows the course has loaded, and the "已报名(" prefix shows the bottom part has
        // been filled; both are needed before a test acts.
        Host.waitFor(() -> "燃脂操".equals(text(course, R.id.et_courseName)) && bottom(course, R.id.tv_yibaoming).startsWith("已报名("));
        return course;
    }

    private static String bottom(PublishGroupCourseActivity course, int id) {
        // The id is looked up inside ll_bottom_part only, so a view with the same id elsewhere on
        // the screen is not read.
        return ((TextView) course.findViewById(R.id.ll_bottom_part).findViewById(id)).getText().toString();
    }
}

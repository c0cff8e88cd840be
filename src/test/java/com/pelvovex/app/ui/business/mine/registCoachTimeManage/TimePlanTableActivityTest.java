/*
 * Drives a registered coach's schedule screen under Robolectric. open() signs in through Host,
 * taps the schedule row of the mine tab and builds the table from the intent the main screen
 * started. A ServerLog started before the screen opens captures the requests the app sends, and
 * the tests read them back as text by path. Popups are reached through Host. The loading box is
 * closed after every test so it does not carry into the next one.
 */
package com.pelvovex.app.ui.business.mine.registCoachTimeManage;

import static com.pelvovex.app.ui.business.mine.Screens.tap;
import static com.pelvovex.app.ui.business.member.Ui.tapBlock;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.CustomProgressDialog;
import com.pelvovex.app.widget.picker.address.MyWheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimePlanTableActivityTest {

    @After
    public void closeLoading() {
        // The schedule screens show a static loading dialog while requests run; stopping it here
        // keeps one test's dialog from staying up during the next test.
        CustomProgressDialog.stopLoading();
    }

    /** A registered coach's schedule, opened from the mine tab's 档期 row. */
    static TimePlanTableActivity open() {
        MainActivity main = Host.main("13800000007", "7");
        NewMineFragment mine = Screens.newMineTab(main);
        mine.getView().findViewById(R.id.ll_work).performClick();
        // This consumes the intent the mine tab queued on the main activity, so a later
        // getNextStartedActivity on main returns only newer intents.
        return Robolectric.buildActivity(TimePlanTableActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    // the week's schedule of the chosen date; one tap opens a group course read-only, or a
    // busy slot for editing; another date is asked for.
    @Test
    public void showsMyWeeklySchedule() throws Exception {
        ServerLog log = ServerLog.start();
        TimePlanTableActivity table = open();
        // The expected date comes from the real clock in the screen's own format, so the check
        // holds whatever day the test runs.
        String today = CommonUtil.getDateByTimeMillis("yyyy/MM/dd", System.currentTimeMillis());
        assertEquals("当前选中时间:" + today, Host.text(table.getWindow().getDecorView(), R.id.tv_date));
        // The schedule list is fetched asynchronously, so the test polls the log for the request
        // before it checks the date parameter.
        Host.waitFor(() -> log.request("api/user/mobile/scheduleList") != null);
        assertTrue(log.request("api/user/mobile/scheduleList").contains("date=" + today));
        // Reads the private orders field by reflection because blocks can be tapped only after the
        // response has been parsed into it, and no view state shows that.
        Host.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(table, "orders") != null);

        // Block indexes follow the blocks the table lays out from the server fixture: block 0 is a
        // group course, opened read-only, and block 1 is a busy slot whose id is 42.
        tapBlock(table.findViewById(R.id.mCourseTableView), 0);
        Intent course = shadowOf(table).getNextStartedActivity();
        assertEquals(PublishGroupCourseActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getBooleanExtra("isOnlyRead", false));
        tapBlock(table.findViewById(R.id.mCourseTableView), 1);
        Intent slot = shadowOf(table).getNextStartedActivity();
        assertEquals(AddTimePlanActivity.class.getName(), slot.getComponent().getClassName());
        assertEquals("42", slot.getStringExtra("id"));

        table.findViewById(R.id.iv_date).performClick();
        Host.popup().getContentView().findViewById(R.id.confirm_button).performClick();
        // Confirming the date popup with its preset value sends the schedule request again; the
        // log joins requests to one path line by line, so two lines mean the reload happened.
        Host.waitFor(() -> log.request("api/user/mobile/scheduleList").split("\n").length == 2);
    }

    // a new busy slot needs its reason, date and times; it is saved with weekly repeat. A
    // slot opened from the table shows its details and is deleted.
    @Test
    public void addsAndDeletesABusySlot() {
        ServerLog log = ServerLog.start();
        TimePlanTableActivity table = open();
        table.findViewById(R.id.tv_addTimePlan).performClick();
        AddTimePlanActivity add = Robolectric.buildActivity(AddTimePlanActivity.class, shadowOf(table).getNextStartedActivity()).setup().get();
        View root = add.getWindow().getDecorView();
        tap(root.findViewById(R.id.tv_mainColor));
        // Saving with nothing filled in, and then with only the reason, gives the same prompt both
        // times, so the reason alone is not enough.
        assertEquals("请完善档期填写", toast());
        ((EditText) root.findViewById(R.id.et_reason)).setText("外出培训");
        tap(root.findViewById(R.id.tv_mainColor));
        assertEquals("请完善档期填写", toast());
        int[] rows = {R.id.ll_date, R.id.ll_start_time, R.id.ll_end_time};
        // Each row opens a popup picker, and confirming it unchanged takes the preset value; that
        // is why the saved date is read back from the form below and not fixed in the test.
        for (int row : rows) {
            tap(root.findViewById(row));
            Host.popup().getContentView().findViewById(R.id.confirm_button).performClick();
        }
        // Turns on weekly repeat, which the save request carries as weeklyRepetition=1.
        tap(root.findViewById(R.id.iv_repeat));
        tap(root.findViewById(R.id.tv_mainColor));
        Host.waitFor(add::isFinishing);
        assertTrue(Screens.toasts().contains("保存成功"));
        String date = Host.text(root, R.id.tv_date);
        String sent = log.request("api/user/mobile/addSchedule");
        // The start time is sent as the date, a space and then the time, so only that date prefix
        // is pinned.
        assertTrue(sent, sent.contains("restDate=" + date) && sent.contains("restStartTime=" + date + " ")
                && sent.contains("weeklyRepetition=1") && sent.contains("remarks=外出培训"));

        // Opens the form directly with the id extra that the table puts on a busy slot; with an id
        // the form loads that slot instead of starting empty.
        Intent edit = new Intent(table, AddTimePlanActivity.class).putExtra("id", "42");
        AddTimePlanActivity slot = Robolectric.buildActivity(AddTimePlanActivity.class, edit).setup().get();
        View form = slot.getWindow().getDecorView();
        Host.waitFor(() -> "外出培训".equals(Host.text(form, R.id.et_reason)));
        assertTrue(form.findViewById(R.id.iv_repeat).isSelected());
        // On a loaded slot the white button deletes it, and the delete request carries the slot's
        // id.
        tap(form.findViewById(R.id.tv_white));
        Host.waitFor(slot::isFinishing);
        assertTrue(Screens.toasts().contains("操作成功"));
        assertTrue(log.request("api/user/mobile/delSchedule").contains("id=42"));
    }

    // a busy slot can start on the hour
    @Test
    public void startsABusySlotOnTheHour() {
        TimePlanTableActivity table = open();
        table.findViewById(R.id.tv_addTimePlan).performClick();
        AddTimePlanActivity add = Robolectric.buildActivity(AddTimePlanActivity.class, shadowOf(table).getNextStartedActivity()).setup().get();
        View root = add.getWindow().getDecorView();
        tap(root.findViewById(R.id.ll_start_time));
        View picker = Host.popup().getContentView();
        ((MyWheelView) picker.findViewById(R.id.hour_wheel)).setCurrentItem(9);
        ((MyWheelView) picker.findViewById(R.id.minute_wheel)).setCurrentItem(0);
        picker.findViewById(R.id.confirm_button).performClick();
        assertEquals("9:0", Host.text(root, R.id.tv_start_time));
    }
}

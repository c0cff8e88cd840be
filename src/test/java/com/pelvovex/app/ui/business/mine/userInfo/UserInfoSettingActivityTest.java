/*
 * Tests the profile editor opened from the mine tab's avatar, and the screens its rows start, for
 * a member, a gym coach and a registered coach. editor() taps the avatar and builds the editor
 * from the intent queued on the main activity. open() signs in as the registered coach and does
 * the same for one editor row. Text fields are edited in EditTextActivity, whose result is handed
 * back by hand with receiveResult. ServerLog captures the requests so their parameters can be
 * checked as text, and Screens.label reaches one item view of a list.
 */
package com.pelvovex.app.ui.business.mine.userInfo;

import static com.pelvovex.app.ui.business.mine.Screens.label;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.CourseTypeForAvailableActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.widget.CustomProgressDialog;
import com.pelvovex.app.widget.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {

    /** A save reloads the list behind a loading box, which must not outlive the test. */
    @After
    public void closeLoading() {
        CustomProgressDialog.stopLoading();
    }

    /** The profile editor opened from the mine tab's avatar. */
    static UserInfoSettingActivity editor(MainActivity main, View mine) {
        // The click must come first, since it is what queues the intent that the build below
        // consumes.
        mine.findViewById(R.id.mSimpleDraweeView).performClick();
        return Robolectric.buildActivity(UserInfoSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The screen that this row of a registered coach's profile editor opens. */
    static <T extends Activity> T open(int row, Class<T> type) {
        // Each call signs in again and builds a new main screen and editor, so two calls in one
        // test give independent editors.
        MainActivity main = Host.main("13800000007", "7");
        UserInfoSettingActivity editor = editor(main, Host.tab(main, NewMineFragment.class).getView());
        editor.findViewById(row).performClick();
        return Robolectric.buildActivity(type, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    // a member edits nickname (not empty), real name, sex, birthday, avatar and intro, and saves.
    @Test
    public void editsMyProfile() {
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000001", "2");
        UserInfoSettingActivity editor = editor(main, Host.tab(main, NewMineFragment.class).getView());
        View root = editor.getWindow().getDecorView();
        // The real name comes from the signed-in fixture user.
        assertEquals("林晓", text(root, R.id.tv_realName));
        root.findViewById(R.id.ll_nick).performClick();
        // The nickname row starts the edit screen for a result; the returned record keeps the
        // intent so the result can be routed back to the editor.
        ShadowActivity.IntentForResult nick = shadowOf(editor).getNextStartedActivityForResult();
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, nick.intent).setup().get();
        assertEquals("设置昵称", text(edit.getWindow().getDecorView(), R.id.tv_title));
        // Saving an empty field is refused with a toast and returns no result.
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("输入不能为空", toast());
        ((MyEditText) edit.findViewById(R.id.mMyEditText)).setText("林林");
        edit.findViewById(R.id.tv_save).performClick();
        // Robolectric does not deliver results between separately built activities, so the edit
        // screen's result code and data are handed to the editor here; that is what updates the
        // nickname label.
        shadowOf(editor).receiveResult(nick.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("林林", text(root, R.id.tv_name));
        root.findViewById(R.id.ll_realName).performClick();
        ShadowActivity.IntentForResult real = shadowOf(editor).getNextStartedActivityForResult();
        edit = Robolectric.buildActivity(EditTextActivity.class, real.intent).setup().get();
        assertEquals("设置真实姓名", text(edit.getWindow().getDecorView(), R.id.tv_title));
        ((MyEditText) edit.findViewById(R.id.mMyEditText)).setText("林小晓");
        edit.findViewById(R.id.tv_save).performClick();
        shadowOf(editor).receiveResult(real.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("林小晓", text(root, R.id.tv_realName));

        root.findViewById(R.id.ll_sex).performClick();
        // The no option of the sex popup is the female choice, and the save request later sends it
        // as sex=0.
        Host.popup().getContentView().findViewById(R.id.rl_no).performClick();
        assertEquals("女", text(root, R.id.tv_sex));
        root.findViewById(R.id.ll_birth).performClick();
        Host.popup().getContentView().findViewById(R.id.confirm_button).performClick();
        // The birthday is the picker's preset and is shown as a four-digit year with unpadded
        // month and day, so only that shape is checked.
        assertTrue(text(root, R.id.tv_birth).matches("\\d{4}/\\d+/\\d+"));
        root.findViewById(R.id.ll_inbody).performClick();
        // The inbody row passes the user's id as a string extra; the fixture member's id is 1001.
        assertEquals("1001", shadowOf(editor).getNextStartedActivity().getStringExtra("userId"));
        root.findViewById(R.id.mSimpleDraweeView).performClick();
        // Picking a photo uploads it, and the editor keeps the URL the upload returns as the new
        // avatar; the save request is checked for that URL.
        Screens.pickPhoto();
        log.waitFor("api/user/upload");
        ((MyEditText) root.findViewById(R.id.mMyEditText)).setText("每周练三次");
        // Submit sends every edited field in one update request and closes the editor on success.
        root.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(editor::isFinishing);
        assertTrue(Screens.toasts().contains("修改成功!"));
        String sent = log.request("api/user/mobile/updateUser");
        assertTrue(sent, sent.contains("nickName=林林") && sent.contains("realName=林小晓") && sent.contains("sex=0") && sent.contains("intro=每周练三次")
                && sent.contains("headImgUrl=http://127.0.0.1/img/upload.jpg"));
    }

    // an edit left unsubmitted stays off the signed-in user that other screens show.
    @Test
    public void unsavedEditKeepsMyProfile() {
        MainActivity main = Host.main("13800000001", "2");
        Host.waitFor(() -> true);
        View root = editor(main, Host.tab(main, NewMineFragment.class).getView()).getWindow().getDecorView();
        root.findViewById(R.id.ll_sex).performClick();
        Host.popup().getContentView().findViewById(R.id.rl_no).performClick();
        assertEquals("女", text(root, R.id.tv_sex));
        // The global user still holds sex 1 after the popup choice, so the editor changes only
        // what it shows until it is submitted.
        assertEquals("1", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getSex());
    }

    // a gym coach ticks the course types taught; the editor closes on the way.
    @Test
    public void choosesCourseTypesITeach() {
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000003", "4");
        UserInfoSettingActivity editor = editor(main, Host.tab(main, NewMineFragment.class).getView());
        editor.findViewById(R.id.ll_courseTypeAvailable).performClick();
        // Opening the course types finishes the editor straight away.
        assertTrue(editor.isFinishing());
        CourseTypeForAvailableActivity types = Robolectric.buildActivity(CourseTypeForAvailableActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ListView list = types.findViewById(R.id.mListView);
        // The adapter is set only after the list arrives, so items can be clicked only after this.
        Host.waitFor(() -> list.getAdapter() != null);
        // Clicking item 1 ticks it next to the type already chosen, and the request then lists ids
        // 1 and 2, each followed by a comma.
        shadowOf(list).performItemClick(1);
        types.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(() -> log.request("api/user/mobile/updateCourseNumber") != null);
        Host.waitFor(() -> Screens.toasts().contains("提交成功!"));
        assertTrue(log.request("api/user/mobile/updateCourseNumber").contains("courseId=1,2,"));
    }

    // courses a registered coach teaches: private ones deleted by the mark (through
    // the group-course call, as the code has it) and added through the pop; group ones added.
    @Test
    public void setsCoursesITeach() {
        ServerLog log = ServerLog.start();
        GroupCourseTypeAvailableActivity courses = open(R.id.ll_privateCourseAvailableType, GroupCourseTypeAvailableActivity.class);
        assertEquals("可上私教课程", text(courses.getWindow().getDecorView(), R.id.tv_title));
        // The close mark on item 0 sends a course update at once, naming course 11.
        label(courses.findViewById(R.id.mListView), 0).findViewById(R.id.iv_close).performClick();
        Host.waitFor(() -> log.request("api/user/mobile/updateCourse") != null);
        assertTrue(log.request("api/user/mobile/updateCourse").contains("courseId=11"));
        courses.findViewById(R.id.tv_edit).performClick();
        View pop = Host.popup().getContentView();
        assertEquals("私教课程(可多选)", text(pop, R.id.tv_title));
        // In the popup, tapping the text of item 1 adds it to the chosen set, and the main button
        // saves the set as ids joined with a trailing comma.
        label(pop.findViewById(R.id.mListView), 1).findViewById(R.id.tv_text).performClick();
        pop.findViewById(R.id.tv_main).performClick();
        Host.waitFor(() -> log.request("api/user/mobile/updatePtCourse") != null);
        assertTrue(log.request("api/user/mobile/updatePtCourse").contains("courseId=11,12,"));

        // A fresh open() builds another editor to reach the group row; both rows open the same
        // screen class, told apart by its title.
        courses = open(R.id.ll_groupCourseAvailableType, GroupCourseTypeAvailableActivity.class);
        assertEquals("团课可上课程", text(courses.getWindow().getDecorView(), R.id.tv_title));
        courses.findViewById(R.id.tv_edit).performClick();
        pop = Host.popup().getContentView();
        label(pop.findViewById(R.id.mListView), 1).findViewById(R.id.tv_text).performClick();
        pop.findViewById(R.id.tv_main).performClick();
        // The group save and the earlier delete go to the same path, so the flag=2 parameter
        // identifies the save.
        Host.waitFor(() -> log.request("api/user/mobile/updateCourse").contains("flag=2"));
        assertTrue(log.request("api/user/mobile/updateCourse").contains("courseId=21,22,"));
    }

    // districts where a registered coach teaches group courses: one deleted, one added.
    @Test
    public void setsAreasITeachIn() {
        ServerLog log = ServerLog.start();
        GroupCourseAreaAvailableActivity areas = open(R.id.ll_groupCourseAvailableArea, GroupCourseAreaAvailableActivity.class);
        assertEquals("团课可上课地区", text(areas.getWindow().getDecorView(), R.id.tv_title));
        // The close mark on item 0 sends a district update at once, naming district 310104.
        label(areas.findViewById(R.id.mListView), 0).findViewById(R.id.iv_close).performClick();
        Host.waitFor(() -> log.request("api/user/mobile/updateDistrict") != null);
        assertTrue(log.request("api/user/mobile/updateDistrict").contains("district=310104"));
        areas.findViewById(R.id.tv_edit).performClick();
        View pop = Host.popup().getContentView();
        // Item 2 of the popup joins the chosen districts; the save carries flag=2 and the
        // districts joined with a trailing comma.
        label(pop.findViewById(R.id.mListView), 2).findViewById(R.id.tv_text).performClick();
        pop.findViewById(R.id.tv_main).performClick();
        Host.waitFor(() -> log.request("api/user/mobile/updateDistrict").contains("flag=2"));
        assertTrue(log.request("api/user/mobile/updateDistrict").contains("district=310104,310106,"));
    }
}

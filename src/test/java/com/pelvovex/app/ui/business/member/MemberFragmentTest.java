package com.pelvovex.app.ui.business.member;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.message.MemberH5MSG;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.course.CourseFragmentTest;
import com.pelvovex.app.ui.business.course.EditCourseActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {
    private MainActivity main;

    @Before
    public void coach() throws Exception {
        main = Host.main("13800000003", "4");
    }

    private ListView students() {
        return rows(Host.tab(main, MemberFragment.class).getView(), 2);
    }

    /** Opening a user's profile: a student's row opens the profile page, which loads the student. */
    private MemberDetailActivity profile() {
        shadowOf(students()).performItemClick(0);
        MemberDetailActivity page = next(main, MemberDetailActivity.class);
        Host.waitFor(() -> field(page, "mBurningUserBO") != null);
        return page;
    }

    // the members tab lists the students; 关注 follows; search by name, empty refused
    @Test
    public void listsAndSearchesStudents() {
        View row = students().getChildAt(0);
        assertEquals("林晓", text(row, R.id.tv_name));
        row.findViewById(R.id.iv_focus).performClick();
        waitToast("关注成功!");
        Host.tab(main, MemberFragment.class).getView().findViewById(R.id.iv_search).performClick();
        SearchPersonActivity search = next(main, SearchPersonActivity.class);
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("检索名字不能为空", toast());
        ((MyEditText) search.findViewById(R.id.mMyEditText)).setText("林");
        search.findViewById(R.id.iv_search).performClick();
        rows(search, 2);
    }

    // the next tap on a student just followed asks to unfollow, and unfollows
    @Test
    public void secondTapUnfollows() {
        View row = students().getChildAt(0);
        row.findViewById(R.id.iv_focus).performClick();
        waitToast("关注成功!");
        row.findViewById(R.id.iv_focus).performClick();
        assertEquals("是否取消对小林的关注?", text(popup().getContentView(), R.id.tv_tip));
        tap(popup(), R.id.tv_ensure);
        waitToast("取消关注成功");
    }

    // the profile page (url with the user and gym, token only on the loaded one) and its
    // bridge: body tests, lesson plan, copy; fans list closes the page
    @Test
    public void profilePageAndItsLinks() throws Exception {
        MemberDetailActivity page = profile();
        View web = page.findViewById(R.id.mWebView);
        assertTrue(shadowOf((android.webkit.WebView) web).getLastLoadedUrl().startsWith(Api.personal + "?userId=1001&gymId=1&"));
        js(web, "burning", "inBody");
        assertEquals(InBodyActivity.class.getName(), started(page));
        js(web, "burning", "editLesson");
        assertEquals("林晓", shadowOf(page).getNextStartedActivity().getStringExtra("name"));
        js(web, "burning", "copy", "13800000001");
        assertEquals("13800000001", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        js(web, "burning", "list", "2");
        assertEquals(PersonListActivity.class.getName(), started(page));
        assertTrue(page.isFinishing());
    }

    // copying is for coaches and sales only
    @Test
    public void copyRefusedForMembers() throws Exception {
        Host.main("13800000001", "2");
        MemberDetailActivity page = open(MemberDetailActivity.class, new Intent().putExtra("id", "1004"));
        js(page.findViewById(R.id.mWebView), "burning", "copy", "x");
        assertEquals("您没有权限使用该操作", toast());
    }

    // the page's 约课 on a coach's profile, called on the page's own thread, asks 1v1 or 1v2
    @Test
    public void pageBooksTheCoachOfTheProfile() throws Exception {
        Host.main("13800000001", "2");
        MemberDetailActivity page = open(MemberDetailActivity.class, new Intent().putExtra("id", "1003"));
        View web = page.findViewById(R.id.mWebView);
        Executors.newSingleThreadExecutor().submit(() -> {
            js(web, "burning", "createBpm", "1003", "", "高级教练", "王教练", "2");
            return null;
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof YKSelectorDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    // the share button dims the page and offers the channels; QQ closes the sheet
    @Test
    public void sharesProfile() {
        MemberDetailActivity page = profile();
        page.findViewById(R.id.iv_share).performClick();
        PopupWindow sheet = popup();
        assertEquals(0.5f, page.getWindow().getAttributes().alpha, 0f);
        tap(sheet, R.id.ll_qq_friend);
        assertFalse(sheet.isShowing());
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0f);
    }

    // on my own profile background() uploads a photo, saves me and reloads the page
    @Test
    public void changesOwnBackground() throws Exception {
        BurningUserBO me = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        for (String f : new String[]{"realName", "intro", "headImgUrl", "height", "weight", "province", "city", "district"}) {
            java.lang.reflect.Field field = BurningUserBO.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(me, ""); // a full login answer carries these; the stand-in's users lack them
        }
        MemberDetailActivity page = open(MemberDetailActivity.class, new Intent().putExtra("id", "1003"));
        android.webkit.WebView web = page.findViewById(R.id.mWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        web.loadUrl("about:blank");
        js(web, "burning", "background");
        pickPhoto();
        Host.waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    // the fans list; a row opens that profile and the list closes
    @Test
    public void listsFollowers() throws Exception {
        MemberDetailActivity page = profile();
        js(page.findViewById(R.id.mWebView), "burning", "list", "2");
        PersonListActivity list = next(page, PersonListActivity.class);
        assertEquals("我的粉丝", text(list, R.id.tv_title));
        shadowOf(rows(list, 2)).performItemClick(1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("id"));
        assertTrue(list.isFinishing());
    }

    // a student's 约课 opens the lesson plan, whose lessons open the menu; then the finished lessons
    @Test
    public void lessonPlan() {
        students().getChildAt(0).findViewById(R.id.tv_button_white).performClick();
        MemberCourseActivity plan = next(main, MemberCourseActivity.class);
        assertEquals("增肌私教课", text(rows(plan, 1).getChildAt(0), R.id.tv_title));
        assertEquals("已上2节课,剩余8节", text(plan, R.id.tv_tip));
        assertEquals("未激活", text(plan, R.id.tv_status));
        // the lesson plan's menu: a lesson opens it; 详情 opens the lesson, 编辑 its editing, 约课 books it for the member
        RecyclerView lessons = layout(rows(plan, 1).getChildAt(0).findViewById(R.id.mRecyclerView));
        lessons.getChildAt(0).findViewById(R.id.myTextView).performClick();
        tap(popup(), R.id.rl_detail);
        assertEquals("501", next(plan, CourseDetailActivity.class).getIntent().getStringExtra("id"));
        lessons.getChildAt(0).findViewById(R.id.myTextView).performClick();
        tap(popup(), R.id.rl_edit);
        assertEquals("501", next(plan, EditCourseActivity.class).getIntent().getStringExtra("courseId"));
        lessons.getChildAt(0).findViewById(R.id.myTextView).performClick();
        tap(popup(), R.id.rl_yueke);
        CourseFragmentTest.pickTomorrow();
        waitToast("约课成功!");
        plan.findViewById(R.id.tv_finished).performClick();
        MemberFinishedCoursesActivity done = next(plan, MemberFinishedCoursesActivity.class);
        rows(done, 1);
        assertEquals("已完结课程", text(done, R.id.tv_title));
    }

    // 约课 on a lesson of the second package asks the times of that lesson's gym
    @Test
    public void booksInTheLessonsGym() {
        MemberCourseActivity plan = open(MemberCourseActivity.class, new Intent().putExtra("id", "1001").putExtra("name", "林晓"));
        rows(plan, 1);
        plan.onSuccess(200, new Gson().fromJson("{\"courseList\": [{\"userCourseList\": [{\"id\": \"501\", \"gymId\": \"1\"}]},"
                + " {\"userCourseList\": [{\"id\": \"601\", \"gymId\": \"2\"}]}]}", MyCourseListBO.class));
        RecyclerView lessons = layout(rows(plan, 2).getChildAt(1).findViewById(R.id.mRecyclerView));
        ServerLog log = ServerLog.start();
        lessons.getChildAt(0).findViewById(R.id.myTextView).performClick();
        tap(popup(), R.id.rl_yueke);
        assertTrue(log.waitFor("getGymBusinessTime").contains("gymId=2"));
    }

    // body tests: the assessment and records, a long press deletes one; 添加 saves one
    @Test
    public void bodyTests() throws Exception {
        MemberDetailActivity page = profile();
        js(page.findViewById(R.id.mWebView), "burning", "inBody");
        InBodyActivity inBody = next(page, InBodyActivity.class);
        ListView records = rows(inBody, 1);
        Host.waitFor(() -> "根据评估结果,您的健身方案为:减脂课程;三个月减重五公斤".equals(text(inBody, R.id.textView5)));
        records.getOnItemLongClickListener().onItemLongClick(records, records.getChildAt(0), 0, 0);
        tap(popup(), R.id.tv_ensure);
        waitToast("删除成功");

        inBody.findViewById(R.id.tv_add).performClick();
        AddInBodyActivity add = next(inBody, AddInBodyActivity.class);
        add.findViewById(R.id.ll_height).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.et_param)).setText("175");
        tap(popup(), R.id.tv_ensure);
        assertEquals("175cm", text(add, R.id.tv_height));
        add.findViewById(R.id.tv_add_button).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("添加成功!", toast());
    }

    // the mine tab opens my exercise data: assessment and gym visits with their total
    @Test
    public void exerciseData() {
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_coachComment).performClick();
        ExerciseDataActivity data = next(main, ExerciseDataActivity.class);
        rows(data, 3);
        assertEquals("3", text(data, R.id.tv_count));
        assertEquals("1.作息规律", text(data, R.id.textView1));
    }

    // the H5 member page (nothing hosts the fragment or posts MemberH5MSG): hosted here, the message loads the
    // member's page; its follow button follows, its fans link lists
    @Test
    public void memberH5Page() throws Exception {
        WebMemberDetailFragment page = new WebMemberDetailFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EventBus.getDefault().post(new MemberH5MSG("1001", 2));
        View web = page.getView().findViewById(R.id.mWebView);
        assertEquals(Api.memberH5 + "?userId=1001&userType=2&meId=1003", shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
        js(web, "app", "focus", "1");
        waitToast("关注成功");
        js(web, "burning", "list", "2");
        assertEquals(PersonListActivity.class.getName(), started(main));
    }
}

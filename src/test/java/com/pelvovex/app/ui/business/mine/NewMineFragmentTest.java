/*
 * Drives the mine tab of the main screen through Robolectric for several roles, signing in by
 * phone number and role code through Host.main, then tapping rows and reading what they start or
 * show. The helpers at the top find the tab's view, turn a row tap into a fully set-up activity
 * built from the started intent, and read the class name of the next started activity. Tests that
 * watch the network start a ServerLog first and then poll with Host.waitFor until the expected
 * request or text arrives. App.isDebug is a static flag, so it is reset after each test to keep
 * debug mode from reaching the next one.
 */
package com.pelvovex.app.ui.business.mine;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.PersonListActivity;
import com.pelvovex.app.ui.business.mine.identify.SignNameActivity;
import com.pelvovex.app.ui.business.mine.protocol.RegisterProtocolActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.ui.business.mine.userInfo.UserInfoSettingActivity;
import com.pelvovex.app.ui.business.work.WorkNewFragment;
import com.pelvovex.app.ui.module.setting.PermissionActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.libzxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {

    @After
    public void release() {
        App.isDebug = false;
    }

    static View mine(MainActivity main) {
        return Host.tab(main, NewMineFragment.class).getView();
    }

    /** The screen that this row of the mine tab opens. */
    static <T extends Activity> T open(MainActivity main, int row, Class<T> type) {
        mine(main).findViewById(row).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each later call
        // sees only screens started after this one.
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Being declared in this class, this one-argument next hides the statically imported Host.next
     * here, so every unqualified next call in these tests resolves to it; it returns only the
     * target class name.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // the member's card, refreshed, with the gym's name; the avatar and the counts open
    // their screens; customer service dials the gym.
    @Test
    public void showsMyCardAndOpensMyAreas() {
        ServerLog log = ServerLog.start();
        MainActivity main = Host.main("13800000001", "2");
        View mine = mine(main);
        assertEquals("小林", text(mine, R.id.tv_name));
        assertEquals("私教会员", text(mine, R.id.tv_role));
        // The gym name arrives only after the refresh request, so it is polled, while the name and
        // role are already set when the tab is created.
        Host.waitFor(() -> "燃力健身中心".equals(text(mine, R.id.tv_gymName)));
        assertTrue(log.request("api/user/mobile/freshUser") != null);
        mine.findViewById(R.id.ll_kefu).performClick();
        // Customer service starts a dial intent with a tel: URI rather than a screen class, so its
        // data string is compared.
        assertEquals("tel:01065001234", shadowOf(main).getNextStartedActivity().getDataString());
        mine.findViewById(R.id.mSimpleDraweeView).performClick();
        assertEquals(UserInfoSettingActivity.class.getName(), next(main));
        mine.findViewById(R.id.ll_fans).performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonListActivity.class.getName(), fans.getComponent().getClassName());
        // The fans row passes type 1 as an int extra; the default of -1 makes a missing extra fail
        // the check.
        assertEquals(1, fans.getIntExtra("type", -1));
    }

    // a regular member changes the older tab's background picture; it is uploaded and saved.
    @Test
    public void changesTheBackgroundPicture() {
        ServerLog log = ServerLog.start();
        // Role 3 gets the older MineFragment tab rather than NewMineFragment, so the tab is looked
        // up by that class.
        View mine = Host.tab(Host.main("13800000004", "3"), MineFragment.class).getView();
        assertEquals("普通会员", text(mine, R.id.tv_role));
        mine.findViewById(R.id.background).performClick();
        mine.findViewById(R.id.tv_changeBackground).performClick();
        // Tapping the background first shows the change option; Screens.pickPhoto then completes
        // the chooser that this tap started.
        Screens.pickPhoto();
        Host.waitFor(() -> log.request("api/user/mobile/updateUser") != null);
        // The address the local server gave the uploaded file is expected in the update request's
        // bgImgUrl parameter.
        assertTrue(log.request("api/user/mobile/updateUser").contains("bgImgUrl=http://127.0.0.1/img/upload.jpg"));
    }

    // a member who is also a coach switches role; the main screen shows the coach's tabs.
    // Tapping the role in use does nothing.
    @Test
    public void switchesToTheCoachRole() {
        MainActivity main = Host.main("13800000005", "2");
        IdentityChangeActivity roles = open(main, R.id.ll_system, IdentityChangeActivity.class);
        ListView list = roles.findViewById(R.id.mListView);
        // populateItems makes the ListView create its rows, so getChildAt can reach them without a
        // real layout pass.
        shadowOf(list).populateItems();
        View member = list.getChildAt(0).findViewById(R.id.mIdentityView);
        View coach = list.getChildAt(1).findViewById(R.id.mIdentityView);
        // The label on the member row marks the role in use; tapping that row leaves the screen
        // open, while tapping the coach row finishes it and stores role code 4 as the exit role.
        assertEquals(View.VISIBLE, member.findViewById(R.id.tv_label).getVisibility());
        assertEquals("教练", text(coach, R.id.tv_type));
        member.performClick();
        assertFalse(roles.isFinishing());
        coach.performClick();
        assertTrue(roles.isFinishing());
        assertEquals("4", GlobalManager.getInstance().getAppSetting().getExitRoleType());
        // The tab swap happens after a short delay on the main looper, so 60 ms are run before
        // WorkNewFragment is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorkNewFragment));
    }

    // my QR code pop with my name and role; my card screen (not started by the present
    // code); the referral code is copied, and a user without one has no such row.
    @Test
    public void showsMyCodesAndCopiesMyReferralCode() {
        MainActivity main = Host.main("13800000001", "2");
        mine(main).findViewById(R.id.ll_code).performClick();
        PopupWindow pop = Host.popup();
        // The pop's name is expected as 林晓, not the 小林 shown on the card for the same number.
        assertEquals("林晓", text(pop.getContentView(), R.id.tv_name));
        ImageView code = pop.getContentView().findViewById(R.id.iv_code);
        // The QR bitmap is drawn asynchronously, so the test waits until the image holds a
        // BitmapDrawable.
        Host.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        // OneDCodeActivity is built directly with no intent, since no row tapped here starts it.
        OneDCodeActivity card = Robolectric.setupActivity(OneDCodeActivity.class);
        assertTrue(((ImageView) card.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);

        assertEquals("推荐码:PX1001", text(mine(main), R.id.tv_codestring));
        mine(main).findViewById(R.id.ll_codestring).performClick();
        assertEquals("复制成功", toast());
        // The clipboard gets only the bare code, without the 推荐码 prefix the row displays.
        assertEquals("PX1001", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // User 13800000002 signed in with role 1 is the case with no referral code, whose row is
        // gone.
        assertEquals(View.GONE, mine(Host.main("13800000002", "1")).findViewById(R.id.ll_codestring).getVisibility());
    }

    // the share pop closes after a choice (no WeChat or QQ here); a tourist's
    // share-for-gifts page carries the token; the sales role's rows open their pages.
    @Test
    public void sharesAndOpensPages() {
        MainActivity main = Host.main("13800000002", "1");
        mine(main).findViewById(R.id.iv_share).performClick();
        PopupWindow pop = Host.popup();
        // Any share choice is expected to dismiss the pop, which is all that is checked here
        // rather than an outgoing share.
        pop.getContentView().findViewById(R.id.ll_qq_friend).performClick();
        assertFalse(pop.isShowing());
        mine(main).findViewById(R.id.ll_sharePresent).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("分享有礼", page.getStringExtra("title"));
        // Only the page and the presence of the accessToken parameter are checked, not the token's
        // value.
        assertTrue(page.getStringExtra("url").contains("myShare.html?accessToken="));

        main = Host.main("13800000006", "6");
        mine(main).findViewById(R.id.ll_saleCard).performClick();
        // For role 6 the sale card page URL carries type=6 before the token, so the role code
        // reaches the page.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("type=6&accessToken="));
    }

    // a member's tips given, from the server.
    @Test
    public void listsTheTipsIGave() {
        ServerLog log = ServerLog.start();
        PayRecordActivity records = open(Host.main("13800000001", "2"), R.id.ll_payRecord, PayRecordActivity.class);
        ListView list = records.findViewById(R.id.mListView);
        // The adapter is set only once the reward list has come back, so both the null check and
        // the count are polled.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        assertEquals("¥ 20.00", text(list.getChildAt(0), R.id.tv_price));
        assertTrue(log.request("api/user/mobile/rewardList").contains("rewardType=2"));
    }

    // help opens the tutorial and privacy pages and both agreements, without the
    // permission row; about us shows its text and version.
    @Test
    public void opensHelpAndAboutUs() {
        MainActivity main = Host.main("13800000002", "1");
        HelpActivity help = open(main, R.id.ll_help, HelpActivity.class);
        // Outside debug mode the permission row is hidden; debugBuildOffersShortcuts checks that
        // it appears with App.isDebug set.
        assertEquals(View.GONE, help.findViewById(R.id.tv_permission).getVisibility());
        help.findViewById(R.id.tv_help).performClick();
        assertEquals("新手教程", shadowOf(help).getNextStartedActivity().getStringExtra("title"));
        help.findViewById(R.id.tv_user_protocol).performClick();
        assertEquals(UserProtocolActivity.class.getName(), next(help));
        help.findViewById(R.id.tv_register_protocol).performClick();
        assertEquals(RegisterProtocolActivity.class.getName(), next(help));

        // The decor view is used as the root so that text() searches the whole window of the about
        // screen.
        View about = open(main, R.id.ll_aboutUs, AboutUsActivity.class).getWindow().getDecorView();
        assertTrue(text(about, R.id.tv_content).startsWith("关于我们\n"));
        // The version line is built from CommonUtil.getVersion, so the expected text follows the
        // build rather than a fixed number.
        assertEquals("当前版本:v" + CommonUtil.getVersion(), text(about, R.id.tv_version));
    }

    // feedback with a category, a text and a photo; the form's own checks come first.
    @Test
    public void sendsFeedbackWithAPhoto() {
        ServerLog log = ServerLog.start();
        FeedBackActivity feedback = open(Host.main("13800000001", "2"), R.id.ll_feedBack, FeedBackActivity.class);
        View root = feedback.getWindow().getDecorView();
        View commit = feedback.findViewById(R.id.tv_commit);
        // The toasts follow the form's order of checks: an empty submit is refused for the missing
        // content, and text without a category is refused for the missing type.
        commit.performClick();
        assertEquals("请先输入您的意见内容", toast());
        EditText text = feedback.findViewById(R.id.myEditText);
        // new char[501] holds 501 NUL characters, each replaced by 字, giving a 501-character
        // string; a counter of 500/500 shows the input is capped at 500.
        text.setText(new String(new char[501]).replace('\0', '字'));
        assertEquals("500/500", text(root, R.id.tv_count));
        text.setText("课表页打不开");
        commit.performClick();
        assertEquals("请选择意见类型", toast());
        feedback.findViewById(R.id.tv_type).performClick();
        // The ll_idea choice sets the category, shown as 产品建议 and sent below as feedbackType=2.
        Host.popup().getContentView().findViewById(R.id.ll_idea).performClick();
        assertEquals("产品建议", text(root, R.id.tv_type));
        RecyclerView photos = feedback.findViewById(R.id.mRecyclerView);
        photos.getChildAt(0).findViewById(R.id.ll_add).performClick();
        Screens.pickPhoto();
        // Child 0 is the add cell; after one pick the adapter is expected to count 2 items.
        Host.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        commit.performClick();
        Host.waitFor(feedback::isFinishing);
        // Screens.toasts lists every toast shown during the test, so the success text is found
        // whatever was shown after it.
        assertTrue(Screens.toasts().contains("反馈内容提交成功!"));
        String sent = log.request("api/user/mobile/feedback");
        // The uploaded picture address is expected in pictureUrl followed by a comma; the request
        // text is the assertion message, so a failure shows it.
        assertTrue(sent, sent.contains("feedbackType=2") && sent.contains("pictureUrl=http://127.0.0.1/img/upload.jpg,"));
    }

    // a gym coach's rest periods: another day asked for, one deleted; a new period from
    // the gym's opening time, half an hour long; the whole-day switch hides the time wheels.
    @Test
    public void managesMyRestPeriods() {
        ServerLog log = ServerLog.start();
        RestManageActivity rest = open(Host.main("13800000003", "4"), R.id.ll_rest, RestManageActivity.class);
        ListView list = rest.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        // The second row from the server is a whole-day rest, shown as 全天休息 instead of a duration.
        assertEquals("全天休息", text(list.getChildAt(1), R.id.tv_long));
        ((RecyclerView) rest.findViewById(R.id.mRecyclerView)).getChildAt(1).findViewById(R.id.ll_date).performClick();
        // getDateEntityByMS with 7 builds a list of dates from now; index 1 is matched against the
        // second date cell tapped above.
        String tomorrow = CommonUtil.getDateEntityByMS(System.currentTimeMillis(), 7).get(1).getYmd();
        Host.waitFor(() -> log.request("api/user/mobile/RestTimeList").contains("date=" + tomorrow));
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        // Deleting the first row sends id=31, the id the test server gives that rest period.
        assertTrue(log.request("api/user/mobile/deleteRestTime").contains("id=31"));

        rest.findViewById(R.id.tv_add).performClick();
        AddRestActivity add = Robolectric.buildActivity(AddRestActivity.class, shadowOf(rest).getNextStartedActivity()).setup().get();
        // The private startTimes field is read by reflection as the sign that the start times have
        // loaded before finishing is tapped.
        Host.waitFor(() -> ReflectionHelpers.getField(add, "startTimes") != null);
        add.findViewById(R.id.tv_finish).performClick();
        Host.waitFor(add::isFinishing);
        assertTrue(Screens.toasts().contains("添加休息时间成功"));
        String sent = log.request("api/user/mobile/addRestTime");
        // With no wheel moved, the request carries an 8:00 start, a duration of 0.5 hours and
        // allDayRest=0.
        assertTrue(sent, sent.contains(" 8:00:00") && sent.contains("duration=0.5") && sent.contains("allDayRest=0"));
        // A second AddRestActivity, built without an intent, checks the whole-day switch on its
        // own.
        AddRestActivity allDay = Robolectric.setupActivity(AddRestActivity.class);
        allDay.findViewById(R.id.ll_allDay).performClick();
        assertEquals(View.GONE, allDay.findViewById(R.id.myWheelView2).getVisibility());
    }

    // two periods deleted before the first reply are both gone
    @Test
    public void deletesTwoRestPeriodsAtOnce() {
        RestManageActivity rest = open(Host.main("13800000003", "4"), R.id.ll_rest, RestManageActivity.class);
        ListView list = rest.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Both deletes are tapped back to back before any reply; the count must reach 0, so
        // neither delete may be lost when a reply refreshes the list.
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        Host.waitFor(() -> list.getAdapter().getCount() == 0);
    }

    // a debug build's shortcuts: one opens its screen, a scan's text is shown; help then has
    // the permission row.
    @Test
    public void debugBuildOffersShortcuts() {
        // Without the debug flag the debug row is hidden; a new main screen is created after the
        // flag is set.
        assertEquals(View.GONE, mine(Host.main("13800000002", "1")).findViewById(R.id.ll_debug).getVisibility());
        App.isDebug = true;
        MainActivity main = Host.main("13800000002", "1");
        DebugTestActivity debug = open(main, R.id.ll_debug, DebugTestActivity.class);
        debug.findViewById(R.id.tv_sign).performClick();
        assertEquals(SignNameActivity.class.getName(), next(debug));
        debug.findViewById(R.id.tv_scan_code).performClick();
        Intent scan = shadowOf(debug).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult hands back a result intent as if the capture screen had returned, and the
        // text under its result key is expected on screen.
        shadowOf(debug).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "COURSE-7"));
        assertEquals("COURSE-7", text(debug.getWindow().getDecorView(), R.id.mTextView));
        HelpActivity help = open(main, R.id.ll_help, HelpActivity.class);
        help.findViewById(R.id.tv_permission).performClick();
        assertEquals(PermissionActivity.class.getName(), next(help));
    }
}

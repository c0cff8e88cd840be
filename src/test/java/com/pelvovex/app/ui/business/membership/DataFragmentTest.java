/*
 * Robolectric tests for a signed-in sales user's data tab and the screens it leads to: today's
 * counts and card links, adding and editing a customer with follow-up records, memos, and the
 * customers tab with search. Before each test, sales() builds a fresh main screen and keeps its
 * data tab view, which the tests click through. Screens started by a click are built with
 * Host.next, or opened directly with Ui.open. Server replies arrive asynchronously, so results are
 * awaited with Host.waitFor, waitToast or the rows helper rather than asserted at once. ServerLog
 * records requests so a test can wait for a given endpoint.
 */
package com.pelvovex.app.ui.business.membership;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {
    /**
     * Rebuilt for every test; the intents that clicks start are read from its shadow, in the order
     * they were started.
     */
    private MainActivity main;
    /**
     * Root view of the DataFragment tab; the data-tab lookups in the tests go through it.
     */
    private View data;

    @Before
    public void sales() throws Exception {
        // Runs before each test, so no test sees another's screen, started intents or toasts.
        main = Host.main("13800000006", "6");
        data = Host.tab(main, DataFragment.class).getView();
    }

    // the data tab draws its titled cards (a card opens its page) and shows today's counts,
    // reloaded on the main screen's second tick; a row opens the H5 member list of its type
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countsAndMemberLists() {
        // The counts fill in only after the load completes, so the test waits for the sign-in
        // count before checking the new-member count.
        Host.waitFor(() -> "18".equals(text(data, R.id.tv_signToday)));
        assertEquals("4", text(data, R.id.tv_addToday));
        View screen = main.getWindow().getDecorView();
        // Draws the whole screen into a real ARGB bitmap so the titled cards run their drawing
        // code; the NATIVE graphics mode on this test makes this a real bitmap-backed canvas.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        data.findViewById(R.id.sv_cardNum).performClick();
        // getNextStartedActivity takes one intent at a time, so each click's intent is read
        // straight after that click.
        assertEquals("开卡", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        data.findViewById(R.id.mLinearLayout5).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("过期会员", page.getStringExtra("title"));
        // \Q and \E make Api.member match literally, so its dots and slashes are not read as
        // regex; the token must be one or more word characters and the row must ask for type 9.
        assertTrue(page.getStringExtra("url").matches("\\Q" + Api.member + "\\E\\?accessToken=\\w+&type=9"));
        // the main screen's second tick, 30 seconds on, reloads today's counts
        ServerLog log = ServerLog.start();
        // idleFor moves the main looper's clock 30 seconds on, which runs the delayed tick; the
        // log then waits for the counts request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        log.waitFor("api/user/mobile/findMemData");
    }

    // 添加客户 saves a new customer; no follow-ups before saving, no call without a phone
    @Test
    public void addsACustomer() {
        data.findViewById(R.id.ll_add_customer).performClick();
        AddCustomerActivity add = next(main, AddCustomerActivity.class);
        assertEquals("添加客户", text(add, R.id.tv_title));
        // Both refusals come back at once as toasts, so toast() is read without waiting.
        add.findViewById(R.id.tv_add_record).performClick();
        assertEquals("保存客户之后才能添加跟进记录", toast());
        add.findViewById(R.id.iv_call).performClick();
        assertEquals("请先输入手机号码", toast());
        ((EditText) add.findViewById(R.id.et_realName)).setText("孙丽");
        add.findViewById(R.id.tv_level3).performClick();
        // Only a name and a level are filled in; the save goes through with no phone number.
        add.findViewById(R.id.tv_save).performClick();
        // The save reply is asynchronous; waiting until the screen finishes makes sure the toast
        // read next is the save result and not the earlier refusal.
        Host.waitFor(add::isFinishing);
        assertEquals("保存成功", toast());
    }

    // the H5 list's h5_app.edit opens the customer with its follow-ups; one is added
    @Test
    public void editsACustomerAndLogsAFollowUp() throws Exception {
        WebViewH5Activity list = open(WebViewH5Activity.class, new Intent().putExtra("url", Api.member + "?type=6"));
        // Calls the page bridge's edit method with customer id 1101, as the H5 list's script
        // would.
        js(list.findViewById(R.id.mWebView), "h5_app", "edit", "1101");
        AddCustomerActivity customer = next(list, AddCustomerActivity.class);
        // Waits until the customer's single follow-up record is listed before checking the loaded
        // name.
        rows(customer, 1);
        Host.waitFor(() -> "赵敏".equals(((EditText) customer.findViewById(R.id.et_realName)).getText().toString()));
        assertEquals("修改", text(customer, R.id.tv_title));
        customer.findViewById(R.id.tv_add_record).performClick();
        AddCustomerRecordActivity record = next(customer, AddCustomerRecordActivity.class);
        record.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写跟进内容", toast());
        ((EditText) record.findViewById(R.id.mEditText)).setText("已到店体验");
        record.findViewById(R.id.tv_save).performClick();
        // Unlike the empty-content refusal above, the success toast comes only after the server
        // replies, so it is awaited.
        waitToast("保存成功");
    }

    // 备忘录 lists the memos; empty refused, a new one saved; one deleted after confirming
    @Test
    public void keepsMemos() {
        data.findViewById(R.id.ll_memo).performClick();
        MemoesActivity memos = next(main, MemoesActivity.class);
        // Kept so that, after the add, the delete is checked on the same list and its count.
        ListView rows = rows(memos, 2);
        memos.findViewById(R.id.tv_function).performClick();
        AddMemoActivity add = next(memos, AddMemoActivity.class);
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("备忘内容不能为空", toast());
        ((EditText) add.findViewById(R.id.mEditText)).setText("下周一开会");
        add.findViewById(R.id.tv_save).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("保存成功", toast());
        // The row's child view exists only because rows() laid the items out.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation in a popup; tapping tv_ensure confirms it.
        tap(popup(), R.id.tv_ensure);
        Host.waitFor(() -> rows.getAdapter().getCount() == 1);
    }

    // the customers tab lists customers, searches by keyword, opens a profile
    @Test
    public void customers() {
        View tab = Host.tab(main, CustomerFragment.class).getView();
        ListView list = rows(tab, 2);
        assertEquals("私教会员", text(list.getChildAt(1), R.id.tv_type));
        // Row 1 shows the member type and the last sign-in time after the "上次签到:" prefix.
        assertEquals("上次签到:2026-12-16 19:20", text(list.getChildAt(1), R.id.tv_time));
        tab.findViewById(R.id.iv_search).performClick();
        PopupWindow pop = popup();
        ((MyEditText) pop.getContentView().findViewById(R.id.mMyEditText)).setText("赵");
        tap(pop, R.id.tv_ensure);
        // Confirming the search closes the popup; the list is then awaited again at two rows.
        assertFalse(pop.isShowing());
        rows(tab, 2).getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), next.getComponent().getClassName());
        // The profile is opened with id 1101, the same customer that the edit test loads.
        assertEquals("1101", next.getStringExtra("id"));
    }
}

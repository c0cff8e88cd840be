/*
 * Exercises the workout-invitation screens for a regular member. The @Before step taps the gym
 * feed's entry and leaves the started SendAllActivity in the all field, and every test begins
 * there. The tests accept an invitation from its card popup, publish one through AddYueActivity
 * and TrainOptionsActivity, and accept or cancel invitations in YueManageActivity. Checks rely on
 * toasts, view texts and ServerLog entries. The rotation test builds YueManageActivity with an
 * ActivityController so that it can call recreate.
 */
package com.pelvovex.app.ui.business.yue;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.find.FindFragment;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Workout invitations, opened from 约练 on the regular member's gym feed. */
@RunWith(RobolectricTestRunner.class)
public class SendAllActivityTest {
    /**
     * Set again by member() before each test, because JUnit creates a new instance for every test
     * method.
     */
    private SendAllActivity all;

    @Before
    public void member() throws Exception {
        MainActivity main = Host.main("13800000004", App.role_member_normal);
        Host.tab(main, FindFragment.class).getView().findViewById(R.id.tv_yue).performClick();
        all = next(main, SendAllActivity.class);
    }

    // the list loads; an invitation's avatar opens its card; it is accepted
    @Test
    public void acceptsAnInvitation() {
        ServerLog log = ServerLog.start();
        RecyclerView cards = all.findViewById(R.id.mRecyclerView);
        // The wait checks both that the adapter exists and that both invitations have loaded
        // before a card is tapped.
        Host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        // layout(cards) yields a view group whose first child is the first invitation card. Its
        // avatar, not the card, opens the popup.
        layout(cards).getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        PopupWindow card = popup();
        assertEquals("锻炼项:跑步", text(card.getContentView(), R.id.tv_option));
        // tv_ensure in the card popup accepts. The request for invitation 701 is then looked for
        // under a path containing appointment.
        tap(card, R.id.tv_ensure);
        waitToast("提交成功!");
        assertTrue(log.has("appointment", "id=701"));
    }

    // 发布邀约: time, training types from the options screen, text ≤50, published
    @Test
    public void publishesAnInvitation() {
        all.findViewById(R.id.iv_add).performClick();
        AddYueActivity add = next(all, AddYueActivity.class);
        add.findViewById(R.id.ll_time).performClick();
        tap(popup(), R.id.confirm_button);
        add.findViewById(R.id.ll_train).performClick();
        // peekNextStartedActivity leaves the Intent queued so next can still start
        // TrainOptionsActivity from it. ask is kept to route the options screen's result back.
        Intent ask = shadowOf(add).peekNextStartedActivity();
        TrainOptionsActivity options = next(add, TrainOptionsActivity.class);
        ListView list = rows(options, 3);
        list.getChildAt(0).findViewById(R.id.iv_checkBox).performClick();
        list.getChildAt(2).findViewById(R.id.iv_checkBox).performClick();
        options.findViewById(R.id.tv_ensure).performClick();
        // Robolectric does not pass one activity's result to another by itself, so the options
        // screen's result code and Intent are delivered to AddYueActivity by hand as the reply to
        // ask.
        shadowOf(add).receiveResult(ask, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        // The two ticked options, first and third, come back joined by a comma.
        assertEquals("跑步,游泳", text(add, R.id.tv_train));
        ((EditText) add.findViewById(R.id.mEditText)).setText(new String(new char[51]).replace('\0', '约'));
        // 51 characters are typed but the counter reads 50/50, which shows that at most 50 are
        // kept.
        assertEquals("50/50", text(add, R.id.tv_count));
        add.findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("添加邀约成功", toast());
    }

    // 邀约管理: a received invitation accepted, a sent one cancelled, each after confirming
    @Test
    public void managesInvitations() {
        all.findViewById(R.id.tv_ensure).performClick();
        YueManageActivity manage = next(all, YueManageActivity.class);
        // The first fragment's list has two rows. Judged by their buttons, the first is a received
        // invitation and the second a sent one.
        ListView list = rows(manage.getSupportFragmentManager().getFragments().get(0).getView(), 2);
        assertEquals("接受", text(list.getChildAt(0), R.id.tv_button_main));
        list.getChildAt(0).findViewById(R.id.tv_button_main).performClick();
        // Accepting goes through a confirmation popup closed with tv_ensure. Cancelling the sent
        // invitation uses the same popup flow below.
        assertEquals("是否确认接受邀约", text(popup().getContentView(), R.id.tv_tip));
        tap(popup(), R.id.tv_ensure);
        waitToast("提交成功");
        assertEquals("取消", text(list.getChildAt(1), R.id.tv_button_main));
        list.getChildAt(1).findViewById(R.id.tv_button_main).performClick();
        tap(popup(), R.id.tv_ensure);
        waitToast("取消成功");
    }

    // after a rotation the sent-invitations tab asks for the sent ones again
    @Test
    public void managesInvitationsAfterRotation() {
        all.findViewById(R.id.tv_ensure).performClick();
        // Building the activity from the Intent that the tv_ensure click queued gives a
        // controller, which recreate needs to simulate a configuration change.
        ActivityController<YueManageActivity> manage = Robolectric.buildActivity(YueManageActivity.class, shadowOf(all).getNextStartedActivity()).setup();
        // The log starts only after setup, so the request awaited below can come only from the
        // recreated activity.
        ServerLog log = ServerLog.start();
        manage.recreate();
        // The recreated activity must send the invitation request again with type=1.
        log.waitFor("about/mobile/invitation", "type=1");
    }
}

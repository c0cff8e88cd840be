/*
 * Tests the detail screen of 1v2 request 61 from two sides. The named friend sees the share to pay
 * and can join the request or refuse it with a reason. Another user can do neither. open starts
 * the screen with the request id and waits for the requester's nickname, so every check reads
 * loaded data. click clears ButterKnife's tap guard between taps.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.click;
import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YK1v2AcceptOrderDetailActivityTest {

    // I am the named friend of request 61 and join it
    @Test
    public void showsTheRequestAndJoinsIt() {
        Host.signIn("13800000001");
        YK1v2AcceptOrderDetailActivity detail = open();
        // The friend pays half, shown as the amount due.
        assertEquals("50%", text(detail, R.id.tv_myRate));
        assertEquals("需支付¥150.0", text(detail, R.id.tv_myMoney));
        // The join tip counts the people already answering.
        assertEquals("1人正在应约中", text(detail, R.id.tv_joinTip));
        assertEquals("确定应约", text(detail, R.id.tv_next));
        click(detail, R.id.tv_next);
        YK1v2MatchSubmitOrderActivity submit = next(detail, YK1v2MatchSubmitOrderActivity.class);
        // The submit screen receives the whole request as a serializable extra with the same id.
        assertEquals("61", ((Course1v2MatchBO) submit.getIntent().getSerializableExtra("data")).getId());
    }

    // the named friend refuses with a reason; anyone else can't refuse
    @Test
    public void theNamedFriendRefusesWithAReason() {
        ServerLog log = ServerLog.start();
        Host.signIn("13800000001");
        YK1v2AcceptOrderDetailActivity detail = open();
        // Refusing opens a pop for the reason.
        click(detail, R.id.tv_refuse);
        PopupWindow pop = Host.popup();
        ((MyEditText) pop.getContentView().findViewById(R.id.mMyEditText)).setText("那天要加班");
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        // A refusal that has been sent closes the screen.
        Host.waitFor(detail::isFinishing);
        assertEquals("拒绝理由提交成功", toast());
        // The refusal reaches the server with the order id and the typed reason.
        assertTrue(log.has("rejectOrder", "orderId=61", "rejectCause=那天要加班"));

        // Signing in with another number makes the viewer someone other than the named friend.
        Host.signIn("13800000004");
        YK1v2AcceptOrderDetailActivity other = open();
        // For anyone else, the refuse view says that a friend was named, and the join button is
        // hidden.
        assertEquals("对方指定了好友", text(other, R.id.tv_refuse));
        assertEquals(View.GONE, other.findViewById(R.id.tv_next).getVisibility());
        // The pop from before the tap is kept so the test can show that the tap opens no new one.
        PopupWindow before = Host.popup();
        click(other, R.id.tv_refuse);
        assertEquals(before, Host.popup());
        // The tap does not open another screen either.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** Request 61 as its starters open it (extra id), once its detail has come. */
    static YK1v2AcceptOrderDetailActivity open() {
        Intent intent = new Intent().putExtra("id", "61");
        YK1v2AcceptOrderDetailActivity detail = Robolectric.buildActivity(YK1v2AcceptOrderDetailActivity.class, intent).setup().get();
        // The requester's nickname shows that the detail has loaded.
        Host.waitFor(() -> "阿杰".equals(text(detail, R.id.tv_nickname)));
        return detail;
    }
}

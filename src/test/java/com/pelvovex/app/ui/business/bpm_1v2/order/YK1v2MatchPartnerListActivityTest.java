/*
 * Drives the responder list of a matching request under Robolectric. The open helper signs in,
 * reaches the list from the accept-order detail screen's join-list row and checks the title. The
 * first test taps the choose button on the first row, confirms in the popup, and expects a toast
 * plus an affirmCommissioned request in the server log. The second test checks that the same
 * button is hidden when another account opens the list.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.click;
import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.row;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YK1v2MatchPartnerListActivityTest {

    // the publisher opens the responders of request 61 and picks one
    @Test
    public void thePublisherPicksAPartner() {
        // Started before the screen opens, so the later log.has check covers requests made while
        // opening and picking.
        ServerLog log = ServerLog.start();
        YK1v2MatchPartnerListActivity list = open("13800000002");
        View first = row(list, R.id.mListView, 0);
        assertEquals("小周", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Tapping choose shows a confirmation popup that names the row's nickname.
        first.findViewById(R.id.tv_choose).performClick();
        PopupWindow pop = Host.popup();
        assertEquals("选择小周跟你一起锻炼?", ((TextView) pop.getContentView().findViewById(R.id.tv_tip)).getText().toString());
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        // The toast is read only once the list is finishing, so the assertion does not run before
        // the confirmation has been handled.
        Host.waitFor(list::isFinishing);
        assertEquals("选择成功", toast());
        // The logged affirmCommissioned request must contain the text 71.
        assertTrue(log.has("affirmCommissioned", "71"));
    }

    // picking the partner: only the publisher may pick
    @Test
    public void othersOnlySeeTheResponders() {
        YK1v2MatchPartnerListActivity list = open("13800000001");
        // For this account the first row's choose button is GONE, while the first test taps that
        // same button under a different account.
        assertEquals(View.GONE, row(list, R.id.mListView, 0).findViewById(R.id.tv_choose).getVisibility());
    }

    /**
     * Signs in before the detail screen opens, then takes the started list from the detail and
     * checks its title, so callers know next returned the responder list.
     */
    private static YK1v2MatchPartnerListActivity open(String phone) {
        Host.signIn(phone);
        YK1v2AcceptOrderDetailActivity detail = YK1v2AcceptOrderDetailActivityTest.open();
        click(detail, R.id.ll_joinList);
        YK1v2MatchPartnerListActivity list = next(detail, YK1v2MatchPartnerListActivity.class);
        assertEquals("谁在应约", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        return list;
    }
}

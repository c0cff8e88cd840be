/*
 * Drives the waiting-for-acceptance screen for a user signed in with role "2". It opens the screen
 * with the id and title extras that the orders tab's row sends. It waits for the order to load,
 * then checks that the address opens the map screen with the gym's latitude. Finally it cancels
 * with an over-long reason and expects a success toast and a finishing screen.
 */
package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.order.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.module.address.AmapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaitAcceptOrderActivityTest {

    // an order waiting for acceptance (opened as the tab's status-1 row opens it): the gym on
    // the map; cancel with a reason of at most 50 characters
    @Test
    public void showsTheOrderAndCancelsIt() {
        Host.signIn("13800000001");
        App.role_current = "2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitAcceptOrderActivity.class)
                .putExtra("id", "5005").putExtra("title", "等待接单");
        WaitAcceptOrderActivity wait = Robolectric.buildActivity(WaitAcceptOrderActivity.class, intent).setup().get();
        // The order arrives asynchronously, so the test polls until the order number is bound
        // before it reads the title or address.
        Host.waitFor(() -> "订单号:NO5001".equals(text(wait, R.id.tv_orderNum)));
        assertEquals("等待接单", text(wait, R.id.tv_title));
        assertEquals("海淀区中关村大街1号", text(wait, R.id.tv_address));
        wait.findViewById(R.id.tv_address).performClick();
        Intent map = shadowOf(wait).getNextStartedActivity();
        assertEquals(AmapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("39.98", map.getStringExtra("lati"));
        wait.findViewById(R.id.ll_cancel).performClick();
        EditText reason = pop().findViewById(R.id.et_reason);
        // Five ten-character phrases plus one more character make 51 characters. The box must
        // refuse the last one with a toast and keep exactly 50.
        reason.setText("时间冲突，改天再约。时间冲突，改天再约。时间冲突，改天再约。时间冲突，改天再约。时间冲突，改天再约。多");
        assertEquals("不得超过50个字符", toast());
        assertEquals(50, reason.length());
        pop().findViewById(R.id.tv_ensure).performClick();
        // waitToast polls for the cancel reply's toast and then clears the recorded toasts. By
        // then the screen must already be finishing.
        waitToast("取消成功");
        assertTrue(wait.isFinishing());
    }
}

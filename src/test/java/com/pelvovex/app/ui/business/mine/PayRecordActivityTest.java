package com.pelvovex.app.ui.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayRecordActivityTest {

    // J45: a member's tips given, one page from the server.
    @Test
    public void listsTheTipsIGave() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000001", "2");
            Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_payRecord).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("2", next.getStringExtra("type"));
            PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class, next).setup().get();
            assertEquals("打赏记录", Screens.text(records.getWindow().getDecorView(), R.id.tv_title));
            ListView list = records.findViewById(R.id.mListView);
            Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            shadowOf(list).populateItems();
            assertEquals("打赏教练 张教练", Screens.text(list.getChildAt(0), R.id.tv_name));
            assertEquals("¥ 20.00", Screens.text(list.getChildAt(0), R.id.tv_price));
            assertTrue(log.request("api/user/mobile/rewardList").contains("rewardType=2"));
        }
    }
}

/*
 * Walks the matching request list from the home screen. The test sets the App location fields,
 * opens the main screen, taps the ll_course1v2Match entry on the train-home fragment and takes the
 * list screen that starts. It then checks what orderList sends as the user sorts by distance and
 * searches. Finally it checks that a row's next button opens the accept-order detail with id 61.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.row;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.trainHome;
import static org.junit.Assert.assertEquals;

import com.pelvovex.app.ServerLog;
import com.pelvovex.app.widget.MyEditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YK1v2WaitOrderListActivityTest {

    @Test
    public void listsRequestsNearMeSortsSearchesAndOpensOne() {
        ServerLog log = ServerLog.start();
        // The location is set before the main screen opens, so the first orderList request can
        // carry these values as latitute and longitute.
        App.latitude = "22.54";
        App.longitude = "113.95";
        MainActivity main = Host.main("13800000001", "2");
        trainHome(main).getView().findViewById(R.id.ll_course1v2Match).performClick();
        YK1v2WaitOrderListActivity list = next(main, YK1v2WaitOrderListActivity.class);
        assertEquals("小周", ((TextView) row(list, R.id.mListView, 1).findViewById(R.id.tv_nickname)).getText().toString());
        // The list's request is awaited in the log, since it may arrive after the row has been
        // read.
        Host.waitFor(() -> log.has("orderList", "latitute=22.54", "longitute=113.95"));

        list.findViewById(R.id.tv_sort).performClick();
        PopupWindow sort = Host.popup();
        // Picking distance in the sort popup changes the sort label and sends sortFlag=2.
        sort.getContentView().findViewById(R.id.tv_distance).performClick();
        assertEquals("距离最近", text(list, R.id.tv_sort));
        Host.waitFor(() -> log.has("orderList", "sortFlag=2"));
        ((MyEditText) list.findViewById(R.id.mMyEditText)).setText("瑜伽");
        list.findViewById(R.id.tv_search).performClick();
        // The search keeps the distance sort, so the later request must carry both sortFlag=2 and
        // the keyword.
        Host.waitFor(() -> log.has("orderList", "sortFlag=2", "keyWord=瑜伽"));

        row(list, R.id.mListView, 0).findViewById(R.id.tv_next).performClick();
        assertEquals("61", next(list, YK1v2AcceptOrderDetailActivity.class).getIntent().getStringExtra("id"));
    }
}

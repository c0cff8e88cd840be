package com.pelvovex.app.ui.business.mine;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RestManageActivityTest {

    // J49: a gym coach's rest periods of a day: another day is asked for, a period is deleted.
    @Test
    public void showsAndDeletesMyRestPeriods() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000003", "4");
            Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_rest).performClick();
            RestManageActivity rest = Robolectric.buildActivity(RestManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            ListView list = rest.findViewById(R.id.mListView);
            Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            shadowOf(list).populateItems();
            assertEquals("2.0小时", Screens.text(list.getChildAt(0), R.id.tv_long));
            assertEquals("12:00-14:00", Screens.text(list.getChildAt(0), R.id.tv_time));
            assertEquals("全天休息", Screens.text(list.getChildAt(1), R.id.tv_long));

            RecyclerView days = rest.findViewById(R.id.mRecyclerView);
            days.getChildAt(1).findViewById(R.id.ll_date).performClick();
            String tomorrow = CommonUtil.getDateEntityByMS(System.currentTimeMillis(), 7).get(1).getYmd();
            Host.waitFor(() -> log.request("api/user/mobile/RestTimeList").contains("date=" + tomorrow));

            list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
            Host.waitFor(() -> list.getAdapter().getCount() == 1);
            assertTrue(log.request("api/user/mobile/deleteRestTime").contains("id=31"));
        }
    }

    // J50: a rest period from the gym's opening time, half an hour long; or the whole day.
    @Test
    public void addsARestPeriod() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000003", "4");
            Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_rest).performClick();
            RestManageActivity rest = Robolectric.buildActivity(RestManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            rest.findViewById(R.id.tv_add).performClick();
            AddRestActivity add = Robolectric.buildActivity(AddRestActivity.class, shadowOf(rest).getNextStartedActivity()).setup().get();
            // The start wheel is built when the gym's hours have come.
            Host.waitFor(() -> ReflectionHelpers.getField(add, "startTimes") != null);
            add.findViewById(R.id.tv_finish).performClick();
            Host.waitFor(add::isFinishing);
            assertEquals("添加休息时间成功", toast());
            String today = CommonUtil.getDateEntityByMS(System.currentTimeMillis(), 10).get(0).getYmd();
            String sent = log.request("api/user/mobile/addRestTime");
            assertTrue(sent, sent.contains("startTime=" + today + " 9:00:00") && sent.contains("duration=0.5") && sent.contains("allDayRest=0"));

            AddRestActivity allDay = Robolectric.buildActivity(AddRestActivity.class).setup().get();
            allDay.findViewById(R.id.ll_allDay).performClick();
            assertEquals(View.GONE, allDay.findViewById(R.id.myWheelView2).getVisibility());
            assertTrue(allDay.findViewById(R.id.iv_allDay).isSelected());
        }
    }
}

package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.ui.business.train.CoachForTrainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTimePriceCoachActivityTest {

    // H6: opened as the course page opens it; shows the price and free coaches at the current time,
    // goes on to pick a coach, and closes once the course is paid
    @Test
    public void showsPriceAndCoachesThenPicksCoach() {
        Host.signIn("13800000004");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TTimePriceCoachActivity.class)
                .putExtra("date", "2026/12/18").putExtra("gymId", "1").putExtra("index", 0)
                .putExtra("name", "动感单车").putExtra("trainId", "21");
        TTimePriceCoachActivity time = Robolectric.buildActivity(TTimePriceCoachActivity.class, start).setup().get();
        TextView price = time.findViewById(R.id.tv_price_select);
        RecyclerView coaches = time.findViewById(R.id.mRecyclerView);
        Host.waitFor(() -> price.getText().length() > 0 && coaches.getAdapter() != null);
        assertEquals("¥120.0", price.getText().toString());
        assertEquals("(2)", ((TextView) time.findViewById(R.id.tv_num)).getText().toString());

        time.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(time).getNextStartedActivity();
        assertEquals(CoachForTrainActivity.class.getName(), next.getComponent().getClassName());
        String selected = ((TextView) time.findViewById(R.id.tv_time_selected)).getText().toString();
        assertEquals("2026/12/18 " + selected, next.getStringExtra("time"));
        EventBus.getDefault().post(new PayStatusMsg("success"));
        assertTrue(time.isFinishing());
    }
}

package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.ui.business.train.CoachForTrainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class TTimePriceCoachActivityTest {

    // opened as the course page opens it; shows the price and free coaches at the current time,
    // goes on to pick a coach, and closes once the course is paid
    @Test
    public void showsPriceAndCoachesThenPicksCoach() {
        TTimePriceCoachActivity time = open(TTimePriceCoachActivity.class);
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

    // picking the training time on the clock screen (App.isDebug): a touch right of the dial's centre picks 06:00 and asks its price
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clockPicksTheTimeUnderTheFinger() {
        TimePriceCoachActivity time = open(TimePriceCoachActivity.class);
        Host.waitFor(() -> ((TextView) time.findViewById(R.id.tv_price_select)).getText().length() > 0);
        View clock = time.findViewById(R.id.mClockView);
        float c = clock.getWidth() / 2f;
        ServerLog log = ServerLog.start();
        frame(clock); // the first frame, shown before any touch
        touch(clock, MotionEvent.ACTION_DOWN, c * 1.5f, c);
        touch(clock, MotionEvent.ACTION_UP, c * 1.5f, c);
        assertEquals("06:00", Host.text(time, R.id.tv_time_selected));
        log.waitFor("coursePrice", "date=2026/12/18 06:00");
    }

    /** The screen as the course page opens it for the signed-in student. */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        Host.signIn("13800000004");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("date", "2026/12/18").putExtra("gymId", "1").putExtra("index", 0)
                .putExtra("name", "动感单车").putExtra("trainId", "21");
        return Robolectric.buildActivity(type, start).setup().get();
    }

    /** One touch event, then a frame, which is where the clock reads the touch. */
    private static void touch(View clock, int action, float x, float y) {
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        frame(clock);
    }

    private static void frame(View clock) {
        clock.draw(new Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}

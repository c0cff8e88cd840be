package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.text;

import android.content.Intent;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaitStartCourseActivityTest {

    // waiting for the lesson to start (nothing starts this screen in the code; opened with the intent its unused starter
    // would send): the order under the map of its gym
    @Test
    public void showsTheOrderUnderTheMap() {
        Host.signIn("13800000001");
        App.role_current = "2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitStartCourseActivity.class).putExtra("id", "5001");
        WaitStartCourseActivity wait = Robolectric.buildActivity(WaitStartCourseActivity.class, intent).setup().get();
        Host.waitFor(() -> "1v1 减脂私教".equals(text(wait, R.id.tv_courseName)));
    }
}

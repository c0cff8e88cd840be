/*
 * Covers the hotel course detail screen for course id 31. Once the course name loads, its button
 * opens a selector whose 1v1 entry starts a booking already tied to that course. While a booking
 * is under way, the same button opens no selector. Both tests share the YK1v1BpmController
 * singleton, so each sets its state first.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailOfHotelActivityTest {

    // the course's detail, then a 1v1 booking without the course step
    @Test
    public void showsTheCourseAndStartsA1v1BookingForIt() {
        Host.signIn("13800000001");
        // Clears any booking left by an earlier test so the button is not ignored.
        YK1v1BpmController.getInstance().destroy();
        CourseDetailOfHotelActivity detail = open();
        Host.waitFor(() -> "胸背训练".equals(text(detail, R.id.tv_name)));
        assertEquals("128人参与过训练", text(detail, R.id.tv_number));
        detail.findViewById(R.id.mTextView).performClick();
        YKSelectorDialog dialog = (YKSelectorDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_1v1).performClick();
        YKOneToOnePickAddressActivity address = next(detail, YKOneToOnePickAddressActivity.class);
        // The booking params take the course id and catalogue from the detail screen.
        assertEquals("31", YK1v1BpmController.getInstance().getParams().getCourseId());
        assertEquals("增肌塑形", YK1v1BpmController.getInstance().getParams().getCourseCatalog());
        // Each getActivityClass call yields the next step: after the venue come time and then
        // coach, with the course step left out.
        assertEquals(YKOneToOnePickTimeActivity.class, YK1v1BpmController.getInstance().getActivityClass());
        assertEquals(YKOneToOnePickCoachActivity.class, YK1v1BpmController.getInstance().getActivityClass());
    }

    // the course detail's rule: the button does nothing while a booking is under way
    @Test
    public void ignoresTheButtonWhileABookingRuns() {
        Host.signIn("13800000001");
        // Starts a booking so the controller counts one as running.
        YK1v1BpmController.getInstance().produceNewBpmAndReturnActivity(0);
        CourseDetailOfHotelActivity detail = open();
        Host.waitFor(() -> "胸背训练".equals(text(detail, R.id.tv_name)));
        detail.findViewById(R.id.mTextView).performClick();
        // The latest dialog may be null or some other dialog; only a selector is ruled out.
        assertFalse(ShadowDialog.getLatestDialog() instanceof YKSelectorDialog);
        detail.finish();
        // Finishing the detail screen is expected to leave the controller index at -1, with no
        // booking running.
        assertEquals(-1, YK1v1BpmController.index);
    }

    private static CourseDetailOfHotelActivity open() {
        // The id extra names the course the screen loads.
        Intent intent = new Intent().putExtra("id", "31");
        return Robolectric.buildActivity(CourseDetailOfHotelActivity.class, intent).setup().get();
    }
}

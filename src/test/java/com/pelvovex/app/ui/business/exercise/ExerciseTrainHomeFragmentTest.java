/*
 * Checks the training page of ExerciseHomeFragment. The test waits for the latest order's status
 * and the venue list, then taps the 1v1 entry, a venue row and the all-venues link in turn. Each
 * of the first two taps is checked through the next intent started from MainActivity, and the last
 * through the home pager's position.
 */
package com.pelvovex.app.ui.business.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTrainHomeFragmentTest {

    // the training home shows the latest order and the recommended venues; 1v1 and a venue
    // open their screens, "all venues" turns the home to its venue page
    @Test
    public void trainHomeShowsOrderAndVenues() {
        MainActivity main = Host.main("13800000001", "2");
        ExerciseHomeFragment home = Host.tab(main, ExerciseHomeFragment.class);
        // Child fragment 0 of the home is taken as the training page; its views are looked up once
        // and read again as data arrives.
        View page = home.getChildFragmentManager().getFragments().get(0).getView();
        TextView status = page.findViewById(R.id.tv_status);
        ListView venues = page.findViewById(R.id.mListView);
        // Both the order status 待上课 and at least one venue row are required before anything is
        // read.
        Host.waitFor(() -> "待上课".equals(status.getText().toString()) && venues.getAdapter().getCount() > 0);
        assertEquals("减脂塑形", ((TextView) page.findViewById(R.id.tv_course)).getText().toString());
        assertEquals("一对一私教", ((TextView) page.findViewById(R.id.tv_1v1_desc)).getText().toString());

        page.findViewById(R.id.sdv_1v1).performClick();
        assertEquals(YK1V1StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The row is built straight from the adapter, so its click listener works without the list
        // being laid out.
        View row = venues.getAdapter().getView(0, null, venues);
        assertEquals("悦榕酒店健身房", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.ll_hotel).performClick();
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(GymDetailActivity.class.getName(), venue.getComponent().getClassName());
        // The venue's id is passed as a string extra, and the first row here gives "2".
        assertEquals("2", venue.getStringExtra("id"));
        page.findViewById(R.id.ll_address_all).performClick();
        // All venues starts no screen; it moves the home's pager to index 2.
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.mViewPager)).getCurrentItem());
    }
}

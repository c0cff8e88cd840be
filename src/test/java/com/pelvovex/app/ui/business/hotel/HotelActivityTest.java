/*
 * Tests the venue page a tourist reaches from the gym page of the exercise home's pager. openVenue
 * follows that path and builds the page from the intent the list row started. The tests check the
 * venue details, reviews and nearby venues and the dial and review links. They also check starting
 * a 1v1 or 1v2 booking from the venue, which uses the booking controllers' shared singletons and
 * static index fields. A last test recreates the page and checks that its restored fragments load
 * again.
 */
package com.pelvovex.app.ui.business.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickTimeActivity;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragment;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HotelActivityTest {

    /** The tourist taps the first venue on the gym tab of the exercise home and its page opens. */
    private static HotelActivity openVenue() {
        // Role "1" opens the main screen as the tourist the helper's comment describes.
        MainActivity main = Host.main("13800000002", "1");
        ExerciseHomeFragment home = Host.tab(main, ExerciseHomeFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        ListView venues = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> venues.getAdapter() != null && venues.getAdapter().getCount() > 0);
        // The click goes to the row's ll_site view, not through the list's item click, so the row
        // is built through the adapter and clicked inside.
        venues.getAdapter().getView(0, null, venues).findViewById(R.id.ll_site).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
    }

    // the venue page shows the venue, its latest review and nearby venues, dials it, opens the
    // reviewer and all reviews
    @Test
    public void venuePageShowsVenueReviewsAndNearby() {
        HotelActivity hotel = openVenue();
        TextView name = hotel.findViewById(R.id.tv_gym_name);
        ListView nearby = hotel.findViewById(R.id.mListView);
        TextView all = hotel.findViewById(R.id.tv_all_comment);
        // All three parts load asynchronously; the review count "3" shows that the comment data
        // has arrived.
        Host.waitFor(() -> name.getText().length() > 0 && nearby.getAdapter() != null && all.getText().toString().contains("3"));
        assertEquals("燃力健身中心", name.getText().toString());
        assertEquals("1.5km", ((TextView) hotel.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("查看全部3条评论", all.getText().toString());
        assertEquals(1, nearby.getAdapter().getCount());

        hotel.findViewById(R.id.iv_call).performClick();
        assertEquals("tel:01065001234", shadowOf(hotel).getNextStartedActivity().getDataString());
        hotel.findViewById(R.id.sdv_head).performClick();
        Intent reviewer = shadowOf(hotel).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), reviewer.getComponent().getClassName());
        // The head image of the latest review opens that reviewer's member page, user "1001".
        assertEquals("1001", reviewer.getStringExtra("id"));
        all.performClick();
        Intent reviews = shadowOf(hotel).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), reviews.getComponent().getClassName());
        // The all-reviews link opens the H5 page for venue id 1 with flag 1.
        assertTrue(reviews.getStringExtra("url").endsWith("?flag=1&id=1"));
    }

    // with no booking under way, "1v2 here" and "1v1 here" ask to confirm the venue and open
    // the 1v2 booking with it, or the 1v1 booking without its venue step
    @Test
    public void venueStartsABookingHere() {
        // Both indexes are static; setting them to -1 here gives the test the state its comment
        // names, with no booking under way.
        YK1v1BpmController.index = -1;
        YK1v2BpmController.index = -1;
        HotelActivity hotel = openVenue();
        TextView yk1v1 = hotel.findViewById(R.id.tv_yk1v1);
        // The 1v1 button becomes selected once the page has its state, so the booking taps below
        // act on a loaded page.
        Host.waitFor(yk1v1::isSelected);
        hotel.findViewById(R.id.tv_yk1v2).performClick();
        PopupWindow asked = Host.popup();
        asked.getContentView().findViewById(R.id.tv_ensure).performClick();
        // Confirming the popup starts the 1v2 booking for a result and stores the venue name in
        // the 1v2 controller's params.
        assertEquals(Yk1v2HomeActivity.class.getName(), shadowOf(hotel).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("燃力健身中心", YK1v2BpmController.getInstance().getParams().getSiteName());
        // while that booking is under way, 1v1 here asks nothing
        yk1v1.performClick();
        // The 1v2 booking is still under way, so the 1v1 tap must open no new popup: the latest
        // popup is still the same instance.
        assertSame(asked, Host.popup());
        // Destroying the 1v2 controller ends that booking, so the next 1v1 tap behaves as with no
        // booking.
        YK1v2BpmController.getInstance().destroy();

        yk1v1.performClick();
        PopupWindow pop = Host.popup();
        View dialog = pop.getContentView();
        assertEquals("确定以\"燃力健身中心\"为上课地点?", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        dialog.findViewById(R.id.tv_ensure).performClick();
        ShadowActivity.IntentForResult booking = shadowOf(hotel).getNextStartedActivityForResult();
        // The support library packs the starting fragment's index into the upper 16 bits of a
        // request code, so only the low 16 bits are compared with 505.
        assertEquals(505, booking.requestCode & 0xffff);
        assertEquals(YKOneToOnePickTimeActivity.class.getName(), booking.intent.getComponent().getClassName());
        // The 1v1 controller keeps the venue id "1" instead of a venue name.
        assertEquals("1", YK1v1BpmController.getInstance().getParams().getHotelId());
    }

    // after a rotation the venue page shows the same venue and its cards again
    @Test
    public void venuePageComesBackAfterRotation() {
        Host.signIn("13800000002");
        // The page is started directly with venue id "1", without going through the exercise home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelActivity.class).putExtra("id", "1");
        ActivityController<HotelActivity> venue = Robolectric.buildActivity(HotelActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as a rotation does, so the fragments read
        // next are the ones the fragment manager restored.
        venue.recreate();
        List<Fragment> restored = venue.get().getSupportFragmentManager().getFragments();
        // The restored fragment at index 1 holds the cards list; index 0 holds the venue name
        // checked below.
        RecyclerView cards = restored.get(1).getView().findViewById(R.id.rv_cards);
        Host.waitFor(() -> "燃力健身中心".equals(Host.text(restored.get(0).getView(), R.id.tv_gym_name))
                && cards.getAdapter() != null);
    }
}

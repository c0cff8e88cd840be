/*
 * Tests the map, nearby-place and address-search screens. AmapActivity and MapActivity are built
 * from Intents that carry latitude and longitude as strings, and the tests check the Intents their
 * buttons start. The place tests use Picked, which registers on the default EventBus when created
 * and keeps the last PoiItem posted there. The location fix reaches the screen the same way, by
 * posting an AMapLocation. Each place test unregisters its Picked at the end.
 */
package com.pelvovex.app.ui.module.address;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.widget.SearchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map, place and address-search screens of module/address. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    // a venue's map, as the gym page opens it: its name leads to the gym, the phone dials,
    // navigation offers the map apps
    @Test
    public void showsAVenueOnTheMap() {
        // Coordinates travel as strings under lati and long, next to the venue's address, name,
        // phone and gym id.
        Intent intent = new Intent().putExtra("lati", "23.1395").putExtra("long", "113.3245")
                .putExtra("address", "天河路299号").putExtra("addressName", "燃健天河店").putExtra("phone", "02088886666").putExtra("gymId", "1");
        AmapActivity activity = Robolectric.buildActivity(AmapActivity.class, intent).setup().get();
        // ll_address being visible shows that the venue details were taken from the extras.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_address).getVisibility());
        activity.findViewById(R.id.tv_addressName).performClick();
        Intent gym = shadowOf(activity).getNextStartedActivity();
        assertEquals(GymDetailActivity.class.getName(), gym.getComponent().getClassName());
        assertEquals("1", gym.getStringExtra("id"));
        activity.findViewById(R.id.iv_phone).performClick();
        // The phone icon starts an Intent whose data is a tel: URI built from the phone extra.
        assertEquals("tel:02088886666", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.iv_button).performClick();
        PopupWindow pop = Host.popup();
        pop.getContentView().findViewById(R.id.rl_gd_map).performClick();
        // rl_gd_map in the navigation popup starts an Intent whose URI uses the androidamap scheme
        // with keywordNavi.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("androidamap://keywordNavi"));
    }

    // a plain map point; without coordinates it says so
    @Test
    public void mapPointNeedsCoordinates() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
        // With no coordinates, the toast appears during setup, so no click is needed to trigger
        // it.
        assertEquals("未获取到目标位置", toast());
        activity = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("lati", "23.13").putExtra("long", "113.32")).setup().get();
        activity.findViewById(R.id.iv_button).performClick();
        // With both coordinates present, the navigation button shows its popup.
        assertTrue(Host.popup().isShowing());
    }

    // places near the located point; the picked one is posted to whoever asked
    @Test
    public void picksANearbyPlace() {
        // Picked registers in its constructor, so it is created before the activity in order to
        // catch the posted place.
        Picked picked = new Picked();
        LocateAddressActivity activity = Robolectric.setupActivity(LocateAddressActivity.class);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.1330);
        fix.setLongitude(113.3228);
        fix.setCity("广州市");
        // A hand-made fix with a position and city is posted on the default EventBus. The location
        // screen picks it up as its located point.
        EventBus.getDefault().post(fix);
        ListView list = activity.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null);
        // The first item is the fixed 不显示位置 entry, so real places start at position 1. A count
        // above 2 means at least two real places.
        assertEquals("不显示位置", ((PoiItem) list.getAdapter().getItem(0)).getTitle());
        assertTrue(list.getAdapter().getCount() > 2);
        // Tapping position 1, the first real place, posts it on EventBus and finishes the screen.
        shadowOf(list).performItemClick(1);
        assertNotNull(picked.item);
        assertTrue(activity.isFinishing());
        // The default EventBus outlives a single test, so unregistering keeps this subscriber from
        // receiving later tests' events.
        EventBus.getDefault().unregister(picked);
    }

    // a tap on the place screen's search bar opens the search; by keyword in the city
    @Test
    public void searchesAnAddressByKeyword() {
        Picked picked = new Picked();
        LocateAddressActivity locate = Robolectric.setupActivity(LocateAddressActivity.class);
        View bar = locate.findViewById(R.id.mSearchView);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // A down and an up event are dispatched through the decor view at the center of the search
        // bar in window coordinates. The bar's own touch handling then decides what opens, which
        // performClick would bypass.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            locate.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() / 2f, 0));
        }
        // Idling the main looper runs the work the touch queued, including starting
        // SearchAddressActivity.
        shadowOf(Looper.getMainLooper()).idle();
        SearchAddressActivity activity = next(locate, SearchAddressActivity.class);
        assertEquals("广州市", activity.getIntent().getStringExtra("city"));
        Spinner cities = activity.findViewById(R.id.mSpinner);
        // The test waits for the city spinner's adapter before typing the keyword.
        Host.waitFor(() -> cities.getAdapter() != null);
        ((SearchView) activity.findViewById(R.id.mSearchView)).setText("天河");
        ListView list = activity.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first wait needs only some results. The count is then checked to be exactly 5.
        assertEquals(5, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("天河体育中心", picked.item.getTitle());
        EventBus.getDefault().unregister(picked);
    }

    /**
     * Collects the PoiItem a screen posts on the default EventBus, registering itself as soon as
     * it is constructed. Callers must unregister it when done.
     */
    public static class Picked {
        /**
         * Null until a PoiItem is posted.
         */
        PoiItem item;

        Picked() {
            EventBus.getDefault().register(this);
        }

        /**
         * EventBus calls this for every posted PoiItem, and each later post replaces the earlier
         * one.
         */
        @Subscribe
        public void onEvent(PoiItem item) {
            this.item = item;
        }
    }
}

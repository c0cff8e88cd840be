/*
 * Checks the member home's location-driven gym list and its gym search. It also provides
 * hostLocation, which other tests call before they open screens that need a position. hostLocation
 * grants the fine-location permission and simulates a GPS fix on the shadow LocationManager; the
 * tests then wait until App.latitude and App.longitude hold that fix as strings. Search rules are
 * checked on the api/gym/gymList request text that ServerLog captures, and a picked area arrives
 * as a PoiItem posted on the default EventBus.
 */
package com.pelvovex.app.ui.business.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.launch.MainActivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExerciseHomeFragmentTest {

    /** Sets the host's location (LocationManager's last known GPS fix), which the location client reports. */
    public static void hostLocation(double latitude, double longitude) {
        // The permission is granted first, so code that checks ACCESS_FINE_LOCATION before reading
        // the location finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // simulateLocation makes this fix the GPS provider's last known location; a fix of 39.9,
        // 116.4 later shows in App as "39.9" and "116.4".
        shadowOf(manager).simulateLocation(location);
    }

    // the member's home takes the host's location and lists the gyms near it
    @Test
    public void homeLocatesAndListsGyms() {
        hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000001", "2");
        ExerciseHomeFragment home = Host.tab(main, ExerciseHomeFragment.class);
        // The latitude is stored as text, so the comparison is with the string "39.9", not a
        // double.
        Host.waitFor(() -> "39.9".equals(App.latitude));
        assertEquals("116.4", App.longitude);
        ViewPager pager = home.getView().findViewById(R.id.mViewPager);
        pager.setCurrentItem(1);
        // The first row of the list on child fragment 1 is built straight from the adapter,
        // without any layout.
        ListView list = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_gym_name);
        assertEquals("燃力健身中心", name.getText().toString());
    }

    // rules of the gym and hotel search: an empty keyword searches without a name, a typed one by name; the area opens the
    // place picker with the page's flag, and a picked place moves both gym pages there (the shown
    // page asks for it when it is shown)
    @Test
    public void gymSearchByNameAndArea() {
        hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000001", "2");
        ExerciseHomeFragment home = Host.tab(main, ExerciseHomeFragment.class);
        Host.waitFor(() -> "39.9".equals(App.latitude));
        View page = home.getChildFragmentManager().getFragments().get(1).getView();
        // Nothing is typed yet, so the request must carry no name parameter at all.
        String empty = ServerLog.after(() -> page.findViewById(R.id.tv_search).performClick(), "api/gym/gymList");
        assertFalse(empty.contains("name="));
        ((EditText) page.findViewById(R.id.mMyEditText)).setText("燃力");
        String named = ServerLog.after(() -> page.findViewById(R.id.tv_search).performClick(), "api/gym/gymList");
        assertTrue(named.contains("name=燃力"));

        page.findViewById(R.id.tv_address).performClick();
        assertEquals(LocateAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // When the place picker opens, App.tempVariable holds the page's flag as the string "1".
        assertEquals("1", App.tempVariable);
        PoiItem place = new PoiItem("p1", new LatLonPoint(39.95, 116.45), "三里屯", "");
        place.setArea("北京市", "北京市", "朝阳区");
        // The picked place reaches the gym pages through the default EventBus; its district 朝阳区
        // and latitude 39.95 are what the next request must carry.
        EventBus.getDefault().post(place);
        ViewPager pager = home.getView().findViewById(R.id.mViewPager);
        String moved = ServerLog.after(() -> pager.setCurrentItem(1), "api/gym/gymList");
        // The request made when page 1 is shown must contain both the new district and the new
        // latitude, under the parameter names as spelled here.
        assertTrue(moved.contains("district=朝阳区") && moved.contains("latitute=39.95"));
        // Fragments 1 and 2 are both checked, so the event must also update the page that is not
        // on screen.
        for (int i = 1; i <= 2; i++) {
            TextView area = home.getChildFragmentManager().getFragments().get(i).getView().findViewById(R.id.tv_address);
            assertEquals("朝阳区", area.getText().toString());
        }
    }
}

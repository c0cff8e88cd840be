package com.pelvovex.app.ui.business.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExerciseHomeFragmentTest {

    /** Sets the host's location (LocationManager's last known GPS fix), which the location client reports. */
    public static void hostLocation(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(manager).simulateLocation(location);
    }

    // E1, E3: the member's home takes the host's location and lists the gyms near it
    @Test
    public void homeLocatesAndListsGyms() {
        hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000001", "2");
        ExerciseHomeFragment home = Host.tab(main, ExerciseHomeFragment.class);
        Host.waitFor(() -> "39.9".equals(App.latitude));
        assertEquals("116.4", App.longitude);
        ViewPager pager = home.getView().findViewById(R.id.mViewPager);
        pager.setCurrentItem(1);
        ListView list = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_gym_name);
        assertEquals("燃力健身中心", name.getText().toString());
    }
}

/*
 * Tests ModuleActivity, a hub whose entries start address, image and time demos. One test clicks
 * the entries and checks either the started Intent or the shown popup. It then checks that the
 * back key is consumed with a toast and the hub stays open. The other test attaches
 * SampleForRefreshList to the hub's content view and waits until its list and grid both have rows.
 */
package com.pelvovex.app.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModuleActivityTest {

    // the module hub (declared in the manifest) opens its demos; the first back press only
    // warns
    @Test
    public void opensItsEntriesAndWarnsBeforeExit() {
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        hub.findViewById(R.id.tv_locate_address).performClick();
        assertEquals(LocateAddressActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.tv_image).performClick();
        assertEquals(PhotoWatchActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.tv_time).performClick();
        // The time entry shows a popup instead of starting an activity, so Host.popup is checked
        // rather than a started Intent.
        assertTrue(Host.popup().isShowing());
        // onKeyDown returning true means the back key was consumed. Together with the isFinishing
        // check below, this shows that the first press does not close the hub.
        assertTrue(hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The toast uses a custom view, so its text is read from tv_toast inside that view.
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertTrue(!hub.isFinishing());
    }

    // the refresh-list sample (nothing hosts it): hosted here, it fills its list and its grid
    @Test
    public void sampleFillsBothLists() {
        Host.signIn("13800000001");
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        SampleForRefreshList sample = new SampleForRefreshList();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        hub.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sample).commitNow();
        ListView list = sample.getView().findViewById(R.id.mListView);
        RecyclerView grid = sample.getView().findViewById(R.id.mRecyclerView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    }
}

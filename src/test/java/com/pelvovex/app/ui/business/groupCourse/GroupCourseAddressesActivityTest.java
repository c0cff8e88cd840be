/*
 * Tests GroupCourseAddressesActivity, the site picker. One test waits for the screen's data,
 * chooses a city from a popup and searches a keyword, then picks the first row. It expects result
 * code 10 with the chosen GroupCourseAddressBO as a Serializable extra, and the screen to finish.
 * The other test checks that the record row starts GroupCourseAddressDetailActivity with flag 0.
 * pickFirst is shared with GroupCourseTableActivityTest, which feeds the picker's result back to
 * the publish screen.
 */
package com.pelvovex.app.ui.business.groupCourse;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.row;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;
import com.pelvovex.app.bean.GroupCourseAddressBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupCourseAddressesActivityTest {

    // pick a site by city and keyword; it goes back to the publish screen
    @Test
    public void picksASiteByCityAndKeyword() {
        ServerLog log = ServerLog.start();
        Host.signIn("13800000007");
        GroupCourseAddressesActivity sites = Robolectric.buildActivity(GroupCourseAddressesActivity.class,
                new Intent().putExtra("courseId", "1")).setup().get();
        // The private field "list" is read by reflection as the sign that the data has arrived;
        // renaming that field breaks this wait.
        Host.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(sites, "list") != null);
        row(sites, R.id.mListView, 1);
        sites.findViewById(R.id.tv_city).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        assertEquals("深圳市", text(sites, R.id.tv_city));
        ((EditText) sites.findViewById(R.id.mEditText)).setText("海岸");
        sites.findViewById(R.id.tv_search).performClick();
        // The search request must carry both the chosen city and the keyword.
        Host.waitFor(() -> log.has("leagueLectureSite", "深圳市", "海岸"));
        pickFirst(sites);
        // 10 is the result code the publish screen expects; GroupCourseTableActivityTest passes
        // the same value to receiveResult.
        assertEquals(10, shadowOf(sites).getResultCode());
        GroupCourseAddressBO site = (GroupCourseAddressBO) shadowOf(sites).getResultIntent().getSerializableExtra("data");
        assertEquals("91", site.getId());
        assertTrue(sites.isFinishing());
    }

    // reporting a site is reached from here: "report a site"
    @Test
    public void opensTheSiteReport() {
        Host.signIn("13800000007");
        GroupCourseAddressesActivity sites = Robolectric.buildActivity(GroupCourseAddressesActivity.class).setup().get();
        sites.findViewById(R.id.tv_record).performClick();
        // The default of 1 makes the check fail if the extra is missing, so the 0 must come from
        // the intent.
        assertEquals(0, next(sites, GroupCourseAddressDetailActivity.class).getIntent().getIntExtra("flag", 1));
    }

    /**
     * Package-private so that the timetable test can pick a site the same way.
     */
    static void pickFirst(GroupCourseAddressesActivity sites) {
        row(sites, R.id.mListView, 0);
        ((ListView) sites.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
    }
}

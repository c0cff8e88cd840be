/*
 * Tests GroupCourseAddressDetailActivity in two uses: flag 0 opens a blank site report, while the
 * flag and data from MyAddressRecordActivity open an existing site. The report test submits again
 * and again, expecting each field's toast in turn and filling that field before the next try. It
 * then picks course kinds in a popup, a location through an EventBus PoiItem and a photo, and
 * checks the fields of the submitted request. The record test follows the records screen to one
 * site and expects its stored values with the submit button hidden.
 */
package com.pelvovex.app.ui.business.groupCourse;

import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.click;
import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.row;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivityTest.addPhoto;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupCourseAddressDetailActivityTest {

    // report a site; each empty field has its own message
    @Test
    public void reportsASiteAfterItsChecks() throws Exception {
        ServerLog log = ServerLog.start();
        GroupCourseAddressDetailActivity report = open(0, null);
        // Each row is message, view id name and text to enter, in the order the screen checks its
        // fields; a row's message appears only once every earlier field is filled, so reordering
        // the rows breaks the test.
        String[][] steps = {{"请填写地址名称", "et_name", "社区活动中心"}, {"请填写详细地址", "et_addressDetail", "福田区彩田路2号"},
                {"请填写最大上课人数", "et_maxNumber", "25"}, {"请备注地址特点，方便选用", "et_remark", "木地板，带音响"}};
        for (String[] step : steps) {
            click(report, R.id.tv_submit);
            assertEquals(step[0], toast());
            // The table holds id names as strings, so each is resolved to its R.id value at run
            // time.
            int id = report.getResources().getIdentifier(step[1], "id", report.getPackageName());
            ((EditText) report.findViewById(id)).setText(step[2]);
        }
        report.findViewById(R.id.ll_course).performClick();
        View pop = Host.popup().getContentView();
        ListView types = pop.findViewById(R.id.mListView);
        Host.waitFor(() -> types.getAdapter() != null);
        // The popup's first row holds a RecyclerView; its holder is created and bound by hand at
        // position 1, so the click lands on that kind without a layout pass.
        RecyclerView kinds = types.getAdapter().getView(0, null, types).findViewById(R.id.mRecyclerView);
        RecyclerView.ViewHolder kind = kinds.getAdapter().createViewHolder(kinds, 0);
        kinds.getAdapter().bindViewHolder(kind, 1);
        kind.itemView.findViewById(R.id.tv_text).performClick();
        pop.findViewById(R.id.tv_main).performClick();
        // The kind names end with a trailing comma, the same form as type=21,22, in the request
        // checked below.
        assertEquals("燃脂操,搏击操,", text(report, R.id.tv_course));
        // The PoiItem posted on the default EventBus is what the screen takes as its location; its
        // title is what tv_location shows.
        EventBus.getDefault().post(new PoiItem("p1", new LatLonPoint(22.54, 114.06), "彩田社区活动中心", "彩田路2号"));
        assertEquals("彩田社区活动中心", text(report, R.id.tv_location));
        addPhoto(report);
        RecyclerView photos = report.findViewById(R.id.mRecyclerView);
        // The screen is submitted only once the photo list has reached two items.
        Host.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        click(report, R.id.tv_submit);
        // Waits for the screen to finish before reading the success toast.
        Host.waitFor(report::isFinishing);
        assertEquals("提交成功", toast());
        // One check covers the name, the maximum number, the kind codes, the location title and
        // the uploaded photo url, each as it was entered or picked above.
        assertTrue(log.has("addLeagueLectureSite", "siteName=社区活动中心", "maxNumber=25", "type=21,22,", "location=彩田社区活动中心", "url=http://127.0.0.1/img/upload.jpg,"));
    }

    // my reported sites, from the report screen; one opens read-only
    @Test
    public void listsMyReportedSitesAndOpensOne() {
        GroupCourseAddressDetailActivity report = open(0, null);
        click(report, R.id.tv_record);
        MyAddressRecordActivity records = next(report, MyAddressRecordActivity.class);
        assertEquals("上报地址记录", text(records, R.id.tv_title));
        row(records, R.id.mListView, 0);
        ((ListView) records.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        Intent intent = org.robolectric.Shadows.shadowOf(records).getNextStartedActivity();
        // open signs in again and builds a fresh intent that carries only the flag and data extras
        // taken from the started one.
        GroupCourseAddressDetailActivity site = open(intent.getIntExtra("flag", 0), intent.getStringExtra("data"));
        Host.waitFor(() -> "海岸健身馆团课室".equals(text(site, R.id.et_name)));
        assertEquals("30", text(site, R.id.et_maxNumber));
        // A site opened from the records is read-only, so its submit button is gone.
        assertEquals(View.GONE, site.findViewById(R.id.tv_submit).getVisibility());
    }

    /**
     * Flag 0 with null data is the blank report used above; a record passes its own flag and id.
     */
    private static GroupCourseAddressDetailActivity open(int flag, String id) {
        Host.signIn("13800000007");
        Intent intent = new Intent().putExtra("flag", flag).putExtra("data", id);
        return Robolectric.buildActivity(GroupCourseAddressDetailActivity.class, intent).setup().get();
    }
}

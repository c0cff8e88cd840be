/*
 * Builds the coach-pick screen directly with id, time and index extras, then checks its title and,
 * after rows is given 2, the first coach's name.
 */
package com.pelvovex.app.ui.business.course;

import static com.pelvovex.app.ui.business.train.TrainFragmentTest.open;
import static com.pelvovex.app.ui.business.train.TrainFragmentTest.rows;
import static com.pelvovex.app.Host.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickCoachActivityTest {

    // nothing starts this screen: the gym's coaches for a lesson slot, started with the extras it reads.
    @Test
    public void listsTheCoachesForASlot() {
        Host.main("13800000001", "2");
        // The time keeps the yyyy-MM-dd HH:mm:ss form that the member booking path also sends.
        Intent intent = new Intent().putExtra("id", "1").putExtra("time", "2030-01-08 10:00:00").putExtra("index", "2");
        PickCoachActivity pick = open(PickCoachActivity.class, intent);
        // The index extra 2 is what the title shows as 第2节.
        assertEquals("第2节", text(pick, R.id.tv_title));
        ListView list = rows(pick, 2);
        assertEquals("周强", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
    }
}

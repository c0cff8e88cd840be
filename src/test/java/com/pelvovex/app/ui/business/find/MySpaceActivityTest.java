/*
 * Signs in as a member and follows the mine tab's album row into MySpaceActivity, building that
 * activity from the intent MainActivity started. Once the list holds two posts, clicking position
 * 1 must start DynamicDetailActivity with that post's id as a string extra. The publish row must
 * start DynamicActivity.
 */
package com.pelvovex.app.ui.business.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySpaceActivityTest {

    // my space from the mine tab's album; open a post, publish
    @Test
    public void showsMyPostsAndOpensThem() {
        MainActivity main = Host.main("13800000001", App.role_member);
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_album).performClick();
        // getNextStartedActivity only returns the recorded intent, so the activity is built from
        // it here to get the same extras a real launch would carry.
        MySpaceActivity a = Robolectric.buildActivity(MySpaceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 is the second row, and the expected id 503 belongs to it; a null view is
        // passed because the click listener only needs position and id.
        list.performItemClick(null, 1, 1);
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("503", post.getStringExtra("id"));
        a.findViewById(R.id.ll_publish).performClick();
        assertEquals(DynamicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests NewFindFragment and its two-column DynamicFlowView as a tourist. The first test checks the
 * four tabs, the first card's like count rising from 1 to 2, and which screens the card and the
 * camera start. The second feeds a DynamicFlowView directly to show how a loaded photo's height
 * decides the column that later posts go into. The last two check that every ViewPager page holds
 * exactly one ranking view, and that after recreate the first page asks again for its posts and
 * ranking and still holds one.
 */
package com.pelvovex.app.ui.business.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.DynamicFlowView;
import com.pelvovex.app.widget.DynamicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewFindFragmentTest {

    // the discover feed: its tabs, a post's like, the post and the camera open their screens
    @Test
    public void showsTabsAndPosts() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        NewFindFragment find = Host.tab(main, NewFindFragment.class);
        TabLayout tabs = find.getView().findViewById(R.id.mTabLayout);
        // All four tabs are awaited before any title is read; index 2 is the first gym tab, after
        // the two fixed pages.
        Host.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("燃力健身·万达店", tabs.getTabAt(2).getText());
        ViewGroup left = find.getView().findViewById(R.id.ll_left);
        // The null check only guards the lookup; the real wait is for the first card to be added
        // to the left column.
        Host.waitFor(() -> left != null && left.getChildCount() > 0);
        assertEquals(View.GONE, find.getView().findViewById(R.id.ll_coupon).getVisibility());
        View card = left.getChildAt(0);
        TextView likes = card.findViewById(R.id.tv_praise_number);
        assertEquals("1", likes.getText().toString());
        card.findViewById(R.id.iv_praise).performClick();
        // The new count is awaited rather than asserted at once after the click.
        Host.waitFor(() -> likes.getText().toString().equals("2"));
        card.findViewById(R.id.mCardView).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("501", post.getStringExtra("id"));
        find.getView().findViewById(R.id.iv_camera).performClick();
        assertEquals(DynamicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // the feed's two columns: a photo post whose picture has loaded counts at the picture's height,
    // so the one-line posts after it fill the other column beside it
    @Test
    public void columnsCountAPhotoAtItsHeight() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        DynamicFlowView flow = new DynamicFlowView(main, null);
        Gson gson = new Gson();
        // The url points at an app drawable by resource id; the photo is set with false, then the
        // one-line posts with true, and the final counts show the second call kept the photo card.
        flow.setData(Arrays.asList(gson.fromJson("{\"id\": \"1\", \"url\": \"drawable://" + R.mipmap.bg_ad_default + "\"}", Space.class)), false);
        ViewGroup left = flow.findViewById(R.id.ll_left);
        // The columns can only weigh the photo by its real height once the picture has reported
        // it, so the next batch must wait for a nonzero height.
        Host.waitFor(() -> ((DynamicView) left.getChildAt(0)).getRealImageHeight() != 0);
        Space line = gson.fromJson("{\"id\": \"2\", \"content\": \"晨跑打卡\"}", Space.class);
        // The same Space object is passed three times, yet each yields its own card, as the right
        // column's count of 3 shows.
        flow.setData(Arrays.asList(line, line, line), true);
        // Photo taller than the three one-line cards: all three go right, which leaves the left
        // column with only the photo.
        assertEquals(1, left.getChildCount());
        assertEquals(3, ((ViewGroup) flow.findViewById(R.id.ll_right)).getChildCount());
    }

    // each page, 推荐, 关注 and the gyms', shows its own ranking strip
    @Test
    public void eachPageShowsItsOwnRanking() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        View find = Host.tab(main, NewFindFragment.class).getView();
        TabLayout tabs = find.findViewById(R.id.mTabLayout);
        Host.waitFor(() -> tabs.getTabCount() == 4);
        FragmentAdapter pages = (FragmentAdapter) ((ViewPager) find.findViewById(R.id.mViewPager)).getAdapter();
        // Each tab is selected before its page's view is read, so the page has been shown when
        // getItem(i).getView() runs.
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            ViewGroup strip = pages.getItem(i).getView().findViewById(R.id.mFrameLayout);
            Host.waitFor(() -> strip.getChildCount() > 0);
            // Exactly one child; a ranking added a second time would show here as 2.
            assertEquals(1, strip.getChildCount());
        }
    }

    // re-created (e.g. turned), the 推荐 page asks again for its own posts and ranking, shown once
    @Test
    public void pagesKeepTheirTypeWhenRecreated() {
        ActivityController<MainActivity> main = Host.mainScreen("13800000002", App.role_tourist);
        TabLayout tabs = Host.tab(main.get(), NewFindFragment.class).getView().findViewById(R.id.mTabLayout);
        Host.waitFor(() -> tabs.getTabCount() == 4);
        // The log is started after the first load and just before recreate, so the requests
        // awaited below follow the re-creation.
        ServerLog log = ServerLog.start();
        main.recreate();
        // parameter=A and gymId=A are the values the 推荐 page must still send after re-creation.
        log.waitFor("findDiscoverList", "parameter=A");
        log.waitFor("fitnessCoachTop", "gymId=A");
        // recreate replaces the activity and its fragments, so the fragment is looked up again
        // through main.get().
        Fragment first = Host.tab(main.get(), NewFindFragment.class).getChildFragmentManager().getFragments().get(0);
        assertEquals(1, ((ViewGroup) first.getView().findViewById(R.id.mFrameLayout)).getChildCount());
    }
}

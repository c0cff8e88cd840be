/*
 * Exercises the search screen as reached from the discover tab. An empty search does nothing,
 * while a keyword search shows three result tabs, posts the keyword and saves it as the only
 * history entry. Hot keywords fill the box and can be paged, and clearing the history empties the
 * saved settings. After the screen is recreated, every tab searches the same keyword again. open()
 * writes the history into the app settings before the screen is built, so the new screen starts
 * with it.
 */
package com.pelvovex.app.ui.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.ui.business.find.NewFindFragment;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * JUnit makes one instance per test, so this log holds only the current test's requests. Its
     * waitFor results are checked with contains, so they carry the request's text.
     */
    private final ServerLog log = ServerLog.start();

    /** The discover tab's search icon opens the search screen. */
    private SearchActivity open(String... history) {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        AppSetting setting = GlobalManager.getInstance().getAppSetting();
        // With no arguments, the history is set to null rather than to an empty list. Null is also
        // what clearing the history leaves in usesHotKeywordsAndHistory.
        setting.setSearchHistories(history.length == 0 ? null : Arrays.asList(history));
        GlobalManager.getInstance().setAppSetting(setting);
        Host.tab(main, NewFindFragment.class).getView().findViewById(R.id.iv_search).performClick();
        // The icon only records a started intent, so the test builds the SearchActivity itself
        // from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    // search posts, venues and users
    @Test
    public void searchesAndKeepsTheKeyword() {
        SearchActivity a = open();
        // With an empty box the keyword page must still be the fragment shown.
        a.findViewById(R.id.tv_search).performClick(); // empty box: nothing happens
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof KeywordFragment);
        ((EditText) a.findViewById(R.id.mEditText)).setText("深蹲");
        a.findViewById(R.id.tv_search).performClick();
        // The tab layout exists only after the search swaps the results in, so the test polls for
        // it instead of reading it at once.
        Host.waitFor(() -> a.findViewById(R.id.mTabLayout) != null);
        TabLayout tabs = a.findViewById(R.id.mTabLayout);
        assertEquals(3, tabs.getTabCount());
        assertTrue(log.waitFor("api/dynamic/mobile/search").contains("keyword=深蹲"));
        Host.waitFor(() -> a.findViewById(R.id.ll_left) != null);
        ViewGroup left = a.findViewById(R.id.ll_left);
        Host.waitFor(() -> left.getChildCount() == 1);
        // After one search, the saved history holds exactly that keyword.
        assertEquals(Arrays.asList("深蹲"), GlobalManager.getInstance().getAppSetting().getSearchHistories());
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) a.findViewById(R.id.mBGARefreshLayout)).beginLoadingMore();
        // Loading more on this result list must toast that there is no more data, and the toast is
        // read right after the call.
        assertEquals("没有更多数据", Host.toast());
    }

    // hot keywords fill the box, another batch, clear history
    @Test
    public void usesHotKeywordsAndHistory() {
        SearchActivity a = open("瑜伽");
        RecyclerView hot = a.findViewById(R.id.mRecyclerView2);
        // The hot-keyword list is polled until its first batch of 10 has loaded. It is then
        // measured and laid out, so that view holders exist for the click.
        Host.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 10);
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 1000);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text).performClick();
        assertEquals("深蹲", ((EditText) a.findViewById(R.id.mEditText)).getText().toString());
        a.findViewById(R.id.tv_next).performClick();
        // "Next batch" asks the server for page 1 and shows a batch of 2 keywords.
        assertTrue(log.waitFor("api/dynamic/getHotKeyword").contains("curPage=1"));
        Host.waitFor(() -> hot.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_history).getVisibility());
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_history).getVisibility());
        assertNull(GlobalManager.getInstance().getAppSetting().getSearchHistories());
    }

    // after a rotation the results still search the same keyword, on every tab
    @Test
    public void resultsComeBackAfterRotation() {
        Host.signIn("13800000002");
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.mEditText)).setText("深蹲");
        screen.get().findViewById(R.id.tv_search).performClick();
        // The test waits for the flag=2 request from the first screen. This keeps the second log,
        // started next, limited to the requests made after recreation.
        log.waitFor("api/dynamic/mobile/search", "flag=2");
        ServerLog after = ServerLog.start();
        // recreate() destroys and rebuilds the activity as a rotation does. The new requests must
        // still carry the typed keyword.
        screen.recreate();
        after.waitFor("api/dynamic/mobile/search", "flag=1", "keyword=深蹲");
        after.waitFor("api/dynamic/mobile/search", "flag=2", "keyword=深蹲");
        ((ViewPager) screen.get().findViewById(R.id.mViewPager)).setCurrentItem(2);
        // The third tab's search, flag=3, is awaited only after page 2 has been selected.
        after.waitFor("api/dynamic/mobile/search", "flag=3", "keyword=深蹲");
    }
}

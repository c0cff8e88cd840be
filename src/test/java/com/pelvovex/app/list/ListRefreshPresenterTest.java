/*
 * Drives ListRefreshPresenter with the FollowList request through the BGARefreshLayout callbacks
 * that pull gestures would fire, and checks the adapter's count after each step. The first test
 * covers the first load, a load-more, the end of the list with its toast, and a refresh that
 * resets paging. The second test swaps in a request lambda that records each page asked for and
 * fails the second call, to show that a failed load-more does not move the page on. Host.waitFor
 * blocks until each condition holds because the replies come back asynchronously.
 */
package com.pelvovex.app.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMemberAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.list.api.FollowList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Paging the follow list (12 users, 10 a page) from the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRefreshPresenterTest {

    /** A screen with the follow list's layout and nothing else, as the presenter's context. */
    public static class ListScreen extends BaseActivity {
        /**
         * Only the layout is set, which gives the presenter the mBGARefreshLayout and mListView it
         * needs inside a screen that has no logic of its own.
         */
        @Override
        protected void initView(Bundle savedInstanceState) {
            setContentView(R.layout.activity_person_list);
        }

        @Override
        protected void processLogic(Bundle savedInstanceState) {
        }
    }

    @Test
    public void loadsRefreshesAndPagesToTheEnd() {
        Host.signIn("13800000001");
        ListScreen screen = Robolectric.setupActivity(ListScreen.class);
        BGARefreshLayout layout = screen.findViewById(R.id.mBGARefreshLayout);
        ListView listView = screen.findViewById(R.id.mListView);
        // The adapter starts with a null list and the presenter fills it from each reply.
        LVMemberAdapter adapter = new LVMemberAdapter(screen, null);
        ListRefreshPresenter<BurningUserBO> presenter =
                new ListRefreshPresenter<>(layout, listView, adapter, screen, new FollowList(null));

        presenter.doRequest();
        Host.waitFor(() -> adapter.getCount() == 10);
        // A first page of 10 shows that the presenter itself sets the adapter on the list view.
        assertEquals(adapter, listView.getAdapter());

        // True tells the layout to show its loading-more state. Page 2 brings the count from 10 to
        // 12, so the first user of page 2 sits at index 10.
        assertTrue(presenter.onBGARefreshLayoutBeginLoadingMore(layout));
        Host.waitFor(() -> adapter.getCount() == 12);
        assertEquals("2011", adapter.getList().get(10).getId());

        // With 12 of 12 loaded the presenter returns false and shows a custom toast built on the
        // tv_toast view instead of asking for page 3.
        assertFalse(presenter.onBGARefreshLayoutBeginLoadingMore(layout));
        assertTrue(ShadowToast.showedCustomToast("已经是最后一页", R.id.tv_toast));

        // A refresh replaces the list with page 1, so the count drops back to 10 and index 0 holds
        // the first user of page 1.
        presenter.onBGARefreshLayoutBeginRefreshing(layout);
        Host.waitFor(() -> adapter.getCount() == 10);
        assertEquals("2001", adapter.getList().get(0).getId());

        // After the refresh, loading more asks for page 2 again.
        assertTrue(presenter.onBGARefreshLayoutBeginLoadingMore(layout));
        Host.waitFor(() -> adapter.getCount() == 12);
    }

    @Test
    public void asksForTheSamePageAgainAfterAFailedLoadMore() {
        Host.signIn("13800000001");
        ListScreen screen = Robolectric.setupActivity(ListScreen.class);
        BGARefreshLayout layout = screen.findViewById(R.id.mBGARefreshLayout);
        LVMemberAdapter adapter = new LVMemberAdapter(screen, null);
        FollowList follow = new FollowList(null);
        List<Integer> pages = new ArrayList<>();
        ListRefreshPresenter<BurningUserBO> presenter = new ListRefreshPresenter<>(layout,
                screen.findViewById(R.id.mListView), adapter, screen, (code, page, listener) -> {
                    pages.add(page);
                    if (pages.size() == 2) listener.onError(code, "网络异常");
                    else follow.doRequest(code, page, listener);
                });

        presenter.doRequest();
        Host.waitFor(() -> adapter.getCount() == 10);
        // The first load-more fails synchronously, so the second one asks for page 2 again. That
        // gives the page sequence 1, 2, 2, and the count reaches 12 only through the retry.
        presenter.onBGARefreshLayoutBeginLoadingMore(layout);
        presenter.onBGARefreshLayoutBeginLoadingMore(layout);
        assertEquals(Arrays.asList(1, 2, 2), pages);
        Host.waitFor(() -> adapter.getCount() == 12);
    }
}

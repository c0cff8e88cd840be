/*
 * Robolectric test of the favourites screen, reached from the mine tab: it opens a favourite post,
 * switches to edit mode, and removes every favourite. The log field starts recording as the test
 * object is built, so it sees every request the test makes. The steps depend on their order: edit
 * mode must be on before select-all and remove, and toasts are reset just before the empty remove.
 */
package com.pelvovex.app.ui.business.message;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.find.DynamicDetailActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    /**
     * A field initialiser runs before the test body, so no request from the test is missed.
     */
    private final ServerLog log = ServerLog.start();

    // my favourite posts from the mine tab: open one; edit mode; nothing selected sends nothing; select all and remove
    @Test
    public void opensAndRemovesFavourites() {
        MainActivity main = Host.main("13800000001", App.role_member);
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_collect).performClick();
        // Robolectric does not launch started activities, so the intent from the mine tab's click
        // is built into the real screen here.
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicks row 0 without a view; that row must open the post with id 502.
        list.performItemClick(null, 0, 0);
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("502", post.getStringExtra("id"));

        TextView edit = a.findViewById(R.id.tv_delete);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLinearLayout).getVisibility());
        // Clears earlier toasts so the assertNull below proves that removing with nothing selected
        // shows none.
        ShadowToast.reset();
        a.findViewById(R.id.tv_cancel).performClick();
        assertNull(ShadowToast.getLatestToast());
        a.findViewById(R.id.iv_all).performClick();
        a.findViewById(R.id.tv_cancel).performClick();
        // After select-all, the remove request must carry flag=1.
        assertTrue(log.waitFor("api/dynamic/mobile/deleteDynamicCollection").contains("flag=1"));
        Host.waitFor(() -> "取消成功".equals(toast()));
        // A second tap leaves edit mode and puts the label back to 删除.
        edit.performClick();
        assertEquals("删除", edit.getText().toString());
    }
}

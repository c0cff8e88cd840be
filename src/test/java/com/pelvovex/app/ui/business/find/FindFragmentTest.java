/*
 * Robolectric test that signs in as a regular member, opens the FindFragment tab of MainActivity
 * and drives its gym feed. It waits for the feed to hold exactly one post and checks that post's
 * text. It then uses the post's comment icon to reveal the input bar and sends twice: once empty,
 * expecting the refusal toast, and once with text, expecting a comment request that carries the
 * post's id. The last step checks that the "more" row starts EntertainmentActivity.
 */
package com.pelvovex.app.ui.business.find;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * A field, so JUnit's fresh instance per test method gives each test its own log.
     */
    private final ServerLog log = ServerLog.start();

    // the regular member's gym feed; comment on a post (blank refused), leaderboards
    @Test
    public void showsTheGymFeedAndTakesAComment() {
        MainActivity main = Host.main("13800000004", App.role_member_normal);
        View find = Host.tab(main, FindFragment.class).getView();
        ListView list = find.findViewById(R.id.mListView);
        // The adapter is checked for null first so that getCount is never called before the list
        // has one.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_coupon).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("今天练腿，深蹲五组，明天估计下不了楼梯", ((android.widget.TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
        row.findViewById(R.id.iv_comments).performClick();
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_im_input).getVisibility());
        find.findViewById(R.id.btn_im_send).performClick();
        assertEquals("评论不能为空", toast());
        // Opens the input for the same post again before typing the second comment.
        row.findViewById(R.id.iv_comments).performClick();
        ((EditText) find.findViewById(R.id.et_im_input)).setText("一起练");
        find.findViewById(R.id.btn_im_send).performClick();
        // dynamicId=501 ties the sent comment to the one post the feed showed.
        assertTrue(log.waitFor("api/dynamic/mobile/addDynamicComment").contains("dynamicId=501"));
        find.findViewById(R.id.ll_more).performClick();
        assertEquals(EntertainmentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric test of the comment list: it signs in, starts CommentActivity with a plain intent,
 * as the message centre does, and checks the first tab's label and that it shows no count. It then
 * replies to the first comment (a blank reply is refused) and switches to the other tab. The log
 * field records every request, so the test can wait for the endpoints the screen calls and read
 * their parameters.
 */
package com.pelvovex.app.ui.business.message;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.widget.RedPointView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private final ServerLog log = ServerLog.start();

    // comments on my posts from people I follow / others (their tabs named); reply to one (blank refused)
    @Test
    public void repliesToAComment() {
        Host.signIn("13800000001");
        // MainActivity is never started here, so the gym id it would set is set by hand.
        App.gymId = "1"; // as MainActivity sets it from the stored user
        // as the message centre's 评论 starts it
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.mListView);
        // Waits for the two comments from the server before touching the list.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        RedPointView tab = a.findViewById(R.id.tv_focused);
        assertEquals("关注的人", tab.mTextView.getText().toString());
        // isShown with a height above 0 checks that the tab label is laid out and visible, not
        // just present in the tree.
        assertTrue(tab.mTextView.isShown() && tab.mTextView.getHeight() > 0);
        assertFalse(tab.tv_num.isShown()); // no count before the first one arrives
        // Opening the list must also send commentSignCancel with flag=1.
        assertTrue(log.waitFor("api/dynamic/mobile/commentSignCancel").contains("flag=1"));

        // Tapping the first comment opens the reply input bar.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_im_input).getVisibility());
        a.findViewById(R.id.btn_im_send).performClick();
        assertEquals("评论不能为空", toast());
        ((EditText) a.findViewById(R.id.et_im_input)).setText("谢谢提醒");
        a.findViewById(R.id.btn_im_send).performClick();
        String sent = log.waitFor("api/dynamic/mobile/addDynamicComment");
        // The sent body is the failure message; the reply must name that comment's reviewer 1004
        // and post 501.
        assertTrue(sent, sent.contains("byReviewersId=1004") && sent.contains("dynamicId=501"));
        Host.waitFor(() -> "回复成功".equals(toast()));

        a.findViewById(R.id.tv_unfocused).performClick();
        // Switching to the other tab must reload the comment list with flag=0.
        log.waitFor("api/dynamic/mobile/findDynamicCommentList", "flag=0");
    }
}

/*
 * Checks the post detail screen opened with id 501: following, liking, commenting, the
 * blank-comment rule, deleting one's own post, reporting another user's post, and the full-screen
 * photo viewer, including after recreation. open signs in the given phone, sets App.gymId and
 * waits until the delete or report label is filled and visible; the phone decides which of the two
 * labels appears. popup finds views in windows other than the activity's own by searching the
 * registered root views, newest first.
 */
package com.pelvovex.app.ui.business.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.find.photo.DynamicPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import static com.pelvovex.app.Host.toast;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * The comment and report tests read their requests from this log.
     */
    private final ServerLog log = ServerLog.start();

    /** Opened as a feed card opens it (DynamicView: extra id). */
    static DynamicDetailActivity open(String phone) {
        Host.signIn(phone);
        App.gymId = "1"; // as MainActivity sets it from the stored user
        // Every test passes the same post id 501, so only the signed-in phone decides whether the
        // post is one's own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("id", "501");
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        TextView delete = activity.findViewById(R.id.tv_delete);
        // Both a non-empty text and VISIBLE are required, so what the tests read next comes from
        // the loaded post.
        Host.waitFor(() -> delete.getText().length() > 0 && delete.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** A view of the pop-up window shown last. */
    static View popup(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        // Every window added through WindowManagerGlobal has a root name, the activity's own
        // window as well as any pop-ups.
        String[] names = wm.getViewRootNames();
        // Searching from the end reaches the most recently added root first, so an id that also
        // exists in an older window resolves to the pop-up.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = wm.getRootView(names[i]).findViewById(id);
            if (v != null) return v;
        }
        // If no root holds the id, no pop-up showed it, and the test fails.
        throw new AssertionError("no pop-up view");
    }

    // like, collect, follow and comment on someone else's post
    @Test
    public void showsAPostAndTakesLikeFollowAndComment() {
        DynamicDetailActivity a = open("13800000002");
        assertEquals("今天练腿，深蹲五组，明天估计下不了楼梯", ((TextView) a.findViewById(R.id.tv_chat_content)).getText().toString());
        assertEquals("小林", ((TextView) a.findViewById(R.id.tv_chat_nickname)).getText().toString());
        TextView focus = a.findViewById(R.id.tv_focus);
        assertEquals("+关注", focus.getText().toString());
        focus.performClick();
        // The follow label is awaited until it reads 已关注.
        Host.waitFor(() -> focus.getText().toString().equals("已关注"));
        TextView praises = a.findViewById(R.id.tv_Praise_list);
        a.findViewById(R.id.iv_praise).performClick();
        // The praise names are awaited until they include 阿杰.
        Host.waitFor(() -> praises.getText().toString().contains("阿杰"));
        a.findViewById(R.id.iv_comments).performClick();
        // The comment tap must show the input bar before text can be typed and sent.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_im_input).getVisibility());
        ((EditText) a.findViewById(R.id.et_im_input)).setText("练得不错");
        a.findViewById(R.id.btn_im_send).performClick();
        assertTrue(log.waitFor("api/dynamic/mobile/addDynamicComment").contains("content=练得不错"));
    }

    // commenting on a post: a blank comment is not sent
    @Test
    public void refusesABlankComment() {
        DynamicDetailActivity a = open("13800000002");
        a.findViewById(R.id.iv_comments).performClick();
        ((EditText) a.findViewById(R.id.et_im_input)).setText("   ");
        a.findViewById(R.id.btn_im_send).performClick();
        assertEquals("评论不能为空", toast());
    }

    // delete my own post after confirming
    @Test
    public void deletesMyOwnPost() {
        // Phone 13800000001 sees 删除 on this post, while 13800000002 sees 举报 in the same place.
        DynamicDetailActivity a = open("13800000001");
        TextView delete = a.findViewById(R.id.tv_delete);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // The confirm text is read from the pop-up window, not from the activity.
        assertEquals("是否确认删除这条动态?", ((TextView) popup(R.id.tv_tip)).getText().toString());
        popup(R.id.tv_ensure).performClick();
        Host.waitFor(a::isFinishing);
        assertEquals("删除成功", toast());
    }

    // report someone else's post
    @Test
    public void reportsAnotherUsersPost() {
        DynamicDetailActivity a = open("13800000002");
        TextView report = a.findViewById(R.id.tv_delete);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        ListView reasons = (ListView) popup(R.id.mListView);
        // Row 1 of the reasons list leads to content=2 in the report request checked below.
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.tv_text).performClick();
        ((EditText) popup(R.id.mEditText)).setText("广告");
        popup(R.id.tv_submit).performClick();
        Host.waitFor(() -> "提交成功!".equals(toast()));
        assertTrue(log.waitFor("api/dynamic/mobile/reportDynamic").contains("content=2"));
    }

    // a photo of the post opens full screen
    @Test
    public void opensThePhotosFullScreen() {
        DynamicDetailActivity a = open("13800000002");
        GridView grid = a.findViewById(R.id.chat_ExpandGridView);
        // Clicking position 1 opens the viewer on that photo, so its pager starts at index 1 of 2.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicPhotoActivity.class.getName(), intent.getComponent().getClassName());
        DynamicPhotoActivity photos = Robolectric.buildActivity(DynamicPhotoActivity.class, intent).setup().get();
        // The viewer shows one praise and one comment for this post.
        assertEquals("1", ((TextView) photos.findViewById(R.id.tv_praise_number)).getText().toString());
        assertEquals("1", ((TextView) photos.findViewById(R.id.tv_comment_number)).getText().toString());
        android.support.v4.view.ViewPager pager = photos.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        photos.findViewById(R.id.iv_back).performClick();
        assertTrue(photos.isFinishing());
    }

    // after a rotation the full-screen photo is shown again
    @Test
    public void photosComeBackAfterRotation() {
        DynamicDetailActivity a = open("13800000002");
        ((GridView) a.findViewById(R.id.chat_ExpandGridView)).performItemClick(null, 1, 1);
        ActivityController<DynamicPhotoActivity> photos = Robolectric.buildActivity(DynamicPhotoActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // recreate rebuilds the viewer from its saved state, and the photo view must still hold a
        // drawable.
        photos.recreate();
        assertNotNull(((ImageView) photos.get().findViewById(R.id.mPhotoView)).getDrawable());
    }
}

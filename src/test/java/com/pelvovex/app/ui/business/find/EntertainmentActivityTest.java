/*
 * Checks the leaderboard screen: a rank list filled from the server, a carousel photo opened in
 * PhotoWatchActivity, and a full rank list opened in TopRankMoreActivity with its type as an int
 * extra. The second test builds PhotoWatchActivity alone from a one-photo list and recreates it to
 * check that the caption survives.
 */
package com.pelvovex.app.ui.business.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EntertainmentActivityTest {

    // leaderboards (opened by the feed's "more"), a photo of the carousel full screen, one full rank list
    @Test
    public void showsRanksPhotosAndAFullList() {
        Host.signIn("13800000004");
        App.gymId = "1"; // as MainActivity sets it from the stored user
        EntertainmentActivity a = Robolectric.buildActivity(EntertainmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntertainmentActivity.class)).setup().get();
        RecyclerView rank7 = a.findViewById(R.id.mRecyclerView7);
        // The list in mRecyclerView7 must hold two rows before the carousel is touched.
        Host.waitFor(() -> rank7.getAdapter() != null && rank7.getAdapter().getItemCount() == 2);

        ViewPager gallery = a.findViewById(R.id.mADGallery);
        Host.waitFor(() -> gallery.getAdapter() != null);
        // The pager is measured and laid out at exactly 720×360, so it creates a child page that
        // can be clicked.
        gallery.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 720, 360);
        // Child 0 is the first page the carousel has laid out.
        gallery.getChildAt(0).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoWatchActivity.class.getName(), photo.getComponent().getClassName());
        PhotoWatchActivity watch = Robolectric.buildActivity(PhotoWatchActivity.class, photo).setup().get();
        // The viewer receives the whole carousel of two photos, not only the one that was tapped.
        assertEquals(2, ((ViewPager) watch.findViewById(R.id.mViewPager)).getAdapter().getCount());
        watch.findViewById(R.id.tv_button).performClick();
        assertTrue(watch.isFinishing());

        a.findViewById(R.id.ll_more3).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        // The default is 0, so a missing type extra fails the check for 3.
        assertEquals(3, more.getIntExtra("type", 0));
        TopRankMoreActivity list = Robolectric.buildActivity(TopRankMoreActivity.class, more).setup().get();
        // Type 3 opens the list titled 教练好评榜.
        assertEquals("教练好评榜", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ListView rows = list.findViewById(R.id.mListView);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    // after a rotation the full-screen photo keeps its caption
    @Test
    public void photoComesBackAfterRotation() {
        PhotoImageBO photo = new PhotoImageBO();
        photo.setUrl("http://127.0.0.1/img/gym1.jpg");
        // The title is the caption shown in mTextView, so "1/1" must come back after recreate.
        photo.setTitle("1/1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWatchActivity.class)
                .putExtra("list", new ArrayList<>(Arrays.asList(photo)));
        ActivityController<PhotoWatchActivity> watch = Robolectric.buildActivity(PhotoWatchActivity.class, intent).setup();
        watch.recreate();
        // The caption is read from the rebuilt activity after recreate, not from the first one.
        assertEquals("1/1", Host.text(watch.get(), R.id.mTextView));
    }
}

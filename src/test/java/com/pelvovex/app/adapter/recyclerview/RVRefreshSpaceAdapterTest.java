/*
 * Checks RVRefreshSpaceAdapter under Robolectric in two ways: by binding one view holder directly
 * to posts of different kinds, and by attaching the adapter to a RecyclerView that is measured and
 * laid out by hand, so that setList changes show up as laid-out children. Both tests start from
 * the main screen that Host.main builds for a tourist account. The posts are parsed from JSON with
 * Gson, so only the fields named in each string are set.
 */
package com.pelvovex.app.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The feed's cards of posts. */
@RunWith(RobolectricTestRunner.class)
public class RVRefreshSpaceAdapterTest {

    // a card that showed a post without a picture, reused for a post with one, shows the picture
    @Test
    public void reusedCardShowsThePicture() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        Space text = new Gson().fromJson("{\"id\": \"1\", \"content\": \"晨跑打卡\"}", Space.class);
        Space photo = new Gson().fromJson("{\"id\": \"2\", \"url\": \"http://127.0.0.1/a.jpg\"}", Space.class);
        RVRefreshSpaceAdapter adapter = new RVRefreshSpaceAdapter(main, Arrays.asList(text, photo));
        // View type 0 is used for the holder. Binding position 0 and then position 1 into the same
        // holder acts like a recycled card, so the assertion fails if the image view stays hidden
        // after showing the text-only post.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.mImageView).getVisibility());
    }

    // a refresh that brings other posts shows them, and a next page adds all of its posts
    @Test
    public void showsTheListItIsGiven() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        Space morning = new Gson().fromJson("{\"id\": \"1\", \"content\": \"晨跑打卡\"}", Space.class);
        Space evening = new Gson().fromJson("{\"id\": \"2\", \"content\": \"夜跑打卡\"}", Space.class);
        RVRefreshSpaceAdapter adapter = new RVRefreshSpaceAdapter(main, new ArrayList<>(Arrays.asList(morning)));
        RecyclerView feed = new RecyclerView(main);
        feed.setLayoutManager(new LinearLayoutManager(main));
        feed.setAdapter(adapter);
        layout(feed);
        // A separate list from the one given to the constructor, so the check shows that the
        // adapter displays whatever list setList hands it.
        List<Space> refreshed = new ArrayList<>(Arrays.asList(evening));
        adapter.setList(refreshed);
        layout(feed);
        assertEquals("夜跑打卡", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The same list object is grown from one post to three and passed again, so three children
        // (1 + 2) must appear after the next layout.
        refreshed.addAll(Arrays.asList(morning, evening));
        adapter.setList(refreshed);
        layout(feed);
        assertEquals(3, feed.getChildCount());
    }

    /**
     * Robolectric runs no layout pass by itself, so the feed is measured at exactly 1080 by 20000
     * pixels and then laid out. The large height leaves room for all three cards to be created as
     * children.
     */
    private static void layout(RecyclerView feed) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
    }
}

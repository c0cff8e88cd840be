package com.pelvovex.app.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.mImageView).getVisibility());
    }
}

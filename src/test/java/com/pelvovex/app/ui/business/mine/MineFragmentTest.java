package com.pelvovex.app.ui.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    // J36: a regular member changes the background of the older mine tab; the picture is uploaded
    // and the user updated with its address.
    @Test
    public void changesTheBackgroundPicture() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000004", "3");
            BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
            View mine = Host.tab(main, MineFragment.class).getView();
            assertEquals("普通会员", Screens.text(mine, R.id.tv_role));
            View change = mine.findViewById(R.id.tv_changeBackground);
            mine.findViewById(R.id.background).performClick();
            assertEquals(View.VISIBLE, change.getVisibility());
            change.performClick();
            assertEquals(View.GONE, change.getVisibility());
            Gallery.pick(1);
            Host.waitFor(() -> log.request("api/user/mobile/updateUser") != null);
            assertTrue(log.request("api/user/upload").contains("base64Data="));
            assertTrue(log.request("api/user/mobile/updateUser").contains("bgImgUrl=http://img.pelvovex.example/upload/photo.jpg"));
            assertEquals("http://img.pelvovex.example/upload/photo.jpg", user.getBgImgUrl());
        }
    }
}

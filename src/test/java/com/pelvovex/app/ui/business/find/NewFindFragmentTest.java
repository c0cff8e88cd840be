package com.pelvovex.app.ui.business.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFindFragmentTest {

    // F1
    @Test
    public void showsTabsAndPosts() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        NewFindFragment find = Host.tab(main, NewFindFragment.class);
        TabLayout tabs = find.getView().findViewById(R.id.mTabLayout);
        Host.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("燃力健身·万达店", tabs.getTabAt(2).getText());
        ViewGroup left = find.getView().findViewById(R.id.ll_left);
        Host.waitFor(() -> left != null && left.getChildCount() > 0);
    }
}

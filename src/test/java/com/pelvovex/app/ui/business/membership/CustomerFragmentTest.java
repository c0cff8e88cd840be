package com.pelvovex.app.ui.business.membership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {

    @Before
    public void clearLoading() throws Exception {
        com.pelvovex.app.ui.business.member.MemberFragmentTest.noLoading();
    }

    // L4: the customers tab lists the customers, searches by keyword and opens a customer's profile
    @Test
    public void listsSearchesAndOpensCustomers() {
        MainActivity main = Host.main("13800000006", "6");
        CustomerFragment tab = Host.tab(main, CustomerFragment.class);
        ListView list = tab.getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        assertEquals("私教会员", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("上次签到:2026-12-16 19:20", ((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());

        tab.getView().findViewById(R.id.iv_search).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((MyEditText) pop.getContentView().findViewById(R.id.mMyEditText)).setText("赵");
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> !pop.isShowing() && list.getAdapter().getCount() == 2);

        list.getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1101", next.getStringExtra("id"));
    }
}

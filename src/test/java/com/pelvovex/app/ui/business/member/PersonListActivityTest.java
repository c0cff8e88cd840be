package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonListActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K7: the profile's fans link lists the member's followers; a row opens that profile and the
    // list closes
    @Test
    public void listsFollowersAndOpensOne() throws Exception {
        MemberDetailActivity page = MemberDetailActivityTest.open("13800000003", "1001");
        MemberDetailActivityTest.call(page, "list", "2");
        PersonListActivity list = Robolectric.buildActivity(PersonListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("我的粉丝", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ListView rows = list.findViewById(R.id.mListView);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        shadowOf(rows).performItemClick(1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("id"));
        assertTrue(list.isFinishing());
    }
}

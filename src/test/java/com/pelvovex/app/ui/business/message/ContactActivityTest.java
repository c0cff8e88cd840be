/*
 * Robolectric tests of the contacts screen and of the friend lists that
 * NewAndSameGymFriendActivity shows. The shown helper waits for the adapter's item count, then
 * measures and lays out the RecyclerView so that view holders exist for its rows. The friend
 * screen is driven by the intent the tests hand it: the new-friend entry starts it with flag 1,
 * the same-gym entry starts it for the same-gym list, and flag 2 opens it in pick mode, where a
 * tap finishes it with a result. Each test signs in first.
 */
package com.pelvovex.app.ui.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.ContactBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.business.yue.AddYueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /**
     * RecyclerView creates item views only when laid out; measure(0, 0) passes two UNSPECIFIED
     * specs and layout fixes a 720 by 1280 box, so findViewHolderForAdapterPosition returns
     * holders for the visible rows.
     */
    private static RecyclerView shown(android.app.Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits first, so layout happens only once the server's items are in the adapter.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    // contacts A-Z; a contact's avatar opens their page; same-gym friends and new friends
    @Test
    public void showsContactsAndFriends() {
        Host.signIn("13800000001");
        // as the message centre's 通讯录 starts it
        ContactActivity a = Robolectric.buildActivity(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)).setup().get();
        RecyclerView list = shown(a, 3);
        // Row 0's avatar, not the row itself, opens the contact's page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_headImage).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatUserDetailActivity.class.getName(), page.getComponent().getClassName());

        a.findViewById(R.id.ll_new_friend).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The default of -1 makes a missing flag extra fail the assertion instead of passing as 0.
        assertEquals(1, next.getIntExtra("flag", -1));
        NewAndSameGymFriendActivity friends = Robolectric.buildActivity(NewAndSameGymFriendActivity.class, next).setup().get();
        assertEquals("新朋友", ((TextView) friends.findViewById(R.id.tv_title)).getText().toString());
        // The new-friends list must show exactly one entry.
        shown(friends, 1);

        a.findViewById(R.id.ll_same_gym).performClick();
        // The intent the same-gym entry started builds the second friend screen, whose title must
        // differ from the new-friends one.
        NewAndSameGymFriendActivity gym = Robolectric.buildActivity(NewAndSameGymFriendActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("同一健身房健友", ((TextView) gym.findViewById(R.id.tv_title)).getText().toString());
        shown(gym, 3);
    }

    // pick a same-gym friend for an invitation (as AddYueActivity asks for one)
    @Test
    public void picksAContactForAnInvitation() {
        Host.signIn("13800000001");
        // flag 2 puts the screen into pick mode, as AddYueActivity asks for a contact.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), NewAndSameGymFriendActivity.class).putExtra("flag", 2);
        NewAndSameGymFriendActivity a = Robolectric.buildActivity(NewAndSameGymFriendActivity.class, pick).setup().get();
        RecyclerView list = shown(a, 3);
        // Tapping row 1 itself, not its avatar, picks that contact.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(a.isFinishing());
        // The screen must finish with result code 8 and a result intent naming AddYueActivity.
        assertEquals(8, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(AddYueActivity.class.getName(), result.getComponent().getClassName());
        ContactBO picked = (ContactBO) result.getSerializableExtra("contact");
        // The contact in the result must have the user name shown on the tapped row, so the result
        // carries that row's contact.
        assertEquals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString(), picked.getUserName());
    }
}

/*
 * Follows a member from the exercise tab's gym image to the gym detail page, and from there to its
 * cards page. The open helper ties the steps together: each screen is built from the intent the
 * previous one started. Two ServerLog windows keep the requests apart: one covers the gym list
 * asked for while the detail page opens, and a fresh one covers the cards request. The detail page
 * must show the gym and its one coach and dial the gym's number; the cards page must ask for this
 * gym's cards and start a card purchase for the year card.
 */
package com.pelvovex.app.ui.business.gym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.exercise.ExerciseFragment;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragmentTest;
import com.pelvovex.app.ui.business.exercise.GymCardsActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.ImproveCourseOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GymDetailActivityTest {

    /**
     * Takes the intent the given activity started last and asserts it targets the expected class.
     * It then builds that class from the same intent through create, start and resume, so the new
     * screen gets the extras it would get in the app. Each call consumes one started intent.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // the member taps the gym on the exercise tab; its page shows the gym, dials it, and
    // its cards page, after the main screen's gym list has posted its "list" message, asks for
    // this gym's cards and offers the year card for sale
    @Test
    public void gymPageShowsGymDialsAndSellsCards() {
        ExerciseHomeFragmentTest.hostLocation(39.9, 116.4);
        MainActivity main = Host.main("13800000004", "3");
        View tab = Host.tab(main, ExerciseFragment.class).getChildFragmentManager().getFragments().get(0).getView();
        TextView tabGym = tab.findViewById(R.id.tv_gymName);
        // The image is tapped only once the tab shows a gym name, so the tap acts on a loaded gym.
        Host.waitFor(() -> tabGym.getText().length() > 0);
        tab.findViewById(R.id.mSimpleDraweeView).performClick();
        // The log starts after the tap but before the detail page is built, so it records the
        // gymList request waited on further down.
        ServerLog located = ServerLog.start();
        GymDetailActivity gym = open(main, GymDetailActivity.class);

        TextView name = gym.findViewById(R.id.tv_gym_name);
        RecyclerView coaches = gym.findViewById(R.id.rv_coach);
        // Name and coach list load asynchronously; both must be there before the assertions.
        Host.waitFor(() -> "燃力健身中心".equals(name.getText().toString()) && coaches.getAdapter() != null);
        assertEquals("北京市朝阳区建国路88号", ((TextView) gym.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(1, coaches.getAdapter().getItemCount());
        gym.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(gym).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number; the test checks the action and the
        // tel: data.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065001234", dial.getDataString());

        // The cards page is opened only after the gymList request has gone out, keeping the order
        // the test's comment describes.
        located.waitFor("api/gym/gymList");
        // A fresh log here holds only requests made from the cards page, so the gymCardList check
        // cannot match an earlier call.
        ServerLog asked = ServerLog.start();
        gym.findViewById(R.id.ll_card_all).performClick();
        GymCardsActivity cards = open(gym, GymCardsActivity.class);
        ListView list = cards.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The gymId sent must equal the id extra the detail page itself was started with.
        assertTrue(asked.has("api/gym/gymCardList", "gymId=" + gym.getIntent().getStringExtra("id")));
        // The adapter builds row 0 directly, so the test can click inside it without the list
        // laying out.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().contains("年卡"));
        row.findViewById(R.id.rl_cards).performClick();
        Intent buy = shadowOf(cards).getNextStartedActivity();
        assertEquals(ImproveCourseOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("801", buy.getStringExtra("id"));
        // The card's id "801" and isBuyCard true tell the order screen that a card, not a course,
        // is being bought.
        assertTrue(buy.getBooleanExtra("isBuyCard", false));
    }
}

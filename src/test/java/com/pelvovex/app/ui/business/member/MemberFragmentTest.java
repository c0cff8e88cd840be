package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K1: the coach's members tab lists the students; a row opens the member's page
    @Test
    public void listsStudentsAndOpensOne() {
        MainActivity main = Host.main("13800000003", "4");
        MemberFragment tab = Host.tab(main, MemberFragment.class);
        ListView list = tab.getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        assertEquals("林晓", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_button_white).performClick();
        assertEquals(MemberCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
    }

    // K1: search by name; an empty name is refused
    @Test
    public void searchesStudentsByName() {
        MainActivity main = Host.main("13800000003", "4");
        Host.tab(main, MemberFragment.class).getView().findViewById(R.id.iv_search).performClick();
        SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("检索名字不能为空", toast());
        ((MyEditText) search.findViewById(R.id.mMyEditText)).setText("李");
        search.findViewById(R.id.iv_search).performClick();
        ListView list = search.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    /** Forgets a loading box left open by an earlier test (its window is gone with that test). */
    public static void noLoading() throws Exception {
        java.lang.reflect.Field dialog = com.pelvovex.app.widget.CustomProgressDialog.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}

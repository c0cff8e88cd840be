package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InBodyActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K9: the profile's body-test link shows the assessment and the records; a long press deletes one
    @Test
    public void showsAssessmentAndDeletesARecord() throws Exception {
        MemberDetailActivity page = MemberDetailActivityTest.open("13800000003", "1001");
        MemberDetailActivityTest.call(page, "inBody");
        InBodyActivity inBody = Robolectric.buildActivity(InBodyActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView records = inBody.findViewById(R.id.mListView);
        Host.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        assertEquals("根据评估结果,您的健身方案为:减脂课程;三个月减重五公斤", MemberCourseActivityTest.text(inBody, R.id.textView5));
        assertEquals(View.VISIBLE, inBody.findViewById(R.id.tv_add).getVisibility());
        shadowOf(records).populateItems();
        records.getOnItemLongClickListener().onItemLongClick(records, records.getChildAt(0), 0, 0);
        popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> "删除成功".equals(toastOrNull()));
    }

    // K10: 添加 opens the form; a value entered in its pop shows with its unit and the record is saved
    @Test
    public void addsABodyTest() {
        Host.signIn("13800000003");
        InBodyActivity inBody = Robolectric.buildActivity(InBodyActivity.class,
                new android.content.Intent().putExtra("userId", "1001")).setup().get();
        inBody.findViewById(R.id.tv_add).performClick();
        AddInBodyActivity add = Robolectric.buildActivity(AddInBodyActivity.class,
                shadowOf(inBody).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_height).performClick();
        PopupWindow pop = popup();
        ((EditText) pop.getContentView().findViewById(R.id.et_param)).setText("175");
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        assertEquals("175cm", MemberCourseActivityTest.text(add, R.id.tv_height));
        add.findViewById(R.id.tv_add_button).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("添加成功!", MemberFragmentTest.toast());
    }

    static PopupWindow popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    static String toastOrNull() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null : MemberFragmentTest.toast();
    }
}

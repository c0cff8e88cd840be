package com.pelvovex.app.ui.business.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivityTest;
import com.pelvovex.app.ui.business.member.MemberFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FillInformationActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // J128 (only for App.isUserOldPlan, which is false): a coach gives sex and avatar, then an
    // introduction, and enters the app
    @Test
    public void coachFillsInformationAndIntroduction() throws Exception {
        String token = Host.signIn("13800000003").getToken();
        FillInformationActivity fill = Robolectric.buildActivity(FillInformationActivity.class,
                new Intent().putExtra("token", token)).setup().get();
        fill.findViewById(R.id.tv_next).performClick();
        assertEquals("请完善信息", MemberFragmentTest.toast());
        fill.findViewById(R.id.btn_male).performClick();
        fill.findViewById(R.id.mSimpleDraweeView).performClick();
        MemberDetailActivityTest.pickPhoto();
        Host.waitFor(() -> ShadowToast.getLatestToast() != null && "上传成功!".equals(MemberFragmentTest.toast()));
        fill.findViewById(R.id.tv_next).performClick();
        CoachIntroduceActivity intro = Robolectric.buildActivity(CoachIntroduceActivity.class,
                shadowOf(fill).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.tv_enter).performClick();
        assertEquals("请填写简介", MemberFragmentTest.toast());
        ((EditText) intro.findViewById(R.id.mEditText)).setText("十年私教经验");
        intro.findViewById(R.id.tv_enter).performClick();
        Host.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.pelvovex.app.ui.business.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTestActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // J125, J126: a new user chooses coach, answers sex, name and age, then height and weight,
    // and enters the app as the server's answer has stored the user
    @Test
    public void choosesAndFillsTheQuestionnaire() {
        String token = Host.signIn("13800000002").getToken();
        ChooseTestActivity choose = Robolectric.buildActivity(ChooseTestActivity.class,
                new Intent().putExtra("token", token)).setup().get();
        choose.findViewById(R.id.iv_coach).performClick();
        Host.waitFor(choose::isFinishing);
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(FirstQuestionActivity.class.getName(), next.getComponent().getClassName());
        FirstQuestionActivity first = Robolectric.buildActivity(FirstQuestionActivity.class, next).setup().get();
        first.findViewById(R.id.tv_female).performClick();
        ((com.pelvovex.app.widget.MyEditText) first.findViewById(R.id.et_name)).setText("阿杰");
        ((EditText) first.findViewById(R.id.et_age)).setText("28");
        first.findViewById(R.id.tv_next).performClick();
        SecondQuestionActivity second = Robolectric.buildActivity(SecondQuestionActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        second.findViewById(R.id.tv_next).performClick();
        Host.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getUserType());
    }

    // J126: the first step's own checks on the age
    @Test
    public void checksTheAge() {
        String token = Host.signIn("13800000002").getToken();
        FirstQuestionActivity first = Robolectric.buildActivity(FirstQuestionActivity.class,
                new Intent().putExtra("token", token)).setup().get();
        EditText age = first.findViewById(R.id.et_age);
        first.findViewById(R.id.tv_next).performClick();
        assertEquals("请完善信息", MemberFragmentTest.toast());
        age.setText("101");
        first.findViewById(R.id.tv_next).performClick();
        assertEquals("不能大于100岁哦！", MemberFragmentTest.toast());
        age.setText("9");
        first.findViewById(R.id.tv_next).performClick();
        assertEquals("不能小于10岁哦！", MemberFragmentTest.toast());
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }
}

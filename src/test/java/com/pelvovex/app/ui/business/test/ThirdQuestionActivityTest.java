package com.pelvovex.app.ui.business.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.entity.TestAnswer;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdQuestionActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // J127 (no screen starts it: SecondQuestionActivity always submits): the five lifestyle
    // questions one screen each, then the assessment and the way into the app
    @Test
    public void answersLifestyleQuestionsAndShowsAssessment() {
        TestAnswer answer = new TestAnswer();
        answer.setAccessToken(Host.signIn("13800000002").getToken());
        answer.setUserName("阿杰");
        answer.setAge("28");
        answer.setSex("1");
        answer.setHeight("175");
        answer.setWeight("70");
        Intent intent = new Intent().putExtra("answer", answer);
        for (int i = 0; i < 5; i++) {
            ThirdQuestionActivity step = Robolectric.buildActivity(ThirdQuestionActivity.class, intent).setup().get();
            if (i == 0) assertEquals("您的作息习惯", ((TextView) step.findViewById(R.id.tv_tip)).getText().toString());
            step.findViewById(R.id.button2).performClick();
            Host.waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
            intent = shadowOf(step).getNextStartedActivity();
        }
        assertEquals(QuestionResultActivity.class.getName(), intent.getComponent().getClassName());
        QuestionResultActivity result = Robolectric.buildActivity(QuestionResultActivity.class, intent).setup().get();
        assertEquals("根据评估结果,您的健身方案为:减脂塑形课程;建议每周运动三次",
                ((TextView) result.findViewById(R.id.textView5)).getText().toString());
        result.findViewById(R.id.tv_enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Walks the onboarding screens of a user who has just signed in. It covers the questionnaire from
 * choosing a coach through name, age, height and weight to the main screen, the age checks, five
 * lifestyle screens with an assessment, and a coach's sex, avatar and introduction. Every flow
 * gets the token from the @Before step, either as an extra or inside a TestAnswer. Screens are
 * never launched by themselves: each test reads the intent the last screen started and builds the
 * next screen from it. Every test ends by checking which screen was started.
 */
package com.pelvovex.app.ui.business.test;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.TestAnswer;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTestActivityTest {
    /**
     * This field is set anew before each test from the sign-in result.
     */
    private String token;

    @Before
    public void newUser() throws Exception {
        // The token is kept because every first screen receives it, and choosesAndAnswers checks
        // that the final stored user still carries it.
        token = Host.signIn("13800000002").getToken();
    }

    // coach chosen (new plan → questionnaire); sex, name, age; height and weight
    // submitted; the app opens signed in as the same user, with its token
    @Test
    public void choosesAndAnswers() {
        ChooseTestActivity choose = open(ChooseTestActivity.class, new Intent().putExtra("token", token));
        choose.findViewById(R.id.iv_coach).performClick();
        // Choosing the coach closes this screen asynchronously, so the test waits for that before
        // reading the next screen's intent.
        Host.waitFor(choose::isFinishing);
        FirstQuestionActivity first = next(choose, FirstQuestionActivity.class);
        first.findViewById(R.id.tv_female).performClick();
        ((MyEditText) first.findViewById(R.id.et_name)).setText("阿杰");
        ((EditText) first.findViewById(R.id.et_age)).setText("28");
        first.findViewById(R.id.tv_next).performClick();
        SecondQuestionActivity second = next(first, SecondQuestionActivity.class);
        second.findViewById(R.id.tv_next).performClick();
        // Submitting is asynchronous, and the main screen's intent appears only after the reply.
        Host.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(second));
        // After submission the stored user must be the same account, id 1002, with the token from
        // sign-in.
        BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        assertEquals("1002", user.getId());
        assertEquals(token, user.getToken());
    }

    // the age's checks
    @Test
    public void checksTheAge() {
        FirstQuestionActivity first = open(FirstQuestionActivity.class, new Intent().putExtra("token", token));
        EditText age = first.findViewById(R.id.et_age);
        // Each pair is an input and the toast it must raise: empty, over 100 and under 10. 101 and
        // 9 are each one past the bound that their message names.
        String[][] cases = {{"", "请完善信息"}, {"101", "不能大于100岁哦！"}, {"9", "不能小于10岁哦！"}};
        for (String[] c : cases) {
            age.setText(c[0]);
            first.findViewById(R.id.tv_next).performClick();
            assertEquals(c[1], toast());
        }
        // None of the three cases may move on, so no screen was started.
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    // the lifestyle questions (nothing starts them: SecondQuestionActivity always submits): five lifestyle questions,
    // one screen each, then the assessment and the way in
    @Test
    public void lifestyleQuestionsAndAssessment() {
        TestAnswer answer = new TestAnswer();
        answer.setAccessToken(token);
        answer.setSex("1");
        answer.setUserName("阿杰");
        answer.setAge("28");
        answer.setHeight("175");
        answer.setWeight("70");
        Intent intent = new Intent().putExtra("answer", answer);
        // Each round builds a new ThirdQuestionActivity from the intent the previous round
        // started, so whatever that screen put in the extras is carried forward. After five rounds
        // the intent left is the assessment's.
        for (int i = 0; i < 5; i++) {
            ThirdQuestionActivity step = open(ThirdQuestionActivity.class, intent);
            // Only the first screen's tip is checked.
            if (i == 0) assertEquals("您的作息习惯", text(step, R.id.tv_tip));
            step.findViewById(R.id.button2).performClick();
            Host.waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
            intent = shadowOf(step).getNextStartedActivity();
        }
        // open also checks that the fifth screen's intent names QuestionResultActivity.
        QuestionResultActivity result = open(QuestionResultActivity.class, intent);
        assertEquals("根据评估结果,您的健身方案为:减脂塑形课程;建议每周运动三次", text(result, R.id.textView5));
        result.findViewById(R.id.tv_enter).performClick();
        assertEquals(MainActivity.class.getName(), started(result));
    }

    // coach onboarding (only when App.isUserOldPlan, which is false): a coach gives sex and avatar, then an
    // introduction, and enters the app
    @Test
    public void coachInformation() throws Exception {
        FillInformationActivity fill = open(FillInformationActivity.class, new Intent().putExtra("token", token));
        fill.findViewById(R.id.tv_next).performClick();
        // Tapping next with neither sex nor avatar set only toasts and starts nothing.
        assertEquals("请完善信息", toast());
        fill.findViewById(R.id.btn_male).performClick();
        fill.findViewById(R.id.mSimpleDraweeView).performClick();
        // pickPhoto answers the picker that the avatar tap opened. The upload's success toast is
        // awaited before next is tapped.
        pickPhoto();
        waitToast("上传成功!");
        fill.findViewById(R.id.tv_next).performClick();
        CoachIntroduceActivity intro = next(fill, CoachIntroduceActivity.class);
        intro.findViewById(R.id.tv_enter).performClick();
        // An empty introduction is refused with a toast, and the screen stays.
        assertEquals("请填写简介", toast());
        ((EditText) intro.findViewById(R.id.mEditText)).setText("十年私教经验");
        intro.findViewById(R.id.tv_enter).performClick();
        Host.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(intro));
    }
}

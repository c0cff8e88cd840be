package com.pelvovex.app.ui.business.exercise.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.find.DynamicActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.ExerciseDataActivity;
import com.pelvovex.app.ui.business.member.MemberFragmentTest;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExerciseLogTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // E10: after a lesson the coach writes the student's log: content and body area are required,
    // texts stop at 300 characters, and without photos the log is published on request
    @Test
    public void coachPublishesALog() {
        Host.signIn("13800000003");
        AddExerciseLogActivity log = Robolectric.buildActivity(AddExerciseLogActivity.class, new Intent()
                .putExtra("orderId", "3001").putExtra("userId", "1001").putExtra("headImage", "")
                .putExtra("userName", "林晓")).setup().get();
        assertEquals("林晓", text(log, R.id.tvNick));
        publish(log);
        assertEquals("请填写本次练习的动作", MemberFragmentTest.toast());
        ((EditText) log.findViewById(R.id.etThisTimeCourse)).setText("深蹲 4组×12");
        publish(log);
        assertEquals("请选择身体部位", MemberFragmentTest.toast());
        ((EditText) log.findViewById(R.id.etSuggest)).setText(new String(new char[301]).replace('\0', '练'));
        assertEquals("300/300", text(log, R.id.tvSuggestCount));

        log.findViewById(R.id.llBodyAreaClick).performClick();
        PopupWindow areas = popup();
        ListView groups = areas.getContentView().findViewById(R.id.mListView);
        Host.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        shadowOf(groups).populateItems();
        RecyclerView first = groups.getChildAt(0).findViewById(R.id.mRecyclerView);
        first.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        first.layout(0, 0, 1000, 1000);
        first.getChildAt(0).findViewById(R.id.tv_text).performClick();
        areas.getContentView().findViewById(R.id.tv_main).performClick();
        assertEquals(View.GONE, log.findViewById(R.id.tvBodyAreaTip).getVisibility());

        publish(log);
        popup().getContentView().findViewById(R.id.tv_cancel).performClick();
        Host.waitFor(log::isFinishing);
        assertEquals("发布成功", MemberFragmentTest.toast());
    }

    // E11, E12: my records from the mine tab, one record's detail, shared to the feed; 统计 opens K11
    @Test
    public void reviewsMyRecordsAndSharesOne() {
        MainActivity main = Host.main("13800000002", "1");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_coachComment).performClick();
        ExerciseLogDataActivity records = Robolectric.buildActivity(ExerciseLogDataActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("2", text(records, R.id.tv_count));
        records.findViewById(R.id.tv_function).performClick();
        assertEquals(ExerciseDataActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(0);
        ExerciseLogDetailActivity detail = Robolectric.buildActivity(ExerciseLogDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        TextView movement = detail.findViewById(R.id.tv_today_movement);
        Host.waitFor(() -> "深蹲 4组×12".equals(movement.getText().toString()));
        detail.findViewById(R.id.mTextView).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("今天练腿，状态很好", share.getStringExtra("content"));
        assertEquals("http://127.0.0.1/img/log1.jpg,", share.getStringExtra("images"));
    }

    // E13: a student's diary (as the hotel order's detail opens it): traits and the coach's logs;
    // the avatar opens the profile
    @Test
    public void readsAStudentsDiary() {
        Host.signIn("13800000003");
        ExerciseLogsActivity diary = Robolectric.buildActivity(ExerciseLogsActivity.class, new Intent()
                .putExtra("userId", "1001").putExtra("characteristic", "").putExtra("headImage", "")
                .putExtra("name", "林晓")).setup().get();
        assertEquals("林晓 的锻炼日记", text(diary, R.id.tv_title));
        ListView logs = diary.findViewById(R.id.mListView);
        Host.waitFor(() -> logs.getAdapter() != null && logs.getAdapter().getCount() == 1
                && "圆肩,骨盆前倾".equals(text(diary, R.id.mTextView)));
        diary.findViewById(R.id.mSimpleDraweeView).performClick();
        assertEquals(ChatUserDetailActivity.class.getName(), shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps publish; ButterKnife lets the next tap through once the main looper has run. */
    private static void publish(AddExerciseLogActivity log) {
        log.findViewById(R.id.tvPublish).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

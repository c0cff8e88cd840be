package com.pelvovex.app.ui.business.exercise.log;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.popup;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.member.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.find.DynamicActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.ExerciseDataActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseLogDataActivityTest {

    // the mine tab opens my records and their total; 统计 opens my exercise data; a record's detail
    // is shared to the feed (not before it has loaded)
    @Test
    public void myRecordsAndSharing() {
        MainActivity main = Host.main("13800000002", "1");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_coachComment).performClick();
        ExerciseLogDataActivity records = next(main, ExerciseLogDataActivity.class);
        ListView list = rows(records, 2);
        assertEquals("2", text(records, R.id.tv_count));
        records.findViewById(R.id.tv_function).performClick();
        assertEquals(ExerciseDataActivity.class.getName(), started(records));
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(records).getNextStartedActivity();
        ExerciseLogDetailActivity early = org.robolectric.Robolectric.buildActivity(ExerciseLogDetailActivity.class, open).create().get();
        early.findViewById(R.id.mTextView).performClick(); // before the record's answer is handled
        assertEquals("没有获取到数据", toast());
        ExerciseLogDetailActivity detail = open(ExerciseLogDetailActivity.class, open);
        Host.waitFor(() -> "深蹲 4组×12".equals(text(detail, R.id.tv_today_movement)));
        detail.findViewById(R.id.mTextView).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("今天练腿，状态很好", share.getStringExtra("content"));
    }

    // the coach's training log for a student (as the order row opens it): content and body area are required, texts stop at 300,
    // without photos the log is published on request
    @Test
    public void coachPublishesALog() {
        Host.signIn("13800000003");
        AddExerciseLogActivity log = open(AddExerciseLogActivity.class, new Intent().putExtra("orderId", "3001")
                .putExtra("userId", "1001").putExtra("headImage", "").putExtra("userName", "林晓"));
        assertEquals("林晓", text(log, R.id.tvNick));
        publish(log);
        assertEquals("请填写本次练习的动作", toast());
        ((EditText) log.findViewById(R.id.etThisTimeCourse)).setText("深蹲 4组×12");
        publish(log);
        assertEquals("请选择身体部位", toast());
        ((EditText) log.findViewById(R.id.etSuggest)).setText(new String(new char[301]).replace('\0', '练'));
        assertEquals("300/300", text(log, R.id.tvSuggestCount));
        log.findViewById(R.id.llBodyAreaClick).performClick();
        PopupWindow areas = popup();
        RecyclerView chest = layout(rows(areas.getContentView(), 2).getChildAt(0).findViewById(R.id.mRecyclerView));
        chest.getChildAt(0).findViewById(R.id.tv_text).performClick();
        tap(areas, R.id.tv_main);
        assertEquals(View.GONE, log.findViewById(R.id.tvBodyAreaTip).getVisibility());
        publish(log);
        tap(popup(), R.id.tv_cancel);
        Host.waitFor(log::isFinishing);
        assertEquals("发布成功", toast());
    }

    // the training diary (as the hotel order's detail opens it): a student's traits and logs; avatar → profile
    @Test
    public void studentsDiary() {
        Host.signIn("13800000003");
        ExerciseLogsActivity diary = open(ExerciseLogsActivity.class, new Intent().putExtra("userId", "1001")
                .putExtra("characteristic", "").putExtra("headImage", "").putExtra("name", "林晓"));
        assertEquals("林晓 的锻炼日记", text(diary, R.id.tv_title));
        rows(diary, 1);
        Host.waitFor(() -> "圆肩,骨盆前倾".equals(text(diary, R.id.mTextView)));
        diary.findViewById(R.id.mSimpleDraweeView).performClick();
        assertEquals(ChatUserDetailActivity.class.getName(), started(diary));
    }

    /** Taps publish; ButterKnife lets the next tap through once the main looper has run. */
    private static void publish(AddExerciseLogActivity log) {
        log.findViewById(R.id.tvPublish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

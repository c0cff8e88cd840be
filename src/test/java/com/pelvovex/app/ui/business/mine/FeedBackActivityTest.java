package com.pelvovex.app.ui.business.mine;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    // J48: feedback with a category, a text and a photo; the form's own checks come first.
    @Test
    public void sendsFeedbackWithAPhoto() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000001", "2");
            Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_feedBack).performClick();
            FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View root = feedback.getWindow().getDecorView();
            View commit = feedback.findViewById(R.id.tv_commit);
            commit.performClick();
            assertEquals("请先输入您的意见内容", toast());
            EditText text = feedback.findViewById(R.id.myEditText);
            text.setText(new String(new char[501]).replace('\0', '字'));
            assertEquals("500/500", Screens.text(root, R.id.tv_count));
            text.setText("课表页打不开");
            commit.performClick();
            assertEquals("请选择意见类型", toast());

            feedback.findViewById(R.id.tv_type).performClick();
            Screens.pop().getContentView().findViewById(R.id.ll_idea).performClick();
            assertEquals("产品建议", Screens.text(root, R.id.tv_type));
            RecyclerView photos = feedback.findViewById(R.id.mRecyclerView);
            photos.getChildAt(0).findViewById(R.id.ll_add).performClick();
            Gallery.pick(1);
            Host.waitFor(() -> photos.getAdapter().getItemCount() == 2);

            commit.performClick();
            Host.waitFor(feedback::isFinishing);
            assertEquals("反馈内容提交成功!", toast());
            String sent = log.request("api/user/mobile/feedback");
            assertTrue(sent, sent.contains("feedbackType=2") && sent.contains("feedbackContent=课表页打不开")
                    && sent.contains("pictureUrl=http://img.pelvovex.example/upload/photo.jpg,"));
        }
    }
}

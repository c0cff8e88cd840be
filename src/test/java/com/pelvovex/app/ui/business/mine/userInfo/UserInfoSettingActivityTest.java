package com.pelvovex.app.ui.business.mine.userInfo;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.ui.business.member.InBodyActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.CourseTypeForAvailableActivity;
import com.pelvovex.app.ui.business.mine.Gallery;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.ui.business.mine.ServerLog;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {

    /** The profile editor opened from the mine tab's avatar. */
    static UserInfoSettingActivity editor(MainActivity main, View mine) {
        mine.findViewById(R.id.mSimpleDraweeView).performClick();
        return Robolectric.buildActivity(UserInfoSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    // J59: a member edits nickname, sex, birthday, avatar and intro, and saves; the nickname editor
    // refuses an empty entry.
    @Test
    public void editsMyProfile() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000001", "2");
            UserInfoSettingActivity editor = editor(main, Host.tab(main, NewMineFragment.class).getView());
            View root = editor.getWindow().getDecorView();
            assertEquals("小林", Screens.text(root, R.id.tv_name));
            assertEquals("林晓", Screens.text(root, R.id.tv_realName));
            assertEquals("男", Screens.text(root, R.id.tv_sex));
            assertEquals(View.VISIBLE, root.findViewById(R.id.ll_inbody).getVisibility());

            root.findViewById(R.id.ll_nick).performClick();
            ShadowActivity.IntentForResult nick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals("nick", nick.intent.getStringExtra("type"));
            EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, nick.intent).setup().get();
            assertEquals("设置昵称", Screens.text(edit.getWindow().getDecorView(), R.id.tv_title));
            edit.findViewById(R.id.tv_save).performClick();
            assertEquals("输入不能为空", toast());
            ((MyEditText) edit.findViewById(R.id.mMyEditText)).setText("林林");
            edit.findViewById(R.id.tv_save).performClick();
            assertTrue(edit.isFinishing());
            shadowOf(editor).receiveResult(nick.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals("林林", Screens.text(root, R.id.tv_name));

            root.findViewById(R.id.ll_sex).performClick();
            Screens.pop().getContentView().findViewById(R.id.rl_no).performClick();
            assertEquals("女", Screens.text(root, R.id.tv_sex));
            root.findViewById(R.id.ll_birth).performClick();
            Screens.pop().getContentView().findViewById(R.id.confirm_button).performClick();
            assertTrue(Screens.text(root, R.id.tv_birth).matches("\\d{4}/\\d+/\\d+"));
            root.findViewById(R.id.ll_inbody).performClick();
            Intent inbody = shadowOf(editor).getNextStartedActivity();
            assertEquals(InBodyActivity.class.getName(), inbody.getComponent().getClassName());
            assertEquals("1001", inbody.getStringExtra("userId"));

            root.findViewById(R.id.mSimpleDraweeView).performClick();
            Gallery.pick(1);
            Host.waitFor(() -> "http://img.pelvovex.example/upload/photo.jpg".equals(user().getHeadImgUrl()));
            ((MyEditText) root.findViewById(R.id.mMyEditText)).setText("每周练三次");
            root.findViewById(R.id.tv_submit).performClick();
            Host.waitFor(editor::isFinishing);
            assertEquals("修改成功!", toast());
            String sent = log.request("api/user/mobile/updateUser");
            assertTrue(sent, sent.contains("nickName=林林") && sent.contains("sex=0") && sent.contains("intro=每周练三次")
                    && sent.contains("headImgUrl=http://img.pelvovex.example/upload/photo.jpg") && sent.contains("birthday="));
        }
    }

    // J60: a gym coach ticks the course types taught; the editor closes on the way.
    @Test
    public void choosesCourseTypesITeach() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000003", "4");
            UserInfoSettingActivity editor = editor(main, Host.tab(main, NewMineFragment.class).getView());
            editor.findViewById(R.id.ll_courseTypeAvailable).performClick();
            assertTrue(editor.isFinishing());
            CourseTypeForAvailableActivity types = Robolectric.buildActivity(CourseTypeForAvailableActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
            ListView list = types.findViewById(R.id.mListView);
            Host.waitFor(() -> list.getAdapter() != null);
            shadowOf(list).populateItems();
            assertEquals("减脂", Screens.text(list.getChildAt(1), R.id.tv_title));
            shadowOf(list).performItemClick(1);
            types.findViewById(R.id.tv_submit).performClick();
            Host.waitFor(() -> log.request("api/user/mobile/updateCourseNumber") != null);
            Host.waitFor(() -> "提交成功!".equals(toast()));
            assertTrue(log.request("api/user/mobile/updateCourseNumber").contains("courseId=1,2,"));
        }
    }

    private static BurningUserBO user() {
        return com.pelvovex.app.commom.GlobalManager.getInstance().getUserInfo().getBurningUserBO();
    }

}

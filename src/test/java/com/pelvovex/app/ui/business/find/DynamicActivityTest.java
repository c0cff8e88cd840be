/*
 * Checks the post composer DynamicActivity: the empty-text and length rules, the comment
 * permission chosen on CommentsPermissionActivity, hiding the place, and a photo that is uploaded
 * before the post. Each test signs in, sets App.gymId and builds the activity directly from an
 * explicit intent. A ServerLog records the requests, and its waitFor returns the text of the named
 * request so that its parameters can be checked.
 */
package com.pelvovex.app.ui.business.find;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.rong.ConversationActivityTest;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragmentTest;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own log.
     */
    private final ServerLog log = ServerLog.start();

    // publish a post for friends only; empty text refused, text capped at 300
    @Test
    public void publishesAPost() {
        Host.signIn("13800000002");
        App.gymId = "1"; // as MainActivity sets it from the stored user
        // as the discover tab's camera icon starts it
        DynamicActivity a = Robolectric.buildActivity(DynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)).setup().get();
        a.findViewById(R.id.tv_publish).performClick();
        // With nothing typed, publish is refused with 请输入内容.
        assertEquals("请输入内容", toast());

        a.findViewById(R.id.tv_permission).performClick();
        // The intent started for a result is kept, so the permission screen's answer can be routed
        // back to DynamicActivity.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        ActivityController<CommentsPermissionActivity> permission = Robolectric.buildActivity(CommentsPermissionActivity.class, asked.intent).setup();
        permission.get().findViewById(R.id.ll_friend).performClick();
        permission.get().findViewById(R.id.tv_ensure).performClick();
        assertTrue(permission.get().isFinishing());
        // receiveResult hands the permission screen's result code and intent to the waiting
        // activity, as a finished screen would; the permission label must then read 仅朋友可评论.
        shadowOf(a).receiveResult(asked.intent, shadowOf(permission.get()).getResultCode(), shadowOf(permission.get()).getResultIntent());
        assertEquals("仅朋友可评论", ((TextView) a.findViewById(R.id.tv_permission)).getText().toString());

        EditText text = a.findViewById(R.id.mEditText);
        // 301 copies of one character go one past the limit; the field keeps 300 and the counter
        // reads 300/300.
        text.setText(new String(new char[301]).replace('\0', '练'));
        assertEquals(300, text.getText().length());
        assertEquals("300/300", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        text.setText("练完腿了");
        a.findViewById(R.id.tv_publish).performClick();
        String sent = log.waitFor("api/dynamic/mobile/addDynamic");
        // After friends only is chosen, the request must carry power=1 and the gymId set at the
        // start.
        assertTrue(sent, sent.contains("power=1") && sent.contains("gymId=1"));
        // The activity finishes after a successful post, and the toast is read only after that.
        Host.waitFor(a::isFinishing);
        assertEquals("发布成功!", toast());
    }

    // 不显示位置, the first row of the places near the host, publishes the post with no position
    @Test
    public void publishesWithoutThePlace() {
        // The location is set before the composer opens, so the place list has a position to
        // search around.
        ExerciseHomeFragmentTest.hostLocation(23.1330, 113.3228);
        Host.signIn("13800000002");
        App.gymId = "1";
        DynamicActivity a = Robolectric.buildActivity(DynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)).setup().get();
        a.findViewById(R.id.tv_location).performClick();
        ListView places = Host.next(a, LocateAddressActivity.class).findViewById(R.id.mListView);
        Host.waitFor(() -> places.getAdapter() != null);
        // Row 0 of the place list is 不显示位置; picking it brings that label back to the composer.
        shadowOf(places).performItemClick(0);
        assertEquals("不显示位置", Host.text(a, R.id.tv_location));
        ((EditText) a.findViewById(R.id.mEditText)).setText("今天不晒定位");
        a.findViewById(R.id.tv_publish).performClick();
        String sent = log.waitFor("api/dynamic/mobile/addDynamic");
        // The sent post must not carry that label as its place.
        assertFalse(sent, sent.contains("不显示"));
    }

    // a photo picked from the device's pictures is uploaded and its address goes out with the post
    @Test
    public void publishesAPhoto() throws Exception {
        Host.signIn("13800000002");
        App.gymId = "1";
        // The picture is written into the public pictures directory, so the gallery picker has a
        // file to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "leg.png"))) {
            // An 8×8 PNG is enough to be listed and uploaded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DynamicActivity a = Robolectric.buildActivity(DynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)).setup().get();
        RecyclerView grid = a.findViewById(R.id.mRecyclerView);
        // The grid is measured and laid out by hand, so a view holder exists for position 0, the
        // cell with the add button.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_add).performClick();
        Activity chooser = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = chooser.getWindow().getDecorView();
        // The photo grid and the confirm button are found by type in the decor view, and the first
        // of each is used.
        GridView photos = (GridView) ConversationActivityTest.find(root, GridView.class).get(0);
        photos.performItemClick(null, 0, 0);
        ConversationActivityTest.find(root, Button.class).get(0).performClick();
        log.waitFor("api/user/upload");
        // The grid must reach two items once the upload has answered.
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.mEditText)).setText("腿日打卡");
        a.findViewById(R.id.tv_publish).performClick();
        // The uploaded address goes out in url, followed by a comma.
        assertTrue(log.waitFor("api/dynamic/mobile/addDynamic").contains("url=http://127.0.0.1/img/upload.jpg,"));
    }
}

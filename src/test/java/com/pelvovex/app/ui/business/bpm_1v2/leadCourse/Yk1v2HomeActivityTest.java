/*
 * Covers the 1v2 partner request: venue and coach from a location fix, a time slot, a photo, the
 * share the requester pays, and an order paid by balance. The home screen's checks come in order,
 * missing time first and missing photo second. The YK1v2BpmController singleton is cleared first
 * so that no earlier params carry over. The static helpers post a location fix on EventBus, bind a
 * RecyclerView item by hand and feed one picture through the gallery picker.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.click;
import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest.trainHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.amap.api.location.AMapLocation;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivityTest;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class Yk1v2HomeActivityTest {

    @Test
    public void publishesAPartnerRequestWithAPhotoAndPaysHalf() throws Exception {
        ServerLog log = ServerLog.start();
        // The controller is a singleton, so params from another test would otherwise carry into
        // this one.
        YK1v2BpmController.getInstance().destroy();
        MainActivity main = Host.main("13800000001", "2");
        trainHome(main).getView().findViewById(R.id.sdv_1v2).performClick();
        Yk1v2HomeActivity home = next(main, Yk1v2HomeActivity.class);
        // The venue and coach names are only awaited after this fix is posted.
        fix(22.54, 113.95);
        Host.waitFor(() -> "星河健身会所".equals(text(home, R.id.tv_hotel_name)));
        assertEquals("王教练", text(home, R.id.tv_coach_name));
        click(home, R.id.tv_next);
        // Without a chosen time, next only raises a toast.
        assertEquals("请选择具体时间", toast());

        // Picking the first slot sends a verification request with that time, the venue and the
        // course.
        item(home, R.id.rv_time, 0).findViewById(R.id.mLinearLayout).performClick();
        Host.waitFor(() -> log.has("verification", "time=2026-12-18 10:00", "siteId=11", "courseId=51"));
        click(home, R.id.tv_next);
        // With a time but no photo, next asks for the photo.
        assertEquals("请上传您的靓照", toast());

        addPhoto(home);
        RecyclerView photos = home.findViewById(R.id.mRecyclerView);
        // The photo grid grows to two items once the picture is added.
        Host.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        click(home, R.id.tv_next);

        YK1v2SetPayRateActivity rate = next(home, YK1v2SetPayRateActivity.class);
        // The share starts at half.
        assertEquals("50%", text(rate, R.id.tv_myRate));
        ((SeekBar) rate.findViewById(R.id.mSeekBar)).setProgress(3);
        // Progress 3 gives a 30% share, so of a 300 price the requester pays 90 and the partner
        // 210.
        assertEquals("¥ 90.0", text(rate, R.id.tv_myMoney));
        assertEquals("¥ 210.0", text(rate, R.id.tv_otherMoney));
        click(rate, R.id.tv_next);

        YK1v2OrderSubmitActivity submit = next(rate, YK1v2OrderSubmitActivity.class);
        // The submit screen repeats the amount together with its rate.
        assertEquals("¥90.0 (30%)", text(submit, R.id.tv_payMoneyAndRate));
        // The preview request carries the ratio as a whole percent, and the balance is fetched
        // alongside it.
        Host.waitFor(() -> log.has("oneVTwo/mobile/orderAspx", "myPayRatio=30") && log.has("currentBalance"));
        Host.waitFor(() -> text(submit, R.id.tv_balance).startsWith("¥ 500") && text(submit, R.id.tv_coursePrice).startsWith("¥ "));
        click(submit, R.id.tv_submit);
        Host.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        YK1v2PayOrderSuccessActivity done = next(submit, YK1v2PayOrderSuccessActivity.class);
        assertEquals("9101", done.getIntent().getStringExtra("id"));
        // The order carries the uploaded picture's URL, followed by a comma.
        assertTrue(log.has("oneVTwo/mobile/createOrder", "payFlag=1", "imgUrl=http://127.0.0.1/img/upload.jpg,"));
        // A successful order finishes the home and rate screens.
        assertTrue(home.isFinishing() && rate.isFinishing());
    }

    // the partner is a friend picked in the pop, then anyone again
    @Test
    public void picksAFriendAsPartnerThenAnyoneAgain() {
        ServerLog log = ServerLog.start();
        YK1v2BpmController.getInstance().destroy();
        Host.signIn("13800000001");
        Yk1v2HomeActivity home = Robolectric.buildActivity(Yk1v2HomeActivity.class).setup().get();
        fix(22.54, 113.95);
        Host.waitFor(() -> "星河健身会所".equals(text(home, R.id.tv_hotel_name)));
        // Before any pick, the button offers to choose a friend.
        assertEquals("我要指定好友", text(home, R.id.tv_pick_friend));
        home.findViewById(R.id.tv_pick_friend).performClick();
        ListView friends = Host.popup().getContentView().findViewById(R.id.mListView);
        Host.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 0);
        // Tapping the first friend's button makes that friend the partner.
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.tv_button_main).performClick();
        assertEquals("阿杰", text(home, R.id.tv_friend_name));
        // The verification request is sent again with the friend's id.
        Host.waitFor(() -> log.has("verification", "friendId=1002"));
        // A second tap clears the friend: the name goes back to any and the button goes back to
        // its first label.
        home.findViewById(R.id.tv_pick_friend).performClick();
        assertEquals("不限", text(home, R.id.tv_friend_name));
        assertEquals("我要指定好友", text(home, R.id.tv_pick_friend));
    }

    // a tap on submit before the price preview has come asks for it again and orders nothing
    @Test
    public void submitBeforeThePreviewAsksForItAgain() {
        ServerLog log = ServerLog.start();
        Host.signIn("13800000001");
        YK1v2BpmController.getInstance().destroy();
        // Gives the params a course price of 300 before the screen is created.
        YK1v2BpmController.getInstance().getParams().setCoursePrice("300");
        // Only create runs, so the screen never reaches start or resume.
        ActivityController<YK1v2OrderSubmitActivity> screen = Robolectric.buildActivity(YK1v2OrderSubmitActivity.class).create();
        YK1v2OrderSubmitActivity submit = screen.get();
        click(submit, R.id.tv_submit);
        // The price text only appears once a preview has come, after the early tap.
        Host.waitFor(() -> text(submit, R.id.tv_coursePrice).startsWith("¥ "));
        assertFalse(log.has("oneVTwo/mobile/createOrder"));
        // Destroys the screen built here, ending its lifecycle before the next test.
        screen.destroy();
    }

    /** A location fix, as LocateUtil posts it. */
    public static void fix(double latitude, double longitude) {
        // The provider name is gps, and only the two coordinates are set.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Subscribers on the default EventBus receive it just as they would a real fix.
        EventBus.getDefault().post(location);
    }

    /** Item i of a RecyclerView, bound once its adapter has it. */
    public static View item(Activity activity, int id, int i) {
        RecyclerView view = activity.findViewById(id);
        Host.waitFor(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > i);
        // The holder is created with item i's own view type, so grids with mixed items bind the
        // right layout.
        RecyclerView.ViewHolder holder = view.getAdapter().createViewHolder(view, view.getAdapter().getItemViewType(i));
        view.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Taps the add tile of the photo grid (mRecyclerView) and picks one picture of the device's picture folder. */
    public static void addPhoto(Activity activity) throws Exception {
        // A three-byte file in the public pictures folder gives the picker one entry to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "me.jpg").toPath(), new byte[]{1, 2, 3});
        item(activity, R.id.mRecyclerView, 0).findViewById(R.id.ll_add).performClick();
        // The picker's start is read from the application's record of started activities.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        // The picker's views are found by position: the first child of its content root holds a
        // bar at index 0 and the grid at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // Taps the first picture.
        grid.performItemClick(null, 0, 0);
        View done = ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        if (done != null) done.performClick(); // a multi-pick ends with its done button
    }
}

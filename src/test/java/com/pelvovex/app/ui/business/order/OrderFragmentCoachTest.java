/*
 * Exercises the orders tab as coach accounts under Robolectric. A helper signs in and returns the
 * tab's list. Each test then finds a row by order id, taps a button given with its expected label,
 * confirms the popup and waits for the server's toast. Further tests cover the end-lesson remark
 * screen and its 50 character cap, picking a coach for a transfer, replying to a rating, and
 * recycled rows that must reset their buttons and countdown. The QR scanner is fed a camera frame
 * built from an encoded code.
 */
package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.order.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.ui.business.exercise.log.AddExerciseLogActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.libzxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The coach's side of the orders tab: the actions of its rows and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentCoachTest {

    /**
     * Signs in with the coach account and role "7"; the gym-coach tests call list with another
     * account and role "4" instead.
     */
    private static ListView coach() {
        return list("13800000007", "7");
    }

    // grab an open order
    @Test
    public void grabsAnOpenOrder() {
        ListView list = coach();
        View row = row(list, "5009");
        assertEquals("待抢单", text(row, R.id.tv_orderType));
        // The tap helper is given both the button id and the label it must show, so a row offering
        // a different action fails here.
        tap(row, R.id.tv_button_main, "抢单");
        waitToast("抢单成功!");
    }

    // accept a transferred order, or reject it with a reason (required)
    @Test
    public void acceptsOrRejectsATransferredOrder() {
        ListView list = coach();
        tap(row(list, "5011"), R.id.tv_button_main, "接单");
        pop().findViewById(R.id.tv_ensure).performClick();
        done(list, "提交成功");
        tap(row(list, "5011"), R.id.tv_button_white, "拒绝");
        View reject = pop();
        reject.findViewById(R.id.tv_ensure).performClick();
        // Pressing confirm with the reason still empty must be refused before anything is sent.
        assertEquals("输入不能为空", toast());
        ((MyEditText) reject.findViewById(R.id.mMyEditText)).setText("那天已有课");
        reject.findViewById(R.id.tv_ensure).performClick();
        waitToast("提交成功");
    }

    // start a lesson; end it with a remark of at most 50 characters
    @Test
    public void startsAndEndsALesson() {
        ListView list = coach();
        // The list's context is the activity hosting the tab, and it is used to reach the screens
        // that the rows start.
        Activity main = (Activity) list.getContext();
        tap(row(list, "5001"), R.id.tv_button_main, "开始上课");
        done(list, "开始上课!");
        tap(row(list, "5013"), R.id.tv_button_main, "结束课程");
        OrderRemarkActivity remark = next(main, OrderRemarkActivity.class);
        // This order picks no lesson type, so the type section is hidden; the next test covers an
        // order that has one.
        assertEquals(View.GONE, remark.findViewById(R.id.ll_type).getVisibility());
        EditText text = remark.findViewById(R.id.et_reason);
        // The sentence is 16 characters, so repeat(4) gives 64. The screen must cut this to 50 and
        // warn, and the test checks both.
        text.setText("深蹲动作标准，下次加强核心训练。".repeat(4));
        assertEquals("不得超过50个字符", toast());
        assertEquals(50, text.length());
        remark.findViewById(R.id.tv_ensure).performClick();
        waitToast("提交成功");
        assertTrue(remark.isFinishing());
    }

    // a lesson is not ended without a remark, nor without a lesson type where one is picked
    @Test
    public void needsARemarkAndALessonTypeToEndALesson() {
        ListView list = coach();
        tap(row(list, "5013"), R.id.tv_button_main, "结束课程");
        OrderRemarkActivity remark = next((Activity) list.getContext(), OrderRemarkActivity.class);
        remark.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请输入备注结束课程", toast());
        // Takes the order the remark screen received and sets its type to "1" by reflection. A
        // fresh remark screen is then built with it, so the same order now requires a lesson type.
        BurningOrderBean order = (BurningOrderBean) remark.getIntent().getSerializableExtra("BurningOrderBean");
        ReflectionHelpers.setField(order, "type", "1");
        OrderRemarkActivity typed = Robolectric.buildActivity(OrderRemarkActivity.class,
                new Intent(remark, OrderRemarkActivity.class).putExtra("BurningOrderBean", order)).setup().get();
        ((EditText) typed.findViewById(R.id.et_reason)).setText("状态很好");
        typed.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请选择课程类型", toast());
    }

    // transfer a lesson to a picked coach (a reason is required); withdraw a transfer
    @Test
    public void transfersALessonAndWithdrawsATransfer() {
        ListView list = coach();
        Activity main = (Activity) list.getContext();
        tap(row(list, "5001"), R.id.tv_button_white, "转课");
        PickHotelCoachTransferActivity pick = next(main, PickHotelCoachTransferActivity.class);
        ListView coaches = pick.findViewById(R.id.mListView);
        Host.waitFor(() -> coaches.getAdapter() != null && coaches.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row, because the list is never laid out;
        // the tap goes to that row's button.
        View first = coaches.getAdapter().getView(0, null, coaches);
        assertEquals("王教练", text(first, R.id.tv_name));
        tap(first, R.id.tv_button, "转给Ta");
        View transfer = pop();
        ListView rules = transfer.findViewById(R.id.mListView);
        // The server's two transfer rules are listed before confirm is pressed.
        Host.waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 2);
        transfer.findViewById(R.id.tv_ensure).performClick();
        // With no reason typed, the transfer is refused.
        assertEquals("需要填写转课原因", toast());
        ((EditText) transfer.findViewById(R.id.mEditText)).setText("临时出差");
        transfer.findViewById(R.id.tv_ensure).performClick();
        done(list, "提交转课成功");
        // A successful transfer closes the coach picker.
        assertTrue(pick.isFinishing());
        // Order 5012's row offers withdrawal of a transfer already sent.
        tap(row(list, "5012"), R.id.tv_button_white, "取消转课");
        pop().findViewById(R.id.tv_ensure).performClick();
        waitToast("取消转课提交成功!");
    }

    // the gym coach's orders: the coach's gym heads the tab and opens its page; the coach answers a
    // colleague's transfer request
    @Test
    public void showsTheGymAndAnswersAColleaguesTransfer() {
        ListView list = list("13800000003", "4");
        // The tab's header shows the gym coach's gym once it has loaded.
        Host.waitFor(() -> "燃力健身(中关村店)".equals(text(tab(list), R.id.tv_gymName)));
        tab(list).findViewById(R.id.ll_gym).performClick();
        assertEquals(GymDetailActivity.class.getName(), started((Activity) list.getContext()));
        tap(row(list, "5015"), R.id.tv_button_main, "接受");
        pop().findViewById(R.id.tv_ensure).performClick();
        done(list, "接受转单成功");
        tap(row(list, "5015"), R.id.tv_button_white, "拒绝");
        pop().findViewById(R.id.tv_ensure).performClick();
        waitToast("拒绝转单成功");
    }

    // starting a lesson (gym coach): a row that showed an order of another status, reused for a booked lesson,
    // shows the lesson and offers 开始上课 again
    @Test
    public void reusedRowOffersToStartTheLesson() {
        ListView list = list("13800000003", "4");
        View row = row(list, "5009");
        // The row first shows order 5009, with its button bar hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ll_button).getVisibility());
        // Passing that view as convertView for position 0 reuses it. The adapter must therefore
        // set both the content and button bar back to VISIBLE when binding, not only when it
        // inflates a row. The test relies on position 0 holding a booked lesson.
        row = list.getAdapter().getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mLinearLayout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_button).getVisibility());
        tap(row, R.id.tv_button_main, "开始上课");
        done(list, "开始上课!");
    }

    // an open order's countdown: a row reused for another open order shows only that order's time
    @Test
    public void reusedRowCountsDownItsOwnOrder() {
        ListView list = coach();
        row(list, "5010");
        int at = 0;
        while (!"5010".equals(((BurningOrderBean) list.getAdapter().getItem(at)).getId())) at++;
        // 120000 ms is two minutes, expected below as 00:02:00.
        ReflectionHelpers.setField(list.getAdapter().getItem(at), "countDown", 120000L);
        View row = row(list, "5009");
        // The row runs on order 5009 for 500 ms, so it has a timer of its own before it is reused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The reused view is rebound to 5010's position. If any timer left over from 5009 kept
        // writing, the fields would show that order's time instead.
        row = list.getAdapter().getView(at, row, list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The hour, minute and second fields are joined with colons for one comparison.
        assertEquals("00:02:00", text(row, R.id.tv_shalou_hour) + ":" + text(row, R.id.tv_shalou_minue) + ":" + text(row, R.id.tv_shalou_second));
    }

    // a dispatched group course: accept it, or refuse it with a reason
    @Test
    public void answersADispatchedGroupCourse() {
        ListView list = coach();
        tap(row(list, "5010"), R.id.tv_button_main, "接受派单");
        pop().findViewById(R.id.tv_ensure).performClick();
        done(list, "提交成功");
        tap(row(list, "5010"), R.id.tv_button_white, "拒绝派单");
        ((MyEditText) pop().findViewById(R.id.mMyEditText)).setText("时间冲突");
        pop().findViewById(R.id.tv_ensure).performClick();
        waitToast("提交成功");
    }

    // the coach's own group course offers 取消排课 (with a reason), not the member's 取消报名
    @Test
    public void cancelsItsOwnGroupCourse() {
        ListView list = coach();
        View row = row(list, "5006");
        // For the coach's own group course only the white button is shown.
        assertEquals(View.GONE, row.findViewById(R.id.tv_button_main).getVisibility());
        tap(row, R.id.tv_button_white, "取消排课");
        ((MyEditText) pop().findViewById(R.id.mMyEditText)).setText("场地维修");
        pop().findViewById(R.id.tv_ensure).performClick();
        waitToast("取消排课成功!");
    }

    // read a member's rating and reply to it (an empty reply is refused); upload the
    // student's exercise log
    @Test
    public void repliesToARatingAndUploadsTheLog() {
        ListView list = coach();
        Activity main = (Activity) list.getContext();
        // The row view is kept so that it can be tapped again after the reply screen has been
        // used.
        View row = row(list, "5014");
        tap(row, R.id.tv_button_white, "查看评论");
        ReplyCommentActivity reply = next(main, ReplyCommentActivity.class);
        Host.waitFor(() -> "教练很专业，动作讲解清楚".equals(text(reply, R.id.tv_comment)));
        assertEquals("场地干净", text(reply, R.id.tv_hotel_comment));
        reply.findViewById(R.id.tv_submit).performClick();
        assertEquals("回复内容不能为空", toast());
        ((MyEditText) reply.findViewById(R.id.mMyEditText)).setText("谢谢，下次课继续加油");
        reply.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(() -> "谢谢，下次课继续加油".equals(text(reply, R.id.tv_replay)));
        // After a reply is posted, the reply text is shown and the input area is hidden.
        assertEquals(View.GONE, reply.findViewById(R.id.ll_input).getVisibility());
        tap(row, R.id.tv_button_main, "上传锻炼日志");
        Intent log = shadowOf(main).getNextStartedActivity();
        assertEquals(AddExerciseLogActivity.class.getName(), log.getComponent().getClassName());
        // The log screen is started for this order's id.
        assertEquals("5014", log.getStringExtra("orderId"));
    }

    // scan the code at the gym: without the camera the app offers the settings; with it the
    // scanner decodes the camera's picture of a QR code and the check-in is sent
    @Test
    public void scansACodeAtTheGym() throws WriterException {
        ListView list = coach();
        Activity main = (Activity) list.getContext();
        PackageInfo app = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        String[] asked = app.requestedPermissions;
        // With requestedPermissions emptied, the scan button shows the settings prompt instead of
        // the scanner. The saved array is restored before the second tap.
        app.requestedPermissions = new String[0];
        tab(list).findViewById(R.id.iv_scan).performClick();
        assertEquals("没有相机权限,是否去设置?", text(pop(), R.id.tv_tip));
        app.requestedPermissions = asked;
        tab(list).findViewById(R.id.iv_scan).performClick();
        // peek leaves the intent queued, so next() can still start the scanner, and the same
        // intent is later matched by receiveResult.
        Intent scan = shadowOf(main).peekNextStartedActivity();
        CaptureActivity capture = next(main, CaptureActivity.class);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the frame's 240 by 240, so the scanner reads the frame at
        // those dimensions.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        BitMatrix code = new QRCodeWriter().encode("gym:1:coach:1007", BarcodeFormat.QR_CODE, 240, 240);
        // 240 × 240 × 3 / 2 is 86400 bytes: 57600 luminance bytes come first, then 28800 chroma
        // bytes that stay zero.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            // A dark module becomes luminance 0 and a light one 255, so only the first plane
            // carries the code.
            for (int x = 0; x < 240; x++) frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        // The frame goes to the scanner's preview callback; decoding it must finish the scanner
        // with the text as its "result" extra.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        assertEquals("gym:1:coach:1007", shadowOf(capture).getResultIntent().getStringExtra("result"));
        // The main activity receives the scanner's result for the original scan intent, which
        // sends the check-in.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Host.waitFor(() -> "扫码成功，欢迎入场！".equals(text(pop(), R.id.tv_tip)));
    }

    // a dialog that briefly covers the scanner leaves its camera picture on
    @Test
    public void keepsThePreviewAfterAPause() {
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class).setup();
        ViewGroup content = scanner.get().findViewById(android.R.id.content);
        // The first child of the content view is cast to SurfaceView, and its holder is passed to
        // surfaceCreated by hand, so the camera opens without a real surface.
        scanner.get().surfaceCreated(((SurfaceView) content.getChildAt(0)).getHolder());
        // A pause followed by a resume is what a brief dialog produces; the preview must still be
        // running afterwards.
        scanner.pause().resume();
        Camera camera = ReflectionHelpers.getField(scanner.get(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }
}

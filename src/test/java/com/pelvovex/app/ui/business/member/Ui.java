package com.pelvovex.app.ui.business.member;

import static com.pelvovex.app.Host.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.entity.ClickArea;

import org.robolectric.*;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/** Small helpers for the tests of members, sales, training logs, onboarding, work and invitations. */
public final class Ui {
    private Ui() {
    }

    public static void waitToast(String text) {
        Host.waitFor(() -> text.equals(toast()));
    }

    public static void tap(PopupWindow pop, int id) {
        pop.getContentView().findViewById(id).performClick();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The name of the screen the activity started last. */
    public static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits until the list shows this many rows and lays them out. */
    public static ListView rows(View root, int n) {
        ListView list = root.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        shadowOf(list).populateItems();
        return list;
    }

    public static ListView rows(Activity a, int n) {
        return rows(a.getWindow().getDecorView(), n);
    }

    /** Lays out a view the test host does not lay out (a RecyclerView's rows). */
    public static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1000, 1000);
        return v;
    }

    /** Taps once on the middle of the i-th block that a timetable view (CourseTableView, TimePlanTableView, GroupCourseTableView) draws. */
    public static void tapBlock(View table, int i) throws Exception {
        table.draw(new Canvas());
        table.computeScroll(); // as a frame does after drawing: the scroll the first draw set takes effect
        ClickArea area = ((List<ClickArea>) field(table, "touchAreaList")).get(i);
        Scroller scroller = (Scroller) field(table, "mScroller");
        float x = (area.getLeft() + area.getRight()) / 2f - scroller.getCurrX();
        float y = (area.getTop() + area.getBottom()) / 2f - scroller.getCurrY();
        long now = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
    }

    /** Zooms a timetable in as a user does: a long press, then a second finger moves away from the first. */
    public static void zoomIn(View table) {
        table.draw(new Canvas()); // the frame shown before the touch
        table.computeScroll();
        long down = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(fingers(table, down, MotionEvent.ACTION_DOWN, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        table.dispatchTouchEvent(fingers(table, down, MotionEvent.ACTION_POINTER_DOWN | second, 0.45f));
        table.dispatchTouchEvent(fingers(table, down, MotionEvent.ACTION_MOVE, 0.55f));
        table.dispatchTouchEvent(fingers(table, down, MotionEvent.ACTION_MOVE, 0.95f));
        table.dispatchTouchEvent(fingers(table, down, MotionEvent.ACTION_POINTER_UP | second, 0.95f));
        table.dispatchTouchEvent(fingers(table, down, MotionEvent.ACTION_UP, 0));
    }

    /** The first finger near the top left corner and, unless at is 0, a second one that far along the diagonal. */
    private static MotionEvent fingers(View table, long down, int action, float at) {
        int n = at == 0 ? 1 : 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = table.getWidth() * (i == 0 ? 0.05f : at);
            c[i].y = table.getHeight() * (i == 0 ? 0.05f : at);
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Calls the page's bridge method as the page's script would. */
    public static void js(View web, String bridge, String name, String... args) throws Exception {
        Object o = shadowOf((WebView) web).getJavascriptInterface(bridge);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = o.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(o, (Object[]) args);
    }

    /** Puts a picture in the device's picture folder and picks it in the photo chooser. */
    public static void pickPhoto() throws Exception {
        java.io.File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, "p.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Activity photos = open(cn.finalteam.galleryfinal.PhotoSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(grid(photos.getWindow().getDecorView())).performItemClick(0);
    }

    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

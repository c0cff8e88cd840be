package com.pelvovex.app.ui.business.mine.balance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.widget.MyEditText;


/** Small helpers of the wallet and card-package tests: screens opened, texts, toasts, pop-ups, the server's log. */
public final class Screens {
    private static ServerLog log = ServerLog.start();

    private Screens() {
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    public static void answer(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof MyEditText) ((MyEditText) view).setText(text);
        else ((TextView) view).setText(text);
    }

    /** Clicks the view and lets the main looper run (ButterKnife's clicks wait for it). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list's adapter makes for this position. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the list has this many rows. */
    public static void rows(ListView list, int count) {
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** The content of the pop-up shown last. */
    public static View popup() {
        return Host.popup().getContentView();
    }

    /** Whether a pop-up is showing. */
    public static boolean popupShown() {
        PopupWindow window = Host.popup();
        return window != null && window.isShowing();
    }

    /** Forgets what the server got so far. */
    public static void forget() {
        log = ServerLog.start();
    }

    /** Whether the server got a request to this path holding every part since the last forget(). */
    public static boolean sent(String path, String... parts) {
        return log.has(path, parts);
    }
}

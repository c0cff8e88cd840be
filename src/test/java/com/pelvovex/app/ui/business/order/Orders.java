package com.pelvovex.app.ui.business.order;

import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVOrderAdapter;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.time.Duration;

/** The order tests' small helpers: the orders tab's list, its rows, pop-ups, toasts and screens. */
final class Orders {
    private Orders() {
    }

    /** Opens the main screen as this user in this role and gives the orders tab's shown list, loaded. */
    static ListView list(String phone, String role) {
        // a fresh EventBus: the order pages of earlier tests' main screens would reload on every order message
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        MainActivity main = Host.main(phone, role);
        View page = Host.tab(main, OrderFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().get().getView();
        ListView list = page.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The orders tab's own view (other tabs of the main screen have views with the same ids). */
    static View tab(ListView list) {
        return Host.tab((MainActivity) list.getContext(), OrderFragment.class).getView();
    }

    /** The row of the order with this id, as the list binds it; loads the next page when needed. */
    static View row(ListView list, String id) {
        for (int i = 0; ; i++) {
            int count = list.getAdapter().getCount();
            if (i == count) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's last "more" ends after a delay
                ((BGARefreshLayout) list.getParent()).beginLoadingMore();
                Host.waitFor(() -> list.getAdapter().getCount() > count);
            }
            if (id.equals(((BurningOrderBean) list.getAdapter().getItem(i)).getId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
    }

    /** Taps the row's button (tv_button_main or tv_button_white), after checking its label. */
    static void tap(View row, int button, String label) {
        TextView view = row.findViewById(button);
        assertEquals(label, view.getText().toString());
        view.performClick();
    }

    /** Picks the first tag of a rating form (with no tag the form's request carries a null label). */
    static void pickTag(View form) {
        RecyclerView tags = form.findViewById(R.id.mRecyclerView);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tags.layout(0, 0, 1080, tags.getMeasuredHeight());
        tags.getChildAt(0).findViewById(R.id.tv_text).performClick();
    }

    /** The content of the pop-up shown last. */
    static View pop() {
        PopupWindow window = Host.popup();
        return window.getContentView();
    }

    private static String text(Toast toast) {
        TextView own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text (other tabs' late replies may toast after it), then forgets the toasts. */
    static void waitToast(String text) {
        try {
            Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> text.equals(text(t))));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + toast(), e);
        }
        ShadowToast.reset();
    }

    /** Waits for a row action's toast and for the list's reload that the action's message asks for. */
    static void done(ListView list, String text) {
        Object before = ((LVOrderAdapter) list.getAdapter()).getList();
        waitToast(text);
        Host.waitFor(() -> ((LVOrderAdapter) list.getAdapter()).getList() != before);
    }

    /** The class name of the screen the activity opened last. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }
}

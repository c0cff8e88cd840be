package com.pelvovex.app.ui.business.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The order tests' small helpers: the orders tab's list, its rows, pop-ups, toasts and screens. */
final class Orders {
    private Orders() {
    }

    /** Opens the main screen as this user in this role and gives the orders tab's shown list, loaded. */
    static ListView list(String phone, String role, int count) {
        MainActivity main = Host.main(phone, role);
        View page = Host.tab(main, OrderFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().get().getView();
        ListView list = page.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        if (count > list.getAdapter().getCount()) {
            ((BGARefreshLayout) page.findViewById(R.id.mBGARefreshLayout)).beginLoadingMore();
            Host.waitFor(() -> list.getAdapter().getCount() == count);
        }
        return list;
    }

    /** The row of the order with this id, as the list binds it. */
    static View row(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((com.pelvovex.app.bean.BurningOrderBean) list.getAdapter().getItem(i)).getId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** Taps the row's button (tv_button_main or tv_button_white), after checking its label. */
    static void tap(View row, int button, String label) {
        TextView view = row.findViewById(button);
        assertEquals(label, view.getText().toString());
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the pop-up shown last. */
    static View pop() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** The text of the last toast (the app's toasts may carry their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        try {
            Host.waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + toast(), e);
        }
    }

    /** The screen the activity opened last, started with its intent; checks its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class name of the screen the activity opened last. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }
}

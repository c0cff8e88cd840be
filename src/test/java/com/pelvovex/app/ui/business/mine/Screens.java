package com.pelvovex.app.ui.business.mine;

import static org.robolectric.Shadows.shadowOf;

import butterknife.internal.DebouncingOnClickListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What the mine tests read off the screen: a view's text, the last pop-up, the toasts, a label of
 * a grouped label list; a tap on a Butter Knife-bound view; the newer mine tab of a registered
 * coach.
 */
public final class Screens {
    private Screens() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static PopupWindow pop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The texts of all toasts shown in this test, oldest first. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        }
        return texts;
    }

    /** The text of the last toast (TUtil's toasts carry their text in tv_toast). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The label at this place of the grouped list's first group. */
    public static View label(ListView list, int index) {
        Host.waitFor(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.mRecyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        return grid.getChildAt(index);
    }

    /** A tap on a Butter Knife-bound view (its listener takes one tap per pass of the main thread). */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /**
     * The newer mine tab (NewMineFragment) put on the main screen of a registered coach, whose
     * tabs hold the older MineFragment, which lacks the registered coach's rows.
     */
    public static NewMineFragment newMineTab(MainActivity main) {
        NewMineFragment mine = new NewMineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }
}

package com.pelvovex.app.ui.business.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

/**
 * What the mine tests do and read on the screen: texts, pop-ups, toasts, a photo pick,
 * a tap on a Butter Knife-bound view, the registered coach's mine tab.
 */
public final class Screens {
    private Screens() {
    }

    /** The texts of all toasts of this test. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        }
        return texts;
    }

    /** The label at this place of a grouped label list's first group. */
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

    /** The mine tab on a registered coach's main screen. */
    public static NewMineFragment newMineTab(MainActivity main) {
        return Host.tab(main, NewMineFragment.class);
    }

    /** Puts one picture in the device's picture folder and picks it in the chooser the app opened last. */
    public static void pickPhoto() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View root = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get().findViewById(android.R.id.content);
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);
    }
}

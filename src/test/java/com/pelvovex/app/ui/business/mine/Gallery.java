package com.pelvovex.app.ui.business.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

/**
 * The mine tests' photo pick: puts small pictures in the device's picture folder and chooses
 * them in the photo chooser that the app has just opened.
 */
public final class Gallery {
    private Gallery() {
    }

    /** Chooses the first `count` pictures in the chooser the app opened last (count 1: a single pick). */
    public static void pick(int count) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".jpg"))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!PhotoSelectActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no photo chooser: " + intent);
        }
        Activity chooser = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) chooser.findViewById(android.R.id.content);
        GridView grid = find(root, GridView.class);
        for (int i = 0; i < count; i++) grid.performItemClick(null, i, i);
        Button done = find(root, Button.class);
        if (done != null) done.performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

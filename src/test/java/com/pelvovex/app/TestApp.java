package com.pelvovex.app;

import android.Manifest;

import com.facebook.soloader.SoLoader;
import com.pelvovex.app.widget.CustomProgressDialog;

import org.robolectric.Shadows;

import java.lang.reflect.Field;

/**
 * The host's part: Robolectric runs this instead of App. Fresco's native loader can't find a
 * library folder on the JVM, so it is put in test mode before App.onCreate initialises Fresco;
 * the server's stand-in is started first, so that App takes its address; and the normal
 * permission INTERNET is granted, as a device grants it at install. A loading box that the test
 * before left open belongs to that test's windows, so it is forgotten.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Host.server();
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        try {
            Field dialog = CustomProgressDialog.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

package com.pelvovex.app;

import android.Manifest;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;
import com.facebook.soloader.SoLoader;
import com.pelvovex.app.helper.VolleyHelper;
import com.pelvovex.app.listener.DoubleClickHelper;
import com.pelvovex.app.rong.RCClient;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * The host's part: Robolectric runs this instead of App. Fresco's native loader can't find a
 * library folder on the JVM, so it is put in test mode before App.onCreate initialises Fresco;
 * the server's stand-in is started first, so that App takes its address; and the normal
 * permission INTERNET is granted, as a device grants it at install. A loading box that the test
 * before left open belongs to that test's windows, so it is forgotten, as are the location and
 * chat clients and the booking controller it started, its event bus with the screens still registered on it, and the click
 * guards' last tap. When a test ends, its request queue is cancelled and stopped, so that replies
 * still on their way reach no screen of the next test.
 */
public class TestApp extends App implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Host.server();
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        ReflectionHelpers.setStaticField(CustomProgressDialog.class, "dialog", null);
        ReflectionHelpers.setStaticField(LocateUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(RCClient.class, "instance", null);
        ReflectionHelpers.setStaticField(YK1v1BpmController.class, "instance", null);
        ReflectionHelpers.setStaticField(DoubleClickHelper.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        RequestQueue queue = VolleyHelper.getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
    }
}

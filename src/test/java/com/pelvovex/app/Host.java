package com.pelvovex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.helper.VolleyHelper;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.server.Json;
import com.pelvovex.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The host's part for the tests: the server's stand-in, started once and named to App through
 * the "app.server" property before App starts; a signed-in user stored as a login stores it;
 * and a wait that lets the server's replies reach the main thread.
 */
public final class Host {
    private static StubServer server;

    private Host() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0, Paths.get("stubs/server/data"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server", "http://127.0.0.1:" + server.port() + StubServer.BASE);
        }
        return server;
    }

    /** Signs the user of this phone in at the server and stores it, as LoginActivity does. */
    public static BurningUserBO signIn(String phone) {
        BurningUserBO user = new Gson().fromJson(Json.write(server().signIn(phone)), BurningUserBO.class);
        UserInfo info = new UserInfo();
        info.setBurningUserBO(user);
        GlobalManager.getInstance().setUserInfo(info);
        return user;
    }

    /** Signs the user of this phone in and opens the main screen in the given role, as a login does. */
    public static MainActivity main(String phone, String role) {
        return mainScreen(phone, role).get();
    }

    /** As main, but gives the screen's controller (e.g. to re-create it, as a turn of the device does). */
    public static ActivityController<MainActivity> mainScreen(String phone, String role) {
        signIn(phone);
        AppSetting setting = GlobalManager.getInstance().getAppSetting();
        setting.setExitRoleType(role);
        GlobalManager.getInstance().setAppSetting(setting);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The text of the TextView with this id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The screen the activity started last, which must be of this class, opened. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The pop-up shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The main screen's tab fragment of this class. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The text of the last toast (the app's toasts carry their own view), or null before the first. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds, then until the replies already asked for
     * have reached the main thread, for up to five seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                idle(end);
            }
            while (replying()) {
                idle(end);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long end) throws InterruptedException {
        if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean replying() {
        RequestQueue queue = VolleyHelper.getRequestQueue();
        if (queue == null) return false;
        Set<?> requests = ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (requests) {
            return !requests.isEmpty();
        }
    }
}

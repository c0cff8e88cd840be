package com.pelvovex.app.ui.business.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelvovex.app.Host;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The server stand-in's log lines (it prints them to System.out), kept from start() on, and the app's last toast: helpers of the feed and message tests. */
public final class ServerLog {
    private static ByteArrayOutputStream kept;
    private static final List<FragmentActivity> held = new ArrayList<>();

    private ServerLog() {
    }

    /** Forgets the lines kept so far; the copy of System.out is put in place once (other helpers may wrap it later). */
    public static synchronized void start() {
        Host.server();
        if (kept == null) {
            System.setOut(new Tee(System.out));
        }
        kept = new ByteArrayOutputStream();
    }

    /** Keeps a screen the test opened, for release(). */
    public static <T extends FragmentActivity> T hold(T screen) {
        held.add(screen);
        return screen;
    }

    /** The held screens and their fragments leave the event bus, as their destruction would, so later tests' events miss them. */
    public static void release() {
        for (FragmentActivity screen : held) {
            drop(screen);
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                drop(f);
                for (Fragment child : f.getChildFragmentManager().getFragments()) drop(child);
            }
        }
        held.clear();
    }

    private static void drop(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }

    /** Waits until the server has logged a request to this path (e.g. "api/dynamic/mobile/addDynamic") and gives its line. */
    public static String waitFor(String path) {
        return waitFor(path, "");
    }

    /** Waits until the server has logged a request to this path whose form holds this text, and gives its line. */
    public static String waitFor(String path, String part) {
        String[] line = new String[1];
        Host.waitFor(() -> (line[0] = find(path, part)) != null);
        return line[0];
    }

    private static synchronized String find(String path, String part) {
        String all = kept.toString();
        for (String l : all.substring(0, all.lastIndexOf('\n') + 1).split("\n")) {
            if (l.startsWith("[server] POST " + path + " ") && l.contains(part)) return l;
        }
        return null;
    }

    private static final class Tee extends PrintStream {
        Tee(final PrintStream out) {
            super(new OutputStream() {
                @Override public void write(int b) {
                    out.write(b);
                    synchronized (ServerLog.class) {
                        kept.write(b);
                    }
                }
            }, true);
        }
    }
}

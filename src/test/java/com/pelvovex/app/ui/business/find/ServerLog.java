package com.pelvovex.app.ui.business.find;

import com.pelvovex.app.Host;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/** The server stand-in's log lines and the app's toasts (it prints them to System.out), kept from start() on for the tests of these areas. */
public final class ServerLog {
    private static ByteArrayOutputStream kept;

    private ServerLog() {
    }

    public static void start() {
        Host.server();
        PrintStream out = System.out instanceof Tee ? ((Tee) System.out).out : System.out;
        kept = new ByteArrayOutputStream();
        System.setOut(new Tee(out, kept));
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

    /** The text of the app's last toast (TUtil shows it in its own view), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(com.pelvovex.app.R.id.tv_toast)).getText().toString();
    }

    private static synchronized String find(String path, String part) {
        String all = kept.toString();
        for (String l : all.substring(0, all.lastIndexOf('\n') + 1).split("\n")) {
            if (l.startsWith("[server] POST " + path + " ") && l.contains(part)) return l;
        }
        return null;
    }

    private static final class Tee extends PrintStream {
        final PrintStream out;

        Tee(PrintStream out, OutputStream copy) {
            super(new OutputStream() {
                @Override public void write(int b) {
                    out.write(b);
                    synchronized (ServerLog.class) {
                        kept.write(b);
                    }
                }
            }, true);
            this.out = out;
        }
    }
}

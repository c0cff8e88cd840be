package com.pelvovex.app.ui.business.bpm_1v1;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** The server stand-in's request lines ("[server] POST path {form}") printed since start(). */
public final class ServerLog {
    private final ByteArrayOutputStream lines = new ByteArrayOutputStream();

    private ServerLog() {
    }

    public static ServerLog start() {
        ServerLog log = new ServerLog();
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                synchronized (log.lines) {
                    log.lines.write(b, off, len);
                }
            }
        });
        return log;
    }

    /** Whether a request to a path ending in this name carried all these form entries. */
    public boolean has(String path, String... entries) {
        String all;
        synchronized (lines) {
            all = new String(lines.toByteArray(), StandardCharsets.UTF_8);
        }
        for (String line : all.split("\n")) {
            if (!line.startsWith("[server] POST ") || !line.split(" ")[2].endsWith("/" + path)) continue;
            boolean ok = true;
            for (String e : entries) ok &= line.contains(e);
            if (ok) return true;
        }
        return false;
    }
}

package com.pelvovex.app.ui.business.mine;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The mine tests' view of what the app sent: the server's stand-in logs each request it answers
 * ("[server] POST path {form}") on standard out, which this copies while it is open.
 */
public final class ServerLog implements AutoCloseable {
    private final PrintStream original = System.out;
    private final ByteArrayOutputStream copy = new ByteArrayOutputStream();

    public ServerLog() {
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                synchronized (copy) {
                    copy.write(b);
                }
            }
        }, true));
    }

    /** The logged requests to this path ("api/…"), one a line, or null when there is none. */
    public String request(String path) {
        String text;
        synchronized (copy) {
            text = new String(copy.toByteArray(), StandardCharsets.UTF_8);
        }
        StringBuilder found = new StringBuilder();
        for (String line : text.split("\n")) {
            if (line.startsWith("[server] POST " + path + " ")) found.append(line).append('\n');
        }
        return found.length() == 0 ? null : found.toString();
    }

    @Override
    public void close() {
        System.setOut(original);
    }
}

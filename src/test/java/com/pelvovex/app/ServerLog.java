package com.pelvovex.app;

import java.util.List;

/** The requests that the server's stand-in got from start() on, as it keeps them ("path {form}"). */
public final class ServerLog {
    private final int from;

    private ServerLog(int from) {
        this.from = from;
    }

    public static ServerLog start() {
        return new ServerLog(Host.server().requests().size());
    }

    /**
     * The requests to this path ("api/…", or its last parts) whose form holds all these parts, one
     * a line, or null.
     */
    public String request(String path, String... parts) {
        List<String> all = Host.server().requests();
        StringBuilder found = new StringBuilder();
        for (String line : all.subList(from, all.size())) {
            String linePath = line.substring(0, line.indexOf(' '));
            boolean ok = linePath.equals(path) || linePath.endsWith("/" + path);
            for (String part : parts) ok &= line.contains(part);
            if (ok) found.append(line).append('\n');
        }
        return found.length() == 0 ? null : found.toString();
    }

    public boolean has(String path, String... parts) {
        return request(path, parts) != null;
    }

    /** Runs the action and waits until it has sent a request to this path; gives the requests that have. */
    public static String after(Runnable action, String path) {
        ServerLog log = start();
        action.run();
        return log.waitFor(path);
    }

    /** Waits until a request to this path holds all these parts, and gives the requests that do. */
    public String waitFor(String path, String... parts) {
        Host.waitFor(() -> has(path, parts));
        return request(path, parts);
    }
}

package com.pelvovex.app;

import com.facebook.soloader.SoLoader;

/**
 * The host's part: Robolectric runs this instead of App. Fresco's native loader can't find a
 * library folder on the JVM, so it is put in test mode before App.onCreate initialises Fresco;
 * the server's stand-in is started first, so that App takes its address.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Host.server();
        super.onCreate();
    }
}

package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud IMLib 2.x's Group (not served): the name the app's group-info provider
 * gives for a group chat. The stand-in's chat views show names only, so the portrait is not kept.
 */
public class Group {

    private final String name;

    public Group(String id, String name, Uri portraitUri) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

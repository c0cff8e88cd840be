package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud IMLib 2.x's UserInfo (not served): the id and name the app's user-info
 * provider gives for a chat user. The stand-in's chat views show names only, so the portrait is
 * not kept.
 */
public class UserInfo {

    private final String userId;
    private final String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}

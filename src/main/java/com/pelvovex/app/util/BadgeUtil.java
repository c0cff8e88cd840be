package com.pelvovex.app.util;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * badge屏幕右上角的数字标题
 */

public class BadgeUtil {

    /**
     * Applies a badge count onto the appIcon
     *
     * @param context  Caller {@link android.content.Context Context}
     * @param newCount New count value to be applied
     * @param notification notification used to carry the count on Xiaomi devices
     */
    public static void applyBadgeCount(Context context, int newCount, Notification notification) {
        // The manufacturer match ignores case. On Xiaomi the count travels inside the
        // notification; elsewhere the notification argument is not used.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            // xiaomi badge count from notification
            ShortcutBadger.applyNotification(context, notification, newCount);
        } else {
            ShortcutBadger.applyCount(context, newCount);
        }
    }

    /**
     * Remove an applied badge count
     *
     * @param context Caller {@link android.content.Context Context}
     *
     */
    public static void removeBadgeCount(Context context) {
        ShortcutBadger.removeCount(context);
    }


}

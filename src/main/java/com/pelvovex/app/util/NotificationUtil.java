/*
 * Posts chat notifications that open ConversationActivity, through one lazily created singleton
 * that holds the application context and the system NotificationManager. setMessage and show both
 * use flag as the notification id and as the PendingIntent request code, so each flag has one
 * notification slot, and a later call for that flag replaces it. show also counts the
 * notifications it posts and applies that count as a launcher badge through BadgeUtil, and
 * clearAllNotify resets the count. On API 26 and later both methods first create the channel whose
 * id is the package name.
 */
package com.pelvovex.app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.rong.ConversationActivity;

public class NotificationUtil {

    private static NotificationUtil instance;
    private NotificationManager mNotificationManager;
    private Context context;
    /**
     * Number of show calls since the last clearAllNotify; setMessage and clearNotify leave it
     * unchanged. Three show calls give a badge of 3.
     */
    private int badgeCount;

    private NotificationUtil() {
        init();
    }

    private void init() {
        context = App.context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationUtil getInstance() {
        if (instance == null) {
            synchronized (NotificationUtil.class) {
                if (instance == null) {
                    instance = new NotificationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A null title falls back to a fixed default, here and in show.
     */
    public void setMessage(CharSequence message, int flag, String title) {
        String app_name = context.getResources().getString(R.string.app_name);
        if (title == null) {
            title = "教练来了";
        }

        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("roomId", flag + "");
        // FLAG_UPDATE_CURRENT with flag as the request code means a second notification for the
        // same flag reuses the PendingIntent but replaces its extras with the new ones.
        PendingIntent pi = PendingIntent.getActivity(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(mNotificationManager);
            // Must match the id that createChannel registers.
            builder.setChannelId(context.getPackageName());
        }
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pi);
        builder.setTicker(app_name);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setWhen(System.currentTimeMillis());

        Notification notification = builder.getNotification();

        // Auto-cancel removes the notification once it is tapped. The default sound, vibration and
        // lights and a white LED blinking 300 ms on, 300 ms off are set on the object, though on
        // API 26+ the channel's settings govern these.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        notification.ledARGB = 0xffffffff;
        notification.ledOnMS = 300;
        notification.ledOffMS = 300;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        mNotificationManager.notify(flag, notification);
    }

    public void show(CharSequence message, int flag, String title) {
        // Counted before posting, so the badge includes this notification.
        badgeCount += 1;
        String app_name = context.getResources().getString(R.string.app_name);
        if (title == null) {
            title = "教练来了";
        }
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("roomId", flag + "");
        PendingIntent pi = PendingIntent.getActivity(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // API 26+ uses the framework builder with the channel id, and older versions use
        // NotificationCompat without one. Both set the same title, text, icons, accent colour and
        // ticker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //大于8.0，进行适配

            Notification.Builder builder = new Notification.Builder(context, context.getPackageName())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pi)
                    .setSmallIcon(R.mipmap.ic_launcher_small)

                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setTicker(app_name);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentIntent(pi)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher_small)
                    .setWhen(System.currentTimeMillis())
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setTicker(app_name);

            notification = builder.build();
        }
        //获取通知管理器
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ the channel has to exist before notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //如果大于8.0，需要建立通知渠道
            createChannel(manager);
        }
        // Attaches the current count to the notification before it is posted.
        BadgeUtil.applyBadgeCount(context, badgeCount, notification);
        manager.notify(flag, notification);
    }

    /**
     * The channel both builders post to on API 26+; its id is the package name.
     */
    private void createChannel(NotificationManager manager) {
        // Creating a channel whose id already exists doesn't reset its importance or light
        // settings, so repeat calls on every post leave the first settings in place.
        NotificationChannel notificationChannel = new NotificationChannel(
                context.getPackageName(),//指定channelId,随便起,但是要注意对应关系
                context.getResources().getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        // Turns off the system's own badge for this channel; the badge count from show goes
        // through BadgeUtil.
        notificationChannel.setShowBadge(false);
        manager.createNotificationChannel(notificationChannel);
    }

    public void clearAllNotify() {
        // Resets the counter and removes the launcher badge before cancelling every notification
        // from this app.
        badgeCount = 0;
        BadgeUtil.removeBadgeCount(context);
        if (mNotificationManager != null)
            mNotificationManager.cancelAll();
    }

    /**
     * Cancels one notification by its flag; the badge count stays as it is.
     */
    public void clearNotify(int id) {
        if (mNotificationManager != null)
            mNotificationManager.cancel(id);
    }
}

/*
 * Device angles of 340 to 20 degrees request portrait, 250 to 290 landscape and 70 to 110 reverse
 * landscape, and other angles change nothing. The sensor listener starts in the constructor and
 * stops only through releaseListener().
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the activity between
 * portrait and landscape on request and, while enabled, as the device turns. The player hears of
 * it through onConfigurationChanged, so it is not kept here.
 */
public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!enable || orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (orientation > 340 || orientation < 20) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation > 250 && orientation < 290) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation > 70 && orientation < 110) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        orientationListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Turns to landscape from portrait, and back.
     */
    public void resolveByClick() {
        setOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (isLandscape()) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        orientationListener.disable();
    }

    private boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setOrientation(int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}

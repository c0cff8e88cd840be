package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's LockClickListener (not served): told when the fullscreen lock
 * button locks or unlocks the controls.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}

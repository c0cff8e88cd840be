package com.pelvovex.app.helper;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Empty StandardVideoAllCallBack: callers subclass it and override only the player events they
 * need (each override calls super).
 */
public class VideoHelper implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}

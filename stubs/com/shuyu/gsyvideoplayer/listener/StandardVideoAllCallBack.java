package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's StandardVideoAllCallBack (not served): the player's events, each
 * with the video url. The stand-in player decodes nothing, so onPrepared and onAutoComplete never
 * come; a tap on start reports onClickStartError.
 */
public interface StandardVideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}

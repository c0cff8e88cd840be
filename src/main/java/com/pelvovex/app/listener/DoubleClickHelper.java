/*
 * Rejects clicks arriving within 800 ms of the last accepted one, using one static timestamp
 * shared by every caller.
 */
package com.pelvovex.app.listener;

/**
 * 描述:快速点击过滤帮助类
 */
public class DoubleClickHelper {

    /**
     * 最短有效点击间隔时间
     */
    private static final long TIME = 800;

    /**
     * 上次点击时间
     */
    private static long lastClickTime;


    /**
     * 是否是快速点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < TIME) {
            return true;
        }
        // Only accepted clicks move the window forward.
        lastClickTime = time;
        return false;
    }
}

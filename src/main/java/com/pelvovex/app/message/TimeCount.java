package com.pelvovex.app.message;

/**
 * EventBus tick of a periodic timer; the membership dashboard reloads its counts on tick 2.
 */
public class TimeCount {
    private int num;

    public TimeCount(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

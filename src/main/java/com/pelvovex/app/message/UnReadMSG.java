package com.pelvovex.app.message;

/**
 * EventBus event carrying the number of unread chat messages.
 */
public class UnReadMSG {
    private int num;

    public UnReadMSG(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

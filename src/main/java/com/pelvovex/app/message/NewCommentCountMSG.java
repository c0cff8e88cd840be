package com.pelvovex.app.message;

/**
 * EventBus event carrying the number of new comments, shown on the message badges.
 */
public class NewCommentCountMSG {
    private int num;

    public NewCommentCountMSG(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

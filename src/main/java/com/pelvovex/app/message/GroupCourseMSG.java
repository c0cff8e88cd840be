package com.pelvovex.app.message;

/**
 * EventBus event of a group course page: "joinSuccess" after the user joined, otherwise the text of a comment the user just posted.
 */
public class GroupCourseMSG {
    private String msg;

    public GroupCourseMSG(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

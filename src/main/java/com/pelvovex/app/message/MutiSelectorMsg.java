package com.pelvovex.app.message;

/**
 * Event between the multi-name selector list and the course selector popup; "unselected" asks the popup to reset its list.
 */
public class MutiSelectorMsg {
    private String msg;

    public MutiSelectorMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

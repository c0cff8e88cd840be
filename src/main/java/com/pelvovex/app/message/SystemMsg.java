package com.pelvovex.app.message;

/**
 * EventBus event for the main screen, for example "showFirstPage" to switch to the first tab.
 */
public class SystemMsg {
    private String msg;

    public SystemMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

package com.pelvovex.app.rong;

/**
 * EventBus event for RCClient: "connect" connects to the IM server, "destroy" logs out and drops
 * the client.
 */
public class RCActionMSG {
    private String msg;

    public RCActionMSG(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

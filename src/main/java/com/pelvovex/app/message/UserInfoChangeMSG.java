package com.pelvovex.app.message;

/**
 * EventBus event telling the profile screens that the stored user changed; "phone:<number>" carries a new phone number.
 */
public class UserInfoChangeMSG {
    private String msg;

    public UserInfoChangeMSG(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

package com.pelvovex.app.message;

/**
 * EventBus event of the multi-image upload: "start", "next" (upload the following image) or "end".
 */
public class UploadMsg {
    private String msg;

    public UploadMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

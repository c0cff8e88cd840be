package com.pelvovex.app.bean;

/**
 * One gift attached to a recharge amount.
 */
public class RechargeGiftBO {
    private String id;
    private String name;
    private String msg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}

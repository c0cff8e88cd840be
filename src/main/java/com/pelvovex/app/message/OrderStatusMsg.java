package com.pelvovex.app.message;

/**
 * EventBus event telling order screens that an order changed state, for example "取消成功" or "timeisup".
 */
public class OrderStatusMsg {
    private String msg;

    public OrderStatusMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

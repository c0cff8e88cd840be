package com.pelvovex.app.bean;

/**
 * The recharge order the server creates before payment.
 */
public class RechargeOrderBO {
    private String id;
    private String orderTotalPrice;

    public String getId() {
        return id;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }
}

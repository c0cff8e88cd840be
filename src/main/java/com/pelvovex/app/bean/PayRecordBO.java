/*
 * Holds three text values exposed only through getters; there are no setters, so nothing in this
 * class assigns them.
 */
package com.pelvovex.app.bean;

/**
 * One reward payment in the reward list.
 */
public class PayRecordBO {
    private String payDetail;
    private String payTime;
    private String payAmount;

    public String getPayDetail() {
        return payDetail;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }
}

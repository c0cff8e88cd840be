/*
 * Describes one recharge option: an id, a message, an account amount, a recharge amount and a list
 * of RechargeGiftBO coupons.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class RechargeMoneyType {
    private String id;
    private String msg;
    /**
     * accountAmount and rechargeAmount are separate doubles that both read 0.0 until set, and
     * nothing here ties one to the other.
     */
    private double accountAmount;
    private double rechargeAmount;
    /**
     * couponList is null until set, and the getter hands back that same reference.
     */
    private List<RechargeGiftBO> couponList;

    public List<RechargeGiftBO> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<RechargeGiftBO> couponList) {
        this.couponList = couponList;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

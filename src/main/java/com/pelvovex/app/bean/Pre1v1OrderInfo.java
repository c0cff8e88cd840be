/*
 * Holds an image URL, a coupon price, a total and an actual price, a coupon count and a recharge
 * combo name, with getters and setters only.
 */
package com.pelvovex.app.bean;

public class Pre1v1OrderInfo {
    private String imgUrl;
    /**
     * couponPrice is a String while totalPrice and actuallyPrice are doubles, and nothing here
     * derives actuallyPrice from the other two; each one is set independently.
     */
    private String couponPrice;
    /**
     * Being binary doubles, summing prices such as 0.1 and 0.2 yields 0.30000000000000004, so a
     * caller should round before display.
     */
    private double totalPrice;
    private double actuallyPrice;
    private int couponNum;
    private String rechargeCombo;// 充值套餐名称

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getActuallyPrice() {
        return actuallyPrice;
    }

    public void setActuallyPrice(double actuallyPrice) {
        this.actuallyPrice = actuallyPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getRechargeCombo() {
        return rechargeCombo;
    }

    public void setRechargeCombo(String rechargeCombo) {
        this.rechargeCombo = rechargeCombo;
    }
}

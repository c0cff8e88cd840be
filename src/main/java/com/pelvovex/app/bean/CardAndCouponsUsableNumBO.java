/*
 * Holds the usable card and coupon counts as strings. Callers must parse them before comparing or
 * adding them, and an unset count is null rather than zero.
 */
package com.pelvovex.app.bean;

public class CardAndCouponsUsableNumBO {
  private String cardUsableNum;
  private String couponUsableNum;

  public String getCardUsableNum() {
    return cardUsableNum;
  }

  public void setCardUsableNum(String cardUsableNum) {
    this.cardUsableNum = cardUsableNum;
  }

  public String getCouponUsableNum() {
    return couponUsableNum;
  }

  public void setCouponUsableNum(String couponUsableNum) {
    this.couponUsableNum = couponUsableNum;
  }
}

/*
 * Pairs an earnings value with a number. Both are held as strings, and the setters store them
 * unchanged, including null.
 */
package com.pelvovex.app.bean;

public class EarningsAndNumberBO {
  private String earnings;
  private String number;

  public String getEarnings() {
    return earnings;
  }

  public void setEarnings(String earnings) {
    this.earnings = earnings;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }
}

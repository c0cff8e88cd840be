/*
 * Carries two string flags and a tip text as mutable properties. The setters store values
 * unchanged, so null or empty strings pass straight through to whoever reads them.
 */
package com.pelvovex.app.bean;

public class BanInfoBO {
  private String phoneFlag;
  private String sendFlag;
  private String tip;

  public String getPhoneFlag() {
    return phoneFlag;
  }

  public void setPhoneFlag(String phoneFlag) {
    this.phoneFlag = phoneFlag;
  }

  public String getSendFlag() {
    return sendFlag;
  }

  public void setSendFlag(String sendFlag) {
    this.sendFlag = sendFlag;
  }

  public String getTip() {
    return tip;
  }

  public void setTip(String tip) {
    this.tip = tip;
  }
}

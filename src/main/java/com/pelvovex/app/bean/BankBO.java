/*
 * Serializable holder for a bank entry's id, opening-bank name and logo URL, all kept as strings
 * that the setters store without any validation.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * Because it implements Serializable, every field type must stay serializable; the three String
 * fields meet that rule.
 */
public class BankBO implements Serializable {
  private String id;
  private String openingbankName;
  private String openingbankLogoUrl;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getOpeningbankName() {
    return openingbankName;
  }

  public void setOpeningbankName(String openingbankName) {
    this.openingbankName = openingbankName;
  }

  public String getOpeningbankLogoUrl() {
    return openingbankLogoUrl;
  }

  public void setOpeningbankLogoUrl(String openingbankLogoUrl) {
    this.openingbankLogoUrl = openingbankLogoUrl;
  }
}

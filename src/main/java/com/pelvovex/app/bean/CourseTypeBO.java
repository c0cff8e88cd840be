/*
 * Serializable description of one course type, with its ids, prices, remaining count and end time.
 * All values are stored as strings through unchecked accessors.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * Being Serializable, the class depends on every field being serializable, which holds while the
 * fields stay Strings.
 */
public class CourseTypeBO implements Serializable {
  private String id;
  private String userGymId;
  private String name;
  /**
   * unitPrice and upgradePrice are text, so price arithmetic needs parsing by the caller and fails
   * on null or non-numeric values.
   */
  private String unitPrice;
  private String upgradePrice;
  /**
   * restNumber and endTime are strings too, so a missing value reads as null rather than 0, unlike
   * the primitive fields in CardAndCouponObject.
   */
  private String restNumber;
  private String endTime;
  private String coachId;
  private String gymId;



  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUserGymId() {
    return userGymId;
  }

  public void setUserGymId(String userGymId) {
    this.userGymId = userGymId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUnitPrice() {
    return unitPrice;
  }

  public void setUnitPrice(String unitPrice) {
    this.unitPrice = unitPrice;
  }

  public String getUpgradePrice() {
    return upgradePrice;
  }

  public void setUpgradePrice(String upgradePrice) {
    this.upgradePrice = upgradePrice;
  }

  public String getRestNumber() {
    return restNumber;
  }

  public void setRestNumber(String restNumber) {
    this.restNumber = restNumber;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getCoachId() {
    return coachId;
  }

  public void setCoachId(String coachId) {
    this.coachId = coachId;
  }

  public String getGymId() {
    return gymId;
  }

  public void setGymId(String gymId) {
    this.gymId = gymId;
  }

}

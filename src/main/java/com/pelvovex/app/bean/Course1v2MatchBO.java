/*
 * Serializable carrier for one match entry that gathers coach, student, gym, site, course, price
 * and red-packet details into a single flat set of string properties. The fields are declared in
 * two groups, and the accessors follow neither group's order, but each accessor is a plain read or
 * write with no cross-field checks. Prices, distance, time and counts are all text, so any numeric
 * work falls to the caller after parsing.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * Implementing Serializable requires every field to be serializable. All fields are Strings, so
 * this stays true only as long as new fields follow the same pattern.
 */
public class Course1v2MatchBO implements Serializable {
  private String siteType;
  private String warmPrompt;
  /**
   * friendredPacketPrice, redPacketFlag and redPacketPrice are independent strings. Setting one
   * never updates the others, so a price can be present while the flag is null.
   */
  private String friendredPacketPrice;
  private String redPacketFlag;
  private String redPacketPrice;
  private String friendId;

  private String stuImgUrl;
  private String couponId;

  public String getSiteType() {
    return siteType;
  }

  public void setSiteType(String siteType) {
    this.siteType = siteType;
  }

  public String getCouponId() {
    return couponId;
  }

  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }

  public String getFriendredPacketPrice() {
    return friendredPacketPrice;
  }

  public void setFriendredPacketPrice(String friendredPacketPrice) {
    this.friendredPacketPrice = friendredPacketPrice;
  }

  public String getStuImgUrl() {
    return stuImgUrl;
  }

  public void setStuImgUrl(String stuImgUrl) {
    this.stuImgUrl = stuImgUrl;
  }

  public String getFriendId() {
    return friendId;
  }

  public void setFriendId(String friendId) {
    this.friendId = friendId;
  }

  public String getWarmPrompt() {
    return warmPrompt;
  }

  public void setWarmPrompt(String warmPrompt) {
    this.warmPrompt = warmPrompt;
  }

  /**
   * The fields below are declared after the first accessors. Declaration order has no effect on
   * how they are read, written or serialized.
   */
  private String coachId;
  private String stuId;
  /**
   * extraPrice, coursePrice and oppositePrice are kept as text. Comparing or summing them needs
   * parsing, which fails on null or non-numeric values.
   */
  private String extraPrice;
  private String coursePrice;
  /**
   * commissionedNum is also a string, so a value of "0" and an unset value (null) are distinct
   * states that callers must handle separately.
   */
  private String commissionedNum;
  private String coachName;
  private String coachImgUrl;
  private String gymName;
  /**
   * distance and time are stored exactly as given; this class fixes no unit or format for either.
   */
  private String distance;
  private String remarks;
  private String oppositePrice;
  private String time;
  private String siteId;
  private String commissionedImgUrl;
  private String courseId;
  /**
   * coachGrade is a free-form string, and nothing here restricts it to a set of values.
   */
  private String coachGrade;
  private String className;
  private String id;
  private String imgUrl;
  private String stuName;
  private String stuSex;
  private String siteUrl;
  private String siteDetailed;
  /**
   * friendFlag sits beside friendId, but the class does not tie the two together, so a flag can be
   * set while the id is null, or the reverse.
   */
  private String friendFlag;

  public String getExtraPrice() {
    return extraPrice;
  }

  public void setExtraPrice(String extraPrice) {
    this.extraPrice = extraPrice;
  }

  public String getFriendFlag() {
    return friendFlag;
  }

  public void setFriendFlag(String friendFlag) {
    this.friendFlag = friendFlag;
  }

  public String getCommissionedImgUrl() {
    return commissionedImgUrl;
  }

  public void setCommissionedImgUrl(String commissionedImgUrl) {
    this.commissionedImgUrl = commissionedImgUrl;
  }

  public String getSiteId() {
    return siteId;
  }

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }

  public String getCoachGrade() {
    return coachGrade;
  }

  public void setCoachGrade(String coachGrade) {
    this.coachGrade = coachGrade;
  }

  public String getSiteUrl() {
    return siteUrl;
  }

  public void setSiteUrl(String siteUrl) {
    this.siteUrl = siteUrl;
  }

  public String getSiteDetailed() {
    return siteDetailed;
  }

  public void setSiteDetailed(String siteDetailed) {
    this.siteDetailed = siteDetailed;
  }

  public String getCourseId() {
    return courseId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getCoachId() {
    return coachId;
  }

  public void setCoachId(String coachId) {
    this.coachId = coachId;
  }

  public String getCoachName() {
    return coachName;
  }

  public void setCoachName(String coachName) {
    this.coachName = coachName;
  }

  public String getCoachImgUrl() {
    return coachImgUrl;
  }

  public void setCoachImgUrl(String coachImgUrl) {
    this.coachImgUrl = coachImgUrl;
  }

  public String getCoursePrice() {
    return coursePrice;
  }

  public void setCoursePrice(String coursePrice) {
    this.coursePrice = coursePrice;
  }

  public String getCommissionedNum() {
    return commissionedNum;
  }

  public void setCommissionedNum(String commissionedNum) {
    this.commissionedNum = commissionedNum;
  }

  public String getStuId() {
    return stuId;
  }

  public void setStuId(String stuId) {
    this.stuId = stuId;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public String getOppositePrice() {
    return oppositePrice;
  }

  public void setOppositePrice(String oppositePrice) {
    this.oppositePrice = oppositePrice;
  }

  public String getRedPacketFlag() {
    return redPacketFlag;
  }

  public void setRedPacketFlag(String redPacketFlag) {
    this.redPacketFlag = redPacketFlag;
  }

  public String getRedPacketPrice() {
    return redPacketPrice;
  }

  public void setRedPacketPrice(String redPacketPrice) {
    this.redPacketPrice = redPacketPrice;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getStuName() {
    return stuName;
  }

  public void setStuName(String stuName) {
    this.stuName = stuName;
  }

  public String getStuSex() {
    return stuSex;
  }

  public void setStuSex(String stuSex) {
    this.stuSex = stuSex;
  }

  public String getGymName() {
    return gymName;
  }

  public void setGymName(String gymName) {
    this.gymName = gymName;
  }

  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }
}

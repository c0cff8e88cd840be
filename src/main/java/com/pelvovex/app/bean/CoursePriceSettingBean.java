/*
 * Holds four per-level price flags and a coach grade as strings, each read and written through a
 * plain accessor with no validation.
 */
package com.pelvovex.app.bean;

public class CoursePriceSettingBean {

  /**
   * The four flags are independent of each other and of coachGrade. Nothing here picks a flag
   * based on the grade, so any choice of flag by grade happens in the caller.
   */
  private String advancedPriceFlag;
  private String seniorPriceFlag;
  private String starPriceFlag;
  private String tutorPriceFlag;
  private String coachGrade;

  public String getAdvancedPriceFlag() {
    return advancedPriceFlag;
  }

  public void setAdvancedPriceFlag(String advancedPriceFlag) {
    this.advancedPriceFlag = advancedPriceFlag;
  }

  public String getSeniorPriceFlag() {
    return seniorPriceFlag;
  }

  public void setSeniorPriceFlag(String seniorPriceFlag) {
    this.seniorPriceFlag = seniorPriceFlag;
  }

  public String getStarPriceFlag() {
    return starPriceFlag;
  }

  public void setStarPriceFlag(String starPriceFlag) {
    this.starPriceFlag = starPriceFlag;
  }

  public String getTutorPriceFlag() {
    return tutorPriceFlag;
  }

  public void setTutorPriceFlag(String tutorPriceFlag) {
    this.tutorPriceFlag = tutorPriceFlag;
  }

  public String getCoachGrade() {
    return coachGrade;
  }

  public void setCoachGrade(String coachGrade) {
    this.coachGrade = coachGrade;
  }
}

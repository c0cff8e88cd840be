/*
 * Describes one course order row for statistics, with order, student, site, course, price, time,
 * remark, type2 and status data, all held as String behind getters and setters.
 */
package com.pelvovex.app.bean;

public class StatisticsCourseBO {

    /**
     * orderRental and finalPrice are both text. Nothing here adds the rental to the price or
     * checks that either is numeric, so a caller totalling them must parse both first.
     */
    private String orderRental;//租赁费
    private String orderNum;
    private String stuName;
    private String siteUrl;
    private String site;
    private String courseGrade;
    private String courseType;
    /**
     * applyNumber is also kept as String, so any arithmetic on it needs parsing by the caller.
     */
    private String applyNumber;
    private String finalPrice;
    /**
     * startTime and stopTime are independent strings in the producer's format, and nothing checks
     * that stopTime falls after startTime.
     */
    private String startTime;
    private String stopTime;
    private String orderRemark;
    /**
     * type2 and orderStatus carry whatever code the producer sends, and the accessors pass them
     * through unchanged.
     */
    private String type2;
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getOrderRental() {
        return orderRental;
    }

    public void setOrderRental(String orderRental) {
        this.orderRental = orderRental;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(String courseGrade) {
        this.courseGrade = courseGrade;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
}

/*
 * Holds an order as a plain data object: private fields, a getter for each, and setters only for
 * the three coach scores, comment, comment1, siteContent and the three site scores. Those nine
 * values are the only ones callers can change in place. The class declares no constructor and no
 * other method that writes a field, so every field without a setter can only be filled by
 * reflection or Java deserialization. Unset text fields read as null and unset numbers read as 0.
 * Each getter hands out the stored reference itself, so a change made through the returned gym
 * object is seen by every holder of this order.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * An order (1v1, 1v2, group course, hotel) as the order lists and order screens receive it.
 * status, isTransfer and countDown are numbers because the screens switch on and compare them; every
 * other value is text. Serializable because it travels as the "BurningOrderBean" / "order" extra,
 * so the nested gym must be Serializable too.
 */
public class BurningOrderBean implements Serializable {

    /**
     * Prices, fees and income values such as this one, addFee, cancelPrice, couponPrice,
     * coursePrice and totalPrice are kept as text exactly as received. Any arithmetic needs the
     * caller to parse them and to allow for null when a field was absent.
     */
    private String actuallyPrice;
    private String addFee;
    /**
     * Times and dates are strings as well, and this class fixes or checks no format. Comparing or
     * ordering them as text only works if the sender's format happens to sort that way.
     */
    private String appointmentStopTime;
    private String appointmentTime;
    /**
     * Flag fields such as this one, payFlag, friendFlag and redPacketFlag are text rather than
     * boolean. Tests against them must compare strings, and null means the flag was not supplied.
     */
    private String attendClassFlag;
    private String bookingPerson;
    private String cancelPrice;
    private String cancelReason;
    private String cancelRuleName;
    private String cancelTime;
    private String cancelor;
    private String cause;
    private String characteristic;
    private String className;
    /**
     * The three coach scores are among the few fields with setters, so code holding the order can
     * overwrite them in place. They stay strings, and a value set here is seen by everyone sharing
     * this instance.
     */
    private String coachAuraScore;
    private String coachGrade;
    private String coachId;
    private String coachImgUrl;
    private String coachMajorScore;
    private String coachName;
    private String coachPhone;
    private String coachScore;
    private String coachServiceScore;
    private String coachSex;
    /**
     * comment and comment1 can be overwritten through setters. comment2 has only a getter, so it
     * keeps whatever value the object was filled with.
     */
    private String comment;
    private String comment1;
    private String comment2;
    private String commissionedImgUrl;
    private String commissionedNum;
    /**
     * A long among mostly text fields. It defaults to 0 when never filled, which cannot be told
     * apart from a real zero.
     */
    private long countDown;
    private String couponId;
    private String couponPrice;
    private String courseCost;
    private String courseDuration;
    private String courseGrade;
    private String courseId;
    private String courseImgUrl;
    private String coursePrice;
    private String createDate;
    private String exerciseLogId;
    private String firsthandCoachId;
    private String firsthandCoachName;
    private String friendCharacteristic;
    private String friendExerciseLogFlag;
    private String friendFlag;
    private String friendId;
    private String friendImgUrl;
    private String friendName;
    private String friendPhone;
    private String friendSex;
    private String friendredPacketPrice;
    private String groupId;
    private String groupName;
    /**
     * The only nested object. Default Java serialization writes it along with the order, or writes
     * null if it is unset. getGym returns this same instance rather than a copy, so edits made
     * through it show up in the order too.
     */
    private GymDetailBO gym;
    private String gymId;
    private String gymName;
    private String id;
    /**
     * An int, so an order filled without this field reads 0 rather than null. The same holds for
     * status.
     */
    private int isTransfer;
    private String leagueId;
    private String oppositePrice;
    private String orderNum;
    private String payFlag;
    private String phone;
    private String predictIncome;
    private String qrCodeData;
    private String rank;
    private String redPacketFlag;
    private String redPacketPrice;
    private String rejectReason;
    private String remarks;
    /**
     * siteContent and the three site scores after it have setters and can be overwritten in place,
     * like the coach scores.
     */
    private String siteContent;
    private String siteDetailed;
    private String siteEnvironmentScore;
    private String siteFacilityScore;
    private String siteId;
    private String siteName;
    private String siteServiceScore;
    private String siteUrl;
    /**
     * No range is checked here: any int received is stored as is, and an absent value becomes 0.
     */
    private int status;
    private String stuId;
    private String stuImgUrl;
    private String stuName;
    private String stuPhone;
    private String stuSex;
    private String targetCoachId;
    private String targetCoachName;
    private String totalCourseTime;
    private String totalPrice;
    private String transferReason;
    private String transferRule;
    private String transferTime;
    private String type;

    public String getActuallyPrice() {
        return actuallyPrice;
    }

    public String getAddFee() {
        return addFee;
    }

    public String getAppointmentStopTime() {
        return appointmentStopTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getAttendClassFlag() {
        return attendClassFlag;
    }

    public String getBookingPerson() {
        return bookingPerson;
    }

    public String getCancelPrice() {
        return cancelPrice;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCancelRuleName() {
        return cancelRuleName;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCancelor() {
        return cancelor;
    }

    public String getCause() {
        return cause;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getClassName() {
        return className;
    }

    public String getCoachAuraScore() {
        return coachAuraScore;
    }

    /**
     * Stores the text as given, with no check that it is numeric or within any range.
     */
    public void setCoachAuraScore(String coachAuraScore) {
        this.coachAuraScore = coachAuraScore;
    }

    public String getCoachGrade() {
        return coachGrade;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getCoachImgUrl() {
        return coachImgUrl;
    }

    public String getCoachMajorScore() {
        return coachMajorScore;
    }

    public void setCoachMajorScore(String coachMajorScore) {
        this.coachMajorScore = coachMajorScore;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachPhone() {
        return coachPhone;
    }

    public String getCoachScore() {
        return coachScore;
    }

    public String getCoachServiceScore() {
        return coachServiceScore;
    }

    public void setCoachServiceScore(String coachServiceScore) {
        this.coachServiceScore = coachServiceScore;
    }

    public String getCoachSex() {
        return coachSex;
    }

    public String getComment() {
        return comment;
    }

    /**
     * No length or null check is made. Passing null clears the comment on this shared instance.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment1() {
        return comment1;
    }

    public void setComment1(String comment1) {
        this.comment1 = comment1;
    }

    public String getComment2() {
        return comment2;
    }

    public String getCommissionedImgUrl() {
        return commissionedImgUrl;
    }

    public String getCommissionedNum() {
        return commissionedNum;
    }

    /**
     * Returns the stored value unchanged. No method of this class ever decrements it, so any
     * running count must be kept by the caller.
     */
    public long getCountDown() {
        return countDown;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCourseCost() {
        return courseCost;
    }

    public String getCourseDuration() {
        return courseDuration;
    }

    public String getCourseGrade() {
        return courseGrade;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImgUrl() {
        return courseImgUrl;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExerciseLogId() {
        return exerciseLogId;
    }

    public String getFirsthandCoachId() {
        return firsthandCoachId;
    }

    public String getFirsthandCoachName() {
        return firsthandCoachName;
    }

    public String getFriendCharacteristic() {
        return friendCharacteristic;
    }

    public String getFriendExerciseLogFlag() {
        return friendExerciseLogFlag;
    }

    public String getFriendFlag() {
        return friendFlag;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendImgUrl() {
        return friendImgUrl;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendPhone() {
        return friendPhone;
    }

    public String getFriendSex() {
        return friendSex;
    }

    public String getFriendredPacketPrice() {
        return friendredPacketPrice;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * May return null when the order was filled without a gym object.
     */
    public GymDetailBO getGym() {
        return gym;
    }

    public String getGymId() {
        return gymId;
    }

    public String getGymName() {
        return gymName;
    }

    public String getId() {
        return id;
    }

    /**
     * The getter keeps the is prefix, so tools that read JavaBeans properties see a property named
     * isTransfer.
     */
    public int getIsTransfer() {
        return isTransfer;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getOppositePrice() {
        return oppositePrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getPhone() {
        return phone;
    }

    public String getPredictIncome() {
        return predictIncome;
    }

    public String getQrCodeData() {
        return qrCodeData;
    }

    public String getRank() {
        return rank;
    }

    public String getRedPacketFlag() {
        return redPacketFlag;
    }

    public String getRedPacketPrice() {
        return redPacketPrice;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSiteContent() {
        return siteContent;
    }

    /**
     * Replaces the text without any check. Passing null clears it.
     */
    public void setSiteContent(String siteContent) {
        this.siteContent = siteContent;
    }

    public String getSiteDetailed() {
        return siteDetailed;
    }

    public String getSiteEnvironmentScore() {
        return siteEnvironmentScore;
    }

    public void setSiteEnvironmentScore(String siteEnvironmentScore) {
        this.siteEnvironmentScore = siteEnvironmentScore;
    }

    public String getSiteFacilityScore() {
        return siteFacilityScore;
    }

    public void setSiteFacilityScore(String siteFacilityScore) {
        this.siteFacilityScore = siteFacilityScore;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteServiceScore() {
        return siteServiceScore;
    }

    public void setSiteServiceScore(String siteServiceScore) {
        this.siteServiceScore = siteServiceScore;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuImgUrl() {
        return stuImgUrl;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuPhone() {
        return stuPhone;
    }

    public String getStuSex() {
        return stuSex;
    }

    public String getTargetCoachId() {
        return targetCoachId;
    }

    public String getTargetCoachName() {
        return targetCoachName;
    }

    public String getTotalCourseTime() {
        return totalCourseTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTransferReason() {
        return transferReason;
    }

    public String getTransferRule() {
        return transferRule;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getType() {
        return type;
    }
}

package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

/**
 * Holds the 1v2 (find a training partner) booking choices shared through YK1v2BpmController.
 * Every String field stays null until some step sets it; a null coachId means the system assigns
 * the coach.
 */
public class YK1v2BpmParams {

    private String siteId;//场地id
    private String siteName;//场地名
    private String siteImage;
    private String siteAddress;//场地的详细地址
    /**
     * Distance to the site in metres; the home screen shows 1000 and more in km.
     */
    private int siteDistance;
    private String coachId;//教练的id
    private String coachName;//教练名
    private String coachImage;
    /**
     * Grade code of the coach ("1" to "4"); coachLevelName is the text shown for it.
     */
    private String coachLevel;
    private String coachLevelName;//教练的级别名
    private String coachScore;
    /**
     * "0" means female; anything else shows as male.
     */
    private String coachSex;
    private String courseId;//课程id
    private String courseName;//课程名
    private String courseImage;
    /**
     * Full price of the course as text; the order screens parse it with Double.valueOf.
     */
    private String coursePrice;
    private String courseTip;
    private String couponId;//优惠券的id
    /**
     * The chosen day. The time requests send date and time joined by one space.
     */
    private String date;
    private String week;
    private String time;
    /**
     * Second text of the chosen time slot; the order screen shows it on its date line.
     */
    private String time2;
    /**
     * Date and time joined by one space, set when the home screen moves on.
     */
    private String fullTime;
    private String friendId;//好友的id
    private String friendName;
    private String friendImage;
    /**
     * Partner limit: 1 anyone, 2 male only, 3 female only, 4 a chosen friend.
     */
    private int flag;
    private String remark;//备注
    /**
     * Uploaded photo URLs, each followed by a comma.
     */
    private String images;
    /**
     * Share of the price the publisher pays, in percent (0 to 100).
     */
    private int payRatePercent;
    /**
     * Red packet: 0 none, 1 given to the partner, 2 asked from the partner.
     */
    private int redPacketFlag;
    /**
     * Red packet amount in yuan; with flag 2 an amount of 0 leaves it to the partner.
     */
    private double redPacketPrice;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteImage() {
        return siteImage;
    }

    public void setSiteImage(String siteImage) {
        this.siteImage = siteImage;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public int getSiteDistance() {
        return siteDistance;
    }

    public void setSiteDistance(int siteDistance) {
        this.siteDistance = siteDistance;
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

    public String getCoachImage() {
        return coachImage;
    }

    public void setCoachImage(String coachImage) {
        this.coachImage = coachImage;
    }

    public String getCoachLevel() {
        return coachLevel;
    }

    public void setCoachLevel(String coachLevel) {
        this.coachLevel = coachLevel;
    }

    public String getCoachLevelName() {
        return coachLevelName;
    }

    public void setCoachLevelName(String coachLevelName) {
        this.coachLevelName = coachLevelName;
    }

    public String getCoachScore() {
        return coachScore;
    }

    public void setCoachScore(String coachScore) {
        this.coachScore = coachScore;
    }

    public String getCoachSex() {
        return coachSex;
    }

    public void setCoachSex(String coachSex) {
        this.coachSex = coachSex;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseTip() {
        return courseTip;
    }

    public void setCourseTip(String courseTip) {
        this.courseTip = courseTip;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendImage() {
        return friendImage;
    }

    public void setFriendImage(String friendImage) {
        this.friendImage = friendImage;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getPayRatePercent() {
        return payRatePercent;
    }

    public void setPayRatePercent(int payRatePercent) {
        this.payRatePercent = payRatePercent;
    }

    public int getRedPacketFlag() {
        return redPacketFlag;
    }

    public void setRedPacketFlag(int redPacketFlag) {
        this.redPacketFlag = redPacketFlag;
    }

    public double getRedPacketPrice() {
        return redPacketPrice;
    }

    public void setRedPacketPrice(double redPacketPrice) {
        this.redPacketPrice = redPacketPrice;
    }
}

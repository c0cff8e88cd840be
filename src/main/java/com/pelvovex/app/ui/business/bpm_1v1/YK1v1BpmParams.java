/*
 * Mutable holder for the choices made during the 1v1 booking flow, shared across its screens
 * through YK1v1BpmController.getParams(). Every field starts null and is set by the screen that
 * collects it. The start screen writes remark and couponId, and the course detail screen writes
 * the course id, name and catalog. The finish screen reads the hotel, time, course and coach
 * fields for display. A controller reset replaces the whole object with a new empty one instead of
 * clearing its fields.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

public class YK1v1BpmParams {

    /**
     * Copied from the start screen's intent on every card click, so it can be null.
     */
    private String couponId; //优惠券的id

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
    private String week;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    private String hotelImage;

    public String getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    private String coachHeadImage;

    public String getCoachHeadImage() {
        return coachHeadImage;
    }

    public void setCoachHeadImage(String coachHeadImage) {
        this.coachHeadImage = coachHeadImage;
    }

    private String hotelId;//会所id
    /**
     * hotelName and addressDetail fill the address card on the finish screen.
     */
    private String hotelName; //会所名
    private String addressDetail;//当前会所的详细地址
    private String time;
    private String date;//时间
    /**
     * fullTime is the main time line on the finish screen, with date shown beneath it.
     */
    private String fullTime;//时间

    /**
     * A null value is treated as no coach chosen: the finish screen then shows the auto-dispatch
     * text and hides coachLevelName.
     */
    private String coachId; //教练的id
    private String coachName;//教练名
    private String coachLevelName;//教练的级别名

    /**
     * Only non-empty input is written, so this keeps the last non-empty remark until the params
     * object is replaced.
     */
    private String remark;//备注
    private String courseId;//课程id

    private String courseName; //课程名
    /**
     * Filled from the course's parent name and shown under the course name.
     */
    private String courseCatalog; //课程的分类名

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getCoachLevelName() {
        return coachLevelName;
    }

    public void setCoachLevelName(String coachLevelName) {
        this.coachLevelName = coachLevelName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCatalog() {
        return courseCatalog;
    }

    public void setCourseCatalog(String courseCatalog) {
        this.courseCatalog = courseCatalog;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }
}

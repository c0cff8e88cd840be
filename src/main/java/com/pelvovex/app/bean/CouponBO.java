package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A coupon of the user. flag "0" hides the action button, "2" offers to use it, anything else
 * offers to claim it. Serializable because it travels as the "coupon" extra.
 */
public class CouponBO implements Serializable {

    private String beginTime;
    private String courseId;
    private String courseName;
    private String endTime;
    private String flag;
    private String gymName;
    private String id;
    private String price;
    private String title;
    private String userCouponId;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGymName() {
        return gymName;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUserCouponId() {
        return userCouponId;
    }
}

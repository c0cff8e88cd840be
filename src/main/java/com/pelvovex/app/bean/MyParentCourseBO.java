package com.pelvovex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A private course package with its lessons. drop is a local flag for the expanded row and is not
 * sent by the server. Passed as an Intent extra, so it is Serializable.
 */
public class MyParentCourseBO implements Serializable {
    private String setMealName;
    private String coachName;
    private String unitPrice;
    private String imgUrl;
    private String time;
    private String finishedNumber;
    private String totalCourseNumber;
    private List<MyCourseBO> userCourseList;
    private boolean drop;

    public String getSetMealName() {
        return setMealName;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getFinishedNumber() {
        return finishedNumber;
    }

    public String getTotalCourseNumber() {
        return totalCourseNumber;
    }

    public List<MyCourseBO> getUserCourseList() {
        return userCourseList;
    }

    public boolean isDrop() {
        return drop;
    }

    public void setDrop(boolean drop) {
        this.drop = drop;
    }
}

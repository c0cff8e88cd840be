/*
 * Groups a list of MyParentCourseBO entries with an activation flag, a tip string and three
 * progress counts held as Strings.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class MyCourseListBO {

    /**
     * activateflag is a primitive int, so it reads 0 until set; what each value means is decided
     * by whoever sets it.
     */
    private int activateflag;
    /**
     * The getter returns the list reference that was set, so a caller that modifies the list
     * changes this object's contents; it is null until set.
     */
    private List<MyParentCourseBO> courseList;
    private String courseTip;
    /**
     * 已完成的数量
     */
    private String finished;
    /**
     * 未完成的数量
     */
    private String unfinished;
    /**
     * 剩余的数量
     */
    private String left;

    public int getActivateflag() {
        return activateflag;
    }

    public void setActivateflag(int activateflag) {
        this.activateflag = activateflag;
    }

    public List<MyParentCourseBO> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MyParentCourseBO> courseList) {
        this.courseList = courseList;
    }

    public String getCourseTip() {
        return courseTip;
    }

    public void setCourseTip(String courseTip) {
        this.courseTip = courseTip;
    }

    public String getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(String unfinished) {
        this.unfinished = unfinished;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

}

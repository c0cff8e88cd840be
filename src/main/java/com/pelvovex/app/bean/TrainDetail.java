package com.pelvovex.app.bean;

import java.util.List;

/**
 * Detail of a training course for one user. left is the fraction of lessons still to study (0 when
 * done); needAdd is 2 when the course is already added. nextCourseId is also set locally after the
 * user joins.
 */
public class TrainDetail {
    private CourseCatalog courseCatalog;
    private List<TrainBO> courseList;
    private String introduce;
    private String courseTip;
    private String coursePrice;
    private String peopleNum;
    private double left;
    private int needAdd;
    private String nextCourseId;

    public CourseCatalog getCourseCatalog() {
        return courseCatalog;
    }

    public List<TrainBO> getCourseList() {
        return courseList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCourseTip() {
        return courseTip;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public double getLeft() {
        return left;
    }

    public int getNeedAdd() {
        return needAdd;
    }

    public String getNextCourseId() {
        return nextCourseId;
    }

    public void setNextCourseId(String nextCourseId) {
        this.nextCourseId = nextCourseId;
    }
}

/*
 * Holds five text values for one listed user, exposed only through getters. totalCourseTime is
 * kept as text, so any sorting or arithmetic on it must parse it first.
 */
package com.pelvovex.app.bean;

/**
 * One user in a ranking or friends list.
 */
public class TopRankUser {
    private String userId;
    private String userName;
    private String userImgUrl;
    private String totalCourseTime;
    private String intro;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getTotalCourseTime() {
        return totalCourseTime;
    }

    public String getIntro() {
        return intro;
    }
}

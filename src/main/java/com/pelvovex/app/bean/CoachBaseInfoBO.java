/*
 * Holds a coach's profile as ten text fields that callers can read but not change, since the class
 * offers getters and no setters. Being Serializable lets the whole object be written into an
 * extra, and any field added later must itself be serializable for that to keep working.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A coach in the coach lists and pickers. Serializable because it travels as the "coach" extra.
 */
public class CoachBaseInfoBO implements Serializable {

    private String coachGrade;
    /**
     * Kept as text, so a caller wanting a number must parse it and cope with a null, empty or
     * non-numeric value.
     */
    private String coachScore;
    private String headImgUrl;
    private String id;
    private String newestComment;
    private String nickName;
    private String price;
    private String realName;
    private String sex;
    private String userType;

    public String getCoachGrade() {
        return coachGrade;
    }

    public String getCoachScore() {
        return coachScore;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getNewestComment() {
        return newestComment;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrice() {
        return price;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getUserType() {
        return userType;
    }
}

/*
 * Holds one exercise log as read-only values: the lesson and coach it belongs to, what was done,
 * the coach's suggestions for now and for next time, and photos. There are no setters, so a log
 * held in this form cannot be edited through it.
 */
package com.pelvovex.app.bean;

/**
 * An exercise log a coach wrote after a lesson. imgUrl holds the photos joined with commas.
 */
public class ExerciseLogBO {

    private String className;
    private String coachId;
    private String coachName;
    private String createDate;
    private String experience;
    /**
     * Comma-joined text: splitting "a.jpg,b.jpg" on commas gives two paths, but an empty string
     * split the same way yields one empty entry, not none.
     */
    private String imgUrl;
    private String movement;
    private String nextSuggest;
    private String positionName;
    private String suggest;
    private String time;
    private String time2;

    public String getClassName() {
        return className;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExperience() {
        return experience;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMovement() {
        return movement;
    }

    public String getNextSuggest() {
        return nextSuggest;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getTime() {
        return time;
    }

    public String getTime2() {
        return time2;
    }
}

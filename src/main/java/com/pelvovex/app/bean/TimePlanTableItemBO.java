/*
 * Describes one timetable entry: an id, an int status, a lecture name, a start time string, an int
 * course duration and a type string.
 */
package com.pelvovex.app.bean;

public class TimePlanTableItemBO {
    private String id;
    private int status;
    private String leagueLectureName;
    /**
     * startTime is text and courseDuration an int with no stated unit, so no end time is derived
     * here; a caller that needs one must parse startTime and add the duration itself.
     */
    private String startTime;
    private int courseDuration;
    private String type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueLectureName() {
        return leagueLectureName;
    }

    public void setLeagueLectureName(String leagueLectureName) {
        this.leagueLectureName = leagueLectureName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

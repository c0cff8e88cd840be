/*
 * Describes one rest entry in a schedule: an id, day of week, rest start and end times, duration,
 * weekly repetition, rest date and remarks, each a String behind a getter and setter.
 */
package com.pelvovex.app.bean;

public class ScheduleDetailBO {

    private String id;
    private String dayOfWeek;
    /**
     * Start time, end time and duration are stored separately, so nothing keeps duration equal to
     * the gap between restStartTime and restEndTime; a caller that changes one must update the
     * others itself.
     */
    private String restStartTime;
    private String restEndTime;
    private String duration;
    /**
     * weeklyRepetition, dayOfWeek and restDate are plain strings whose encoding comes from the
     * producer and is not checked here.
     */
    private String weeklyRepetition;
    private String restDate;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRestStartTime() {
        return restStartTime;
    }

    public void setRestStartTime(String restStartTime) {
        this.restStartTime = restStartTime;
    }

    public String getRestEndTime() {
        return restEndTime;
    }

    public void setRestEndTime(String restEndTime) {
        this.restEndTime = restEndTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWeeklyRepetition() {
        return weeklyRepetition;
    }

    public void setWeeklyRepetition(String weeklyRepetition) {
        this.weeklyRepetition = weeklyRepetition;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRestDate() {
        return restDate;
    }

    public void setRestDate(String restDate) {
        this.restDate = restDate;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }
}

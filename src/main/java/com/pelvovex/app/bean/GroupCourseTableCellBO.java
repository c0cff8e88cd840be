package com.pelvovex.app.bean;

/**
 * One cell of the group course timetable. id and leagueLectureName may hold several courses joined
 * with commas, matched by position.
 */
public class GroupCourseTableCellBO {

    private String id;
    private String leagueLectureName;
    private String startTime;

    public String getId() {
        return id;
    }

    public String getLeagueLectureName() {
        return leagueLectureName;
    }

    public String getStartTime() {
        return startTime;
    }
}

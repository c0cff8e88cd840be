/*
 * Holds one read-only history row: the lesson name, the coach name, the creation date and the
 * record's id.
 */
package com.pelvovex.app.bean;

/**
 * One row of a user's exercise log history.
 */
public class ExerciseLogRecord {

    private String className;
    private String coachName;
    private String createDate;
    private String id;

    public String getClassName() {
        return className;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }
}

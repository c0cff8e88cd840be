package com.pelvovex.app.bean;

/**
 * One booked lesson in the coach's week table. appointmentTime is "yyyy-MM-dd HH:mm",
 * courseDuration is in minutes, and status is a numeric string (above "3" is drawn grey).
 */
public class CourseTableItemBO {

    private String appointmentTime;
    private int courseDuration;
    private String id;
    private String status;
    private String stuName;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStuName() {
        return stuName;
    }
}

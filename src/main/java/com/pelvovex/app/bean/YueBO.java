/*
 * Mutable invitation record read by the list screens and partly written by the add screen. Setters
 * exist only for the partner id, time, class type, content, picture url and status. The inviter's
 * fields, the id and the class name have getters only, so a locally built invitation leaves them
 * null.
 */
package com.pelvovex.app.bean;

/**
 * An exercise invitation. status is "1" booking, "2" waiting, "3" accepted, "4" refused. The add
 * screen fills in the time, options, partner, picture and text before sending it.
 */
public class YueBO {
    private String id;
    private String userId;
    private String realName;
    private String headImgUrl;
    /**
     * The partner's id, set on the add screen; the matching invitationHeadImgUrl has no setter, so
     * it stays null on a local copy.
     */
    private String invitationId;
    private String invitationHeadImgUrl;
    /**
     * Free text; no date or time format is enforced here.
     */
    private String appointmentTime;
    private String className;
    private String classType;
    private String content;
    private String meetUrl;
    /**
     * Held as a String, so checks against the status codes must use equals, not ==.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getInvitationHeadImgUrl() {
        return invitationHeadImgUrl;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getClassName() {
        return className;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMeetUrl() {
        return meetUrl;
    }

    public void setMeetUrl(String meetUrl) {
        this.meetUrl = meetUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Carries one evaluation as read-only values: the student's text and label, the coach scores, the
 * site scores and the coach's reply with its time.
 */
package com.pelvovex.app.bean;

/**
 * The evaluation of an order and the coach's reply. service and major are whole star counts; the
 * other scores are decimals that the screen truncates to stars.
 */
public class CommentBO {

    /**
     * A double, so a score such as 4.5 survives here; an int cast at display time turns it into 4
     * stars, not 5.
     */
    private double coachAuraScore;
    private String commentTime;
    private String content;
    private String id;
    private String label;
    /**
     * If never assigned, a String field here is null while an int or double score is 0, so a
     * missing score reads as zero stars rather than failing.
     */
    private int major;
    private String reply;
    private String replyTime;
    private int service;
    private String siteContent;
    private double siteEnvironmentScore;
    private double siteFacilityScore;
    private double siteServiceScore;

    public double getCoachAuraScore() {
        return coachAuraScore;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getMajor() {
        return major;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getService() {
        return service;
    }

    public String getSiteContent() {
        return siteContent;
    }

    public double getSiteEnvironmentScore() {
        return siteEnvironmentScore;
    }

    public double getSiteFacilityScore() {
        return siteFacilityScore;
    }

    public double getSiteServiceScore() {
        return siteServiceScore;
    }
}

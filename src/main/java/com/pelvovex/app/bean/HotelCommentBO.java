/*
 * Combines the summary figures with one review's text, time and writer (stuId, stuName,
 * headImgUrl) in a single read-only object.
 */
package com.pelvovex.app.bean;

/**
 * Review summary of a hotel: the average scores, the number of reviews and the newest review.
 */
public class HotelCommentBO {

    /**
     * An int count; 0 is both the default for a missing value and a real empty count, so the two
     * cases cannot be told apart.
     */
    private int commentNum;
    private String commentTime;
    private String content;
    private double environmentScore;
    private double facilityScore;
    private String headImgUrl;
    /**
     * Text while the other scores are doubles, so it must be parsed before it can be compared with
     * them.
     */
    private String score;
    private double serviceScore;
    private String stuId;
    private String stuName;
    private double userScore;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public double getEnvironmentScore() {
        return environmentScore;
    }

    public double getFacilityScore() {
        return facilityScore;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getScore() {
        return score;
    }

    public double getServiceScore() {
        return serviceScore;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public double getUserScore() {
        return userScore;
    }
}

/*
 * Holds one listed group course as read-only values: its name and id, the gym and coach, the
 * sign-up count, the start and stop dates, a picture URL and a price.
 */
package com.pelvovex.app.bean;

/**
 * A group course in the recommended and today's lists. distance is in metres; price is text.
 */
public class GroupCourseRecommend {

    /**
     * Text, so counts must be parsed before they can be compared or added.
     */
    private String applyNumber;
    private String coachName;
    /**
     * An int, so an absent distance reads as 0 metres and cannot be told apart from a real zero.
     */
    private int distance;
    private String gymId;
    private String gymName;
    private String id;
    private String leagueLectureName;
    private String price;
    private String startDate;
    private String stopDate;
    private String url;

    public String getApplyNumber() {
        return applyNumber;
    }

    public String getCoachName() {
        return coachName;
    }

    public int getDistance() {
        return distance;
    }

    public String getGymId() {
        return gymId;
    }

    public String getGymName() {
        return gymName;
    }

    public String getId() {
        return id;
    }

    public String getLeagueLectureName() {
        return leagueLectureName;
    }

    public String getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public String getUrl() {
        return url;
    }
}

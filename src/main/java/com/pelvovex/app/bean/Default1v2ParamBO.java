/*
 * Bundles one proposed coach and one proposed site into a single read-only object, so both can be
 * shown from one reply. Fields with a coach prefix describe the coach and those with a site prefix
 * describe the site.
 */
package com.pelvovex.app.bean;

/**
 * The venue and coach proposed by default to the 1v2 flow. distance is in metres.
 */
public class Default1v2ParamBO {

    private String coachGrade;
    private String coachId;
    private String coachImgUrl;
    private String coachName;
    private String coachScore;
    private String coachSex;
    /**
     * An int, so a missing value reads as 0 metres; 1500 stays 1500 here, and no conversion to
     * kilometres is done in this class.
     */
    private int distance;
    private String siteId;
    private String siteImgUrl;
    private String siteLocation;
    private String siteName;

    public String getCoachGrade() {
        return coachGrade;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getCoachImgUrl() {
        return coachImgUrl;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachScore() {
        return coachScore;
    }

    public String getCoachSex() {
        return coachSex;
    }

    public int getDistance() {
        return distance;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteImgUrl() {
        return siteImgUrl;
    }

    public String getSiteLocation() {
        return siteLocation;
    }

    public String getSiteName() {
        return siteName;
    }
}

/*
 * Holds a group course site in two roles. Setters cover what is filled in when a site is
 * described: name, siteName, siteDetailed, coordinates, location, type, remarks, url and
 * maxNumber. id, distance, state, refuseReason and updateDate have only getters and can only be
 * read. Because the class is Serializable, the whole object, including any values set locally, can
 * travel in an extra, and any field added later must be serializable too.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A site where group courses take place, as listed, reported (addLeagueLectureSite) or reviewed.
 * maxNumber is the largest class the site takes. Serializable because it travels as the "data"
 * extra.
 */
public class GroupCourseAddressBO implements Serializable {

    private String distance;
    private String id;
    /**
     * latitute and longitute are text and are spelled this way in every accessor, so renaming the
     * fields also changes the property names that the getters and setters expose.
     */
    private String latitute;
    private String location;
    private String longitute;
    /**
     * An Integer rather than an int, so it can be null when no limit was given; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer maxNumber;
    private String name;
    private String refuseReason;
    private String remarks;
    private String siteDetailed;
    private String siteName;
    private String state;
    private String type;
    private String updateDate;
    private String url;

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLatitute() {
        return latitute;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitute() {
        return longitute;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public Integer getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(Integer maxNumber) {
        this.maxNumber = maxNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSiteDetailed() {
        return siteDetailed;
    }

    public void setSiteDetailed(String siteDetailed) {
        this.siteDetailed = siteDetailed;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

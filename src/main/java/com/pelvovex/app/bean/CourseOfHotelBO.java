package com.pelvovex.app.bean;

/**
 * A course offered in the 1v1 / 1v2 booking flow, as a category row, a course tile or the course
 * detail. parentName is the name of its category.
 */
public class CourseOfHotelBO {

    private String duration;
    private String id;
    private String imgUrl;
    private String name;
    private String number;
    private String parentName;
    private String remarks;

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getParentName() {
        return parentName;
    }

    public String getRemarks() {
        return remarks;
    }
}

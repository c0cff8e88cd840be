package com.pelvovex.app.bean;

/**
 * The gym the user belongs to, as shown at the top of the course, train, order and exercise
 * screens. latitute and longitute (spelt as the server does) must parse as numbers.
 */
public class MyGymDetailBO {
    private String id;
    private String name;
    private String imgUrl;
    private String burningGoal;
    private String courseTime;
    private String rank;
    private String latitute;
    private String longitute;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBurningGoal() {
        return burningGoal;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getRank() {
        return rank;
    }

    public String getLatitute() {
        return latitute;
    }

    public String getLongitute() {
        return longitute;
    }
}

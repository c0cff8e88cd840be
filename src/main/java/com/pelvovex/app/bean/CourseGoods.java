package com.pelvovex.app.bean;

/**
 * A training course of a gym (newest and gym course lists). status "0" means the user has not added
 * it yet.
 */
public class CourseGoods {

    private String id;
    private String imgUrl;
    private String name;
    private String peopleNum;
    private String status;
    private String time;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
